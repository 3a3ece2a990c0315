/*
 * Lists twelve pedestal kinds, each with its lowercase constant name as its string form, and
 * exposes them through a property named "pedestal".
 */
package diax.aps_raid_shrines.shrine;

import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum Pedestal implements class_3542 {
	MECHANICAL, WATER, ULTRASPACE, SPACE, SHADOW, REGI, MISC, GRASS, FLYING, FIRE, FAIRY, DRAGON;

	public static final class_2754<Pedestal> PROPERTY = class_2754.method_11850("pedestal", Pedestal.class);

	@Override
	public String method_15434() {
		return name().toLowerCase();
	}

	/**
	 * Scans every constant and compares against the lowercase form, so "FIRE", null or any unknown
	 * name returns MISC rather than null.
	 */
	public static Pedestal byName(String name) {
		for (Pedestal pedestal : values()) {
			if (pedestal.method_15434().equals(name)) {
				return pedestal;
			}
		}
		return MISC;
	}
}
