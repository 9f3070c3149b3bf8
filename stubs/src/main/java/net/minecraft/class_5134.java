// Minecraft stand-in.
package net.minecraft;

public final class class_5134 {
    public static final Object field_23716 = new Object();
}
