/*
 * Gives back a number of copies of a template stack, into the player's inventory when a player is
 * given and otherwise dropped into the world above the block.
 */
package diax.aps_raid_shrines.util;

import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class KeyRefunds {
	public static void refund(class_3218 world, class_2338 pos, class_3222 player, class_1799 template, int amount) {
		// Non-positive amounts and null or empty templates do nothing.
		if (amount <= 0 || template == null || template.method_7960()) {
			return;
		}

		class_1799 stack = template.method_46651(amount);
		if (player != null) {
			player.method_31548().method_7398(stack);
			return;
		}

		// The drop point is the block's horizontal centre, two blocks above its base; for example,
		// pos (10, 64, -3) drops at (10.5, 66.0, -2.5).
		class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 2.0, pos.method_10260() + 0.5, stack);
	}
}
