// Minecraft stand-in.
package net.minecraft;

import java.util.*;

public class class_2985 {
    private final class_3222 field_13391;
    final Map<class_8779, Set<String>> granted;

    class_2985(class_3222 player, Map<class_8779, Set<String>> granted) {
        this.field_13391 = player;
        this.granted = granted;
    }

    public boolean method_12878(class_8779 entry, String criterion) {
        return entry.criteria().contains(criterion) && granted.computeIfAbsent(entry, key -> new HashSet<>()).add(criterion);
    }

    public class_167 method_12882(class_8779 entry) {
        return new class_167(granted.getOrDefault(entry, Set.of()).containsAll(entry.criteria()));
    }

    public record class_167(boolean method_740) {
    }
}
