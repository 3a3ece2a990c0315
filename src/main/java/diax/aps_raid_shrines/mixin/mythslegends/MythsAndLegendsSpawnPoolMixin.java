/*
 * Prevents the target SpawnPoolInjectionHelper.start(MinecraftServer, SpawnPool) from running its
 * body whenever MythsAndLegendsCompat.shouldDisableFeatures() returns true.
 */
package diax.aps_raid_shrines.mixin.mythslegends;

import com.cobblemon.mod.common.api.spawning.detail.SpawnPool;

import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.d0ctorleon.mythsandlegends.utils.SpawnPoolInjectionHelper", remap = false)
public abstract class MythsAndLegendsSpawnPoolMixin {

	/**
	 * MinecraftServer and SpawnPool match the target's parameters in order, followed by
	 * CallbackInfo, as Mixin expects for an injector that captures arguments.
	 */
	@Inject(method = "start", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void aps$disable_start(MinecraftServer server, SpawnPool pool, CallbackInfo ci) {
		if (MythsAndLegendsCompat.shouldDisableFeatures()) {
			ci.cancel();
		}
	}
}
