/*
 * Skips the body of the target conditions class's register method when
 * MythsAndLegendsCompat.shouldDisableFeatures() returns true, and leaves it untouched otherwise.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.cobblemon.spawning.condition.MythsAndLegendsConditions", remap = false)
public abstract class MythsAndLegendsConditionsMixin {

	@Inject(method = "register", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_register(CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
