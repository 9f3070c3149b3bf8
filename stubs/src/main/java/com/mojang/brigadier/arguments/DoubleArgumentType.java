// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record DoubleArgumentType(double minimum) {
    public static DoubleArgumentType doubleArg(double minimum) {
        return new DoubleArgumentType(minimum);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return (Double) context.arguments().get(name);
    }

    public Double parse(String word) {
        double value = Double.parseDouble(word);
        if (value < minimum) {
            throw new IllegalArgumentException(value + " is below " + minimum);
        }
        return value;
    }
}
