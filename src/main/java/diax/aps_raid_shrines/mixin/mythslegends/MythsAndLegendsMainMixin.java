/*
 * Guards three static registration methods of the target main class with one hook each. Each
 * handler runs at the head of its method and cancels it whenever
 * MythsAndLegendsCompat.shouldDisableFeatures() returns true. The hooks are independent, and
 * require = 0 means a missing target method drops only its own hook.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.MythsAndLegends", remap = false)
public abstract class MythsAndLegendsMainMixin {

	@Inject(method = "registerLootModifiers", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_registerLootModifiers(CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}

	/**
	 * Handlers are static to match the static target methods. The aps$ prefix keeps their names
	 * apart from the target class's own members once merged.
	 */
	@Inject(method = "registerEvents", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_registerEvents(CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}

	@Inject(method = "registerCobblemonEvents", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_registerCobblemonEvents(CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
