// Minecraft stand-in.
package net.minecraft;

public record class_2561(String text) {
    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        return new class_2561(text + sibling.text);
    }
}
