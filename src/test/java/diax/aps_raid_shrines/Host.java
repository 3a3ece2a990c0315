/*
 * Test helper: loads the mod once through the stand-in Fabric launcher (the entrypoints named in
 * fabric.mod.json), with the config folder in a temp dir, and gives each test a fresh config, a
 * fresh server with one world, and a player who clicks blocks and types commands.
 */
package diax.aps_raid_shrines;

import diax.aps_raid_shrines.config.ShrineConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

final class Host {
	static final Path CONFIG_DIR;

	static {
		try {
			CONFIG_DIR = Files.createTempDirectory("aps_config");
			System.setProperty("fabric.configDir", CONFIG_DIR.toString());
			InputStream in = System.in;
			System.setIn(new ByteArrayInputStream(new byte[0]));
			try {
				Launcher.main(new String[0]);
			} finally {
				System.setIn(in);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	final ShrineConfig config = reloadConfig(true);
	final MinecraftServer server = new MinecraftServer();
	final class_3218 world = server.method_30002();
	final class_3222 player = server.join("Ash", 0.5, 64, -2.5);

	/** Loads the config file again, as the mod does at start; fresh deletes the file first. */
	static ShrineConfig reloadConfig(boolean fresh) {
		try {
			if (fresh) Files.deleteIfExists(CONFIG_DIR.resolve("aps_raid_shrines.json"));
			Field field = APSRaidShrines.class.getDeclaredField("CONFIG");
			field.setAccessible(true);
			field.set(null, ShrineConfig.load());
			return APSRaidShrines.config();
		} catch (java.io.IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A right click on the block at pos with the stack in the main hand, as the host runs it. */
	class_1269 use(class_2338 pos, class_1799 stack) {
		player.method_6122(class_1268.field_5808, stack);
		return player.field_13974.use(new class_3965(
				new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false));
	}

	/** Places the block item's block at pos, standing on stone. */
	class_1269 place(class_2338 pos, class_1799 stack) {
		world.method_8652(pos.method_10074(), class_2246.field_10340.method_9564(), 3);
		return use(pos.method_10074(), stack);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) server.method_3748();
	}

	String lastMessage() {
		return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
	}

	String allMessages() {
		return String.join("\n", player.messages.stream().map(class_2561::getString).toList());
	}

	<T extends class_1297> java.util.List<T> entities(Class<T> type) {
		return world.entities().stream().filter(type::isInstance).map(type::cast).toList();
	}
}
