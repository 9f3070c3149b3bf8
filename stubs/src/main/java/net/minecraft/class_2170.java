// Minecraft stand-in.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
    }

    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, DoubleArgumentType type) {
        return new ArgumentBuilder<>(name, type::parse);
    }

    public void method_44252(class_2168 source, String line) {
        String[] words = line.trim().split(" +");
        try {
            class_1928.class_4315<?> rule = words[0].equals("gamerule") && source.method_9259(2) ? source.method_9211().method_3767().get(words[1]) : null;
            if (rule == null) {
                dispatcher.execute(line, source);
                return;
            }
            rule.set(words[2], source.method_9211());
            source.method_9226(() -> class_2561.method_43470("Gamerule " + words[1] + " is now set to: " + words[2]), true);
        } catch (RuntimeException exception) {
            System.out.println(exception.getMessage());
        }
    }
}
