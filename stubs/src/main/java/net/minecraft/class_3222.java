// Minecraft stand-in.
package net.minecraft;

import java.util.HashMap;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final String name;
    private final MinecraftServer server;
    private final class_2985 tracker;
    private final class_1324 maxHealth = new class_1324(20.0D);
    private float health = 20.0F;

    public class_3222(String name, MinecraftServer server, class_3222 replaced) {
        this.name = name;
        this.server = server;
        this.tracker = new class_2985(this, replaced == null ? new HashMap<>() : replaced.tracker.granted);
    }

    public String getName() {
        return name;
    }

    public class_1324 method_5996(Object attribute) {
        return attribute == class_5134.field_23716 ? maxHealth : null;
    }

    public class_3218 method_51469() {
        return new class_3218(server.method_3767());
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_2985 method_14236() {
        return tracker;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, (float) maxHealth.method_6201()));
    }

    public void method_6025(float amount) {
        method_6033(health + amount);
    }

    @Override
    public String toString() {
        return name + " " + health + "/" + maxHealth.method_6201();
    }
}
