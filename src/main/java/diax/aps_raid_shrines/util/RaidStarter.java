/*
 * Starts a shrine fight by filling the configured summon command template with the type's boss
 * spec, the player's name and the spawn coordinates, then running it through the server's command
 * dispatcher. Returns false, after logging, when the command fails to parse, throws, or (with
 * strict_command_result on) reports a result of zero or below.
 */
package diax.aps_raid_shrines.util;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.config.ShrineConfig;
import diax.aps_raid_shrines.shrine.ShrineType;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RaidStarter {
	public static boolean start(class_3218 world, ShrineType type, class_3222 player, class_2338 spawnPos) {
		ShrineConfig config = APSRaidShrines.config();
		String bossSpec = config.bossIdFor(type);
		// x and z get +0.5 to centre on the block while y stays at its base; for example, (10, 64,
		// -3) gives "10.5", "64.0", "-2.5".
		double x = spawnPos.method_10263() + 0.5;
		double y = spawnPos.method_10264();
		double z = spawnPos.method_10260() + 0.5;

		// Every occurrence of each placeholder is replaced, and placeholders absent from the
		// template are simply skipped.
		String command = config.summonCommand()
				.replace("{boss}", bossSpec)
				.replace("{player}", player.method_5477().getString())
				.replace("{x}", String.valueOf(x))
				.replace("{y}", String.valueOf(y))
				.replace("{z}", String.valueOf(z));

		// The dispatcher takes input without a leading slash, so one written in the template is
		// dropped.
		if (command.startsWith("/")) {
			command = command.substring(1);
		}

		// The server's command source is rebound to this world and placed at the spawn block's
		// centre, so relative coordinates in the command resolve there rather than at the player.
		class_2168 source = world.method_8503().method_3739().method_9227(world).method_9208(spawnPos.method_46558());

		try {
			int result = world.method_8503().method_3734().method_9235().execute(command, source);
			if (config.strict_command_result && result <= 0) {
				APSRaidShrines.LOGGER.error("Command returned {} and was treated as failed: {}", result, command);
				return false;
			}
			return true;
		} catch (CommandSyntaxException e) {
			APSRaidShrines.LOGGER.error("Command failed: {} ({})", command, e.getMessage());
			return false;
		} catch (RuntimeException e) {
			APSRaidShrines.LOGGER.error("Command threw an exception: {}", command, e);
			return false;
		}
	}

	/**
	 * Ignores the server argument and uses the player's own world and block position as the spawn
	 * point.
	 */
	public static boolean start(MinecraftServer server, ShrineType type, class_3222 player) {
		return start(player.method_51469(), type, player, player.method_24515());
	}
}
