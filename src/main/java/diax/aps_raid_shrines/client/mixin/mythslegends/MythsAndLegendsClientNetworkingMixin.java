/*
 * Cancels Myths & Legends' registerS2CClient before its body runs whenever the
 * disable_myths_and_legends_features setting is on, so that mod's client receivers are never
 * registered.
 */
package diax.aps_raid_shrines.client.mixin.mythslegends;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.client.MythsAndLegendsClientNetworking", remap = false)
public abstract class MythsAndLegendsClientNetworkingMixin {
    @SuppressWarnings("unused")
    @Inject(method = "registerS2CClient", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void aps$disable_registerS2CClient(CallbackInfo ci) {
        if (MythsAndLegendsCompat.shouldDisableFeatures()) {
            ci.cancel();
        }
    }
}
