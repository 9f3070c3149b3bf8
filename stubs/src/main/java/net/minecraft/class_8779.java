// Minecraft stand-in.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_8779(String id, class_161 comp_1920, List<String> criteria) {
    public record class_161(Optional<class_185> comp_1913) {
    }

    public record class_185(class_189 method_815) {
    }
}
