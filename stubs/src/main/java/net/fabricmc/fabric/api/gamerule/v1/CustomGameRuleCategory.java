// Fabric API stand-in.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public record CustomGameRuleCategory(class_2960 id, class_2561 name) {
}
