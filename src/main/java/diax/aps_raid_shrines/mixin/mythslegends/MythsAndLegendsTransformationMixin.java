/*
 * Cancels registerAfterSpecies on the target TransformationRegistry at its start whenever
 * MythsAndLegendsCompat.shouldDisableFeatures() returns true, so none of its body runs.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import com.cobblemon.mod.common.api.data.DataProvider;
import com.cobblemon.mod.common.api.reactive.SimpleObservable;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.data.TransformationRegistry", remap = false)
public abstract class MythsAndLegendsTransformationMixin {

	@Inject(method = "registerAfterSpecies", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private void aps$disableTransformations(DataProvider dataProvider, SimpleObservable speciesAddedEvent, CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
