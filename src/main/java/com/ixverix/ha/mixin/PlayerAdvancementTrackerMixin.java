/*
 * Hooks the advancement tracker so that, whenever method_12878 returns true, health is recomputed
 * for the tracker's own player through HeartyAchivments.onAdvancementProgressChanged. Calls that
 * return false trigger nothing.
 */
package com.ixverix.ha.mixin;

import com.ixverix.ha.HeartyAchivments;

import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementTrackerMixin {
	/**
	 * Shadowed field giving access to the player that owns this tracker.
	 */
	@Shadow
	@Final
	private class_3222 field_13391;

	@Inject(method = "method_12878", at = @At("RETURN"))
	private void heartyAchievements$onGrantCriterion(class_8779 advancement, String criterionName, CallbackInfoReturnable<Boolean> cir) {
		if (cir.getReturnValueZ()) {
			HeartyAchivments.onAdvancementProgressChanged(this.field_13391);
		}
	}
}
