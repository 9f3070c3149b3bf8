// Fabric API stand-in.
package net.fabricmc.fabric.api.gamerule.v1.rule;

import java.util.function.BiConsumer;

import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

public class DoubleRule extends class_1928.class_4315<DoubleRule> {
    private final double minimum;
    private final double maximum;
    private double value;

    public DoubleRule(double value, double minimum, double maximum, BiConsumer<MinecraftServer, DoubleRule> callback) {
        super(callback);
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public double get() {
        return value;
    }

    @Override
    protected void parse(String text) {
        double parsed = Double.parseDouble(text);
        if (parsed < minimum || parsed > maximum) {
            throw new IllegalArgumentException(parsed + " is outside [" + minimum + ", " + maximum + "]");
        }
        value = parsed;
    }
}
