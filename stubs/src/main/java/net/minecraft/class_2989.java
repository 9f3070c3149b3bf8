// Minecraft stand-in.
package net.minecraft;

import java.util.List;

public record class_2989(List<class_8779> method_12893) {
}
