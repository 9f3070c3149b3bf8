// Minecraft stand-in.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_1928 {
    private static final Map<String, Supplier<? extends class_4315<?>>> TYPES = new HashMap<>();
    private final Map<String, class_4315<?>> rules = new HashMap<>();

    public class_1928() {
        TYPES.forEach((name, type) -> rules.put(name, type.get()));
    }

    public static <T extends class_4315<T>> class_4313<T> register(String name, Supplier<T> type) {
        TYPES.put(name, type);
        return new class_4313<>(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_20746(class_4313<T> key) {
        return (T) rules.get(key.name());
    }

    public class_4315<?> get(String name) {
        return rules.get(name);
    }

    public record class_4313<T>(String name) {
    }

    public abstract static class class_4315<T extends class_4315<T>> {
        private final BiConsumer<MinecraftServer, T> callback;

        protected class_4315(BiConsumer<MinecraftServer, T> callback) {
            this.callback = callback;
        }

        // Refuses a value the rule can't hold.
        protected abstract void parse(String text);

        @SuppressWarnings("unchecked")
        public void set(String text, MinecraftServer server) {
            parse(text);
            callback.accept(server, (T) this);
        }
    }

    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(boolean value, BiConsumer<MinecraftServer, class_4310> callback) {
            super(callback);
            this.value = value;
        }

        public boolean method_20753() {
            return value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            set(String.valueOf(value), server);
        }

        @Override
        protected void parse(String text) {
            if (!text.matches("true|false")) {
                throw new IllegalArgumentException(text + " is not true or false");
            }
            value = Boolean.parseBoolean(text);
        }
    }
}
