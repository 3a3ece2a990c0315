/*
 * Makes the target's forceSpawnFromItemUse return class_1269.field_5811 at once, skipping its
 * body, whenever MythsAndLegendsCompat.shouldDisableFeatures() returns true.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.utils.ForceSpawningUtils", remap = false)
public abstract class MythsAndLegendsForceSpawnMixin {

	@Inject(method = "forceSpawnFromItemUse", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disableItemUse(class_1937 world, class_1657 player, class_1268 hand, String itemName, CallbackInfoReturnable<class_1269> cir) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			// setReturnValue both cancels the original body and supplies the result, so no
			// separate cancel call is needed.
			cir.setReturnValue(class_1269.field_5811);
		}
	}
}
