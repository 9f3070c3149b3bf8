// Fabric API stand-in.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.Supplier;

import net.minecraft.class_1928;

public final class GameRuleRegistry {
    public static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> register(String name, CustomGameRuleCategory category, Supplier<T> type) {
        return class_1928.register(name, type);
    }
}
