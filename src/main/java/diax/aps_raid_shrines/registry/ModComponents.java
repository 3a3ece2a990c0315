/*
 * Creates the SHRINE_TYPE component holding a String, built with Codec.STRING through method_57881
 * and class_9135.field_48554 through method_57882. SHRINE_TYPE stays null until register is
 * called.
 */
package diax.aps_raid_shrines.registry;

import com.mojang.serialization.Codec;

import diax.aps_raid_shrines.APSRaidShrines;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public class ModComponents {
	public static class_9331<String> SHRINE_TYPE;

	public static void register() {
		SHRINE_TYPE = class_2378.method_10230(class_7923.field_49658, APSRaidShrines.id("shrine_type"),
				class_9331.<String>method_57873()
						.method_57881(Codec.STRING)
						.method_57882(class_9135.field_48554)
						.method_57880());
	}
}
