// Fabric API stand-in.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928.class_4310;
import net.minecraft.server.MinecraftServer;

public final class GameRuleFactory {
    public static Supplier<class_4310> createBooleanRule(boolean value, BiConsumer<MinecraftServer, class_4310> callback) {
        return () -> new class_4310(value, callback);
    }

    public static Supplier<DoubleRule> createDoubleRule(double value, double minimum, double maximum, BiConsumer<MinecraftServer, DoubleRule> callback) {
        return () -> new DoubleRule(value, minimum, maximum, callback);
    }
}
