/*
 * Skips the body of the target class's registerCommands whenever
 * MythsAndLegendsCompat.shouldDisableFeatures() returns true; otherwise the method runs unchanged.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.commands.Commands", remap = false)
public abstract class MythsAndLegendsCommandsMixin {

	/**
	 * Injected at HEAD, so the check runs before any of the original body. With require = 0, a
	 * missing method only drops this hook and loading continues.
	 */
	@Inject(method = "registerCommands", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_registerCommands(CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
