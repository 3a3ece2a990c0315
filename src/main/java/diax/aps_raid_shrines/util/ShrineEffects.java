/*
 * Plays a summon burst at a block: two sounds, five particle bursts and optional lightning, each
 * gated or scaled by the mod config. The sound and particles helpers are public and read the
 * config on every call.
 */
package diax.aps_raid_shrines.util;

import diax.aps_raid_shrines.APSRaidShrines;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ShrineEffects {
	public static void playSummonEffects(class_3218 world, class_2338 pos) {
		// Particles sit over the block's horizontal centre, 1.5 above its base.
		double x = pos.method_10263() + 0.5;
		double y = pos.method_10264() + 1.5;
		double z = pos.method_10260() + 0.5;

		sound(world, pos, class_3417.field_14792, class_3419.field_15245, 1.0F, 1.0F);
		sound(world, pos, class_3417.field_14865, class_3419.field_15252, 0.7F, 1.2F);

		particles(world, class_2398.field_11221, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
		particles(world, class_2398.field_11216, x, y, z, 80, 0.6, 0.6, 0.6, 0.15);
		particles(world, class_2398.field_17909, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
		particles(world, class_2398.field_11220, x, y, z, 120, 0.8, 0.8, 0.8, 0.3);
		particles(world, class_2398.field_11207, x, y, z, 40, 0.4, 0.8, 0.4, 0.1);

		// The null check covers both lightning being switched off and the entity failing to be
		// created.
		class_1538 lightning = APSRaidShrines.config().spawn_lightning ? class_1299.field_6112.method_5883(world) : null;
		if (lightning != null) {
			// The bolt lands at the block's base height, not at the raised particle height.
			lightning.method_24203(x, pos.method_10264(), z);
			lightning.method_29498(true);
			world.method_8649(lightning);
		}
	}

	public static void sound(class_1937 world, class_2338 pos, class_3414 event, class_3419 category, float volume, float pitch) {
		if (!APSRaidShrines.config().play_sounds) {
			return;
		}
		// The configured sound_volume multiplies each call's volume, and the null first argument
		// excludes no player from hearing it.
		world.method_8396(null, pos, event, category, volume * APSRaidShrines.config().sound_volume, pitch);
	}

	public static void particles(class_3218 world, class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (!APSRaidShrines.config().spawn_particles) {
			return;
		}
		// Counts are scaled by particle_multiplier, rounded, with a floor of 1. For example, 80 at
		// 0.5 gives 40, and 1 at 0.1 still gives 1, so a multiplier of 0 does not remove
		// particles.
		int scaled = Math.max(1, Math.round(count * APSRaidShrines.config().particle_multiplier));
		world.method_14199(type, x, y, z, scaled, dx, dy, dz, speed);
	}
}
