/*
 * Cancels the target's changed(class_3222) at its start while
 * MythsAndLegendsCompat.shouldDisableFeatures() returns true, so the original body does nothing
 * for that player.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.utils.InventoryTracking", remap = false)
public abstract class MythsAndLegendsInventoryMixin {

	/**
	 * The check runs on every call rather than once, so each call follows what
	 * shouldDisableFeatures returns at that moment.
	 */
	@Inject(method = "changed", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_changed(class_3222 player, CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
