/*
 * Job J11: with Myths & Legends loaded, its items listed in myths_and_legends_keys.json work as
 * keys on the matching shrine and summon on the legendary shrine when they map to one legendary;
 * without it they do nothing; and every mixin handler cancels only while the features are disabled.
 */
package diax.aps_raid_shrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Registers three plain items under the mythsandlegends namespace and decides whether the loader
 * sees that mod by swapping the thread's context class loader. The swapped loader adds a directory
 * holding a bare fabric.mod.json, and the original loader is restored after every test. A charged
 * kyogre raid shrine and a legendary shrine, side by side, show which items act as keys or
 * summons. The handler test reads both mixin configs and calls each static handler with a fresh
 * cancellable callback. It checks that cancelling follows the disable flag.
 */
class MythsAndLegendsTest {
	/**
	 * Registered once, in static setup, so these ids exist in the item registry before any test;
	 * the items use default settings and do nothing by themselves.
	 */
	private static final class_1792 BLUE_ORB = item("blue_orb");
	private static final class_1792 ADAMANT_ORB = item("adamant_orb");
	private static final class_1792 RED_CHAIN = item("red_chain");
	private static final class_2338 RAID = new class_2338(0, 64, 0);
	/**
	 * Four blocks along x from the raid shrine, so the two shrines never overlap.
	 */
	private static final class_2338 LEGENDARY = new class_2338(4, 64, 0);

	private final Host host = new Host();
	/**
	 * Kept per instance so unload can put the thread's loader back after each test.
	 */
	private final ClassLoader original = Thread.currentThread().getContextClassLoader();

	private static class_1792 item(String path) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("mythsandlegends", path),
				new class_1792(new class_1792.class_1793()));
	}

	/** Puts Myths & Legends' fabric.mod.json on the classpath the loader reads. */
	private void loadMythsAndLegends() throws Exception {
		// Only the mod id is written. The new loader falls back to the original for everything
		// else, so the rest of the classpath stays visible.
		Path dir = Files.createTempDirectory("mythsandlegends");
		Files.writeString(dir.resolve("fabric.mod.json"), "{\"id\": \"mythsandlegends\"}");
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{dir.toUri().toURL()}, original));
	}

	@AfterEach
	void unload() {
		// AfterEach runs even when a test fails, so no later test still sees the mod.
		Thread.currentThread().setContextClassLoader(original);
	}

	/** A charged kyogre raid shrine and a legendary shrine, side by side. */
	private void shrines() {
		// Charge 1 and delay 1 let a single diamond charge the shrine and a single tick fire the
		// activation.
		host.config.charge_required = 1;
		host.config.activation_delay_ticks = 1;
		host.place(RAID, ShrineStacks.raid(ShrineType.byId("kyogre")));
		host.use(RAID, new class_1799(class_1802.field_8477));
		host.place(LEGENDARY, new class_1799(ModBlocks.LEGENDARY_SHRINE));
	}

	@Test
	void itemsActAsKeysAndSummonWhenTheyBelongToOneLegendary() throws Exception {
		loadMythsAndLegends();
		shrines();
		// The orb listed for kyogre works as that shrine's key; one tick later the raid starts
		// with a kyogre boss.
		host.use(RAID, new class_1799(BLUE_ORB));
		host.tick(1);
		assertEquals("Ash has started a Kyogre raid!", host.lastMessage());
		assertEquals("kyogre", host.entities(PokemonEntity.class).get(0).getPokemon().getSpecies().getName());

		// a failed start gives the same item back
		host.use(RAID, new class_1799(class_1802.field_8477));
		// nosuch names no command, so this start fails after the shrine was recharged with the
		// diamond just above.
		host.config.summon_command = "nosuch";
		host.use(RAID, new class_1799(BLUE_ORB));
		host.tick(1);
		// The refund puts the orb itself back in the main hand, not a shrine key.
		assertSame(BLUE_ORB, host.player.method_6047().method_7909());

		// The adamant orb maps to dialga alone, summoned at level 70; it is the second entity,
		// after the kyogre.
		host.use(LEGENDARY, new class_1799(ADAMANT_ORB));
		PokemonEntity dialga = host.entities(PokemonEntity.class).get(1);
		assertEquals("dialga", dialga.getPokemon().getSpecies().getName());
		assertEquals(70, dialga.getPokemon().getLevel());

		// The red chain maps to more than one legendary, so nothing is summoned and the stack
		// keeps its one item.
		class_1799 chain = new class_1799(RED_CHAIN);
		host.use(LEGENDARY, chain);
		assertTrue(host.lastMessage().contains("belongs to several legendaries"));
		assertEquals(2, host.entities(PokemonEntity.class).size());
		assertEquals(1, chain.method_7947());
	}

	@Test
	void itemsDoNothingWithoutTheModOrOnAnotherShrine() throws Exception {
		// With the mod not visible, the orbs act as neither key nor summon item; the legendary
		// shrine answers with its usual key hint.
		shrines();
		host.use(RAID, new class_1799(BLUE_ORB));
		host.use(LEGENDARY, new class_1799(ADAMANT_ORB));
		assertTrue(host.lastMessage().contains("requires a §dShrine Key"));

		loadMythsAndLegends();
		// With the mod visible, the blue orb on a mewtwo shrine, which is not its match, leaves no
		// floating item and no Pokémon.
		host.place(RAID.method_10069(0, 0, 4), ShrineStacks.raid(ShrineType.byId("mewtwo")));
		host.use(RAID.method_10069(0, 0, 4), new class_1799(BLUE_ORB));
		assertTrue(host.entities(class_1542.class).isEmpty());
		assertTrue(host.entities(PokemonEntity.class).isEmpty());
	}

	@Test
	void everyMixinHandlerCancelsOnlyWhileFeaturesAreDisabled() throws Exception {
		// Handlers come from both the common and client mixin configs, from each config's "mixins"
		// and "client" lists where present; nine static ones are expected in all.
		List<Method> handlers = new ArrayList<>();
		for (String config : new String[]{"/aps_raid_shrines.mixins.json", "/aps_raid_shrines.client.mixins.json"}) {
			JsonObject json = JsonParser.parseReader(new InputStreamReader(
					getClass().getResourceAsStream(config), StandardCharsets.UTF_8)).getAsJsonObject();
			for (String list : new String[]{"mixins", "client"}) {
				if (!json.has(list)) continue;
				for (JsonElement name : json.getAsJsonArray(list)) {
					// Each class name is the config's package plus the listed entry.
					for (Method method : Class.forName(json.get("package").getAsString() + "." + name.getAsString()).getDeclaredMethods()) {
						// instance handlers need the target class merged in, so only static ones are called here
						if (Modifier.isStatic(method.getModifiers())) handlers.add(method);
					}
				}
			}
		}
		assertEquals(9, handlers.size());
		// Every handler runs twice, first with the features disabled and then enabled.
		for (boolean disabled : new boolean[]{true, false}) {
			host.config.disable_myths_and_legends_features = disabled;
			for (Method handler : handlers) {
				Class<?>[] types = handler.getParameterTypes();
				// All arguments except the last stay null, so a handler may rely only on the
				// config before it decides.
				Object[] args = new Object[types.length];
				// The last parameter is the callback, made returnable when the signature asks for
				// it; both kinds are built cancellable, so cancel() is allowed.
				CallbackInfo callback = types[types.length - 1] == CallbackInfoReturnable.class
						? new CallbackInfoReturnable<>(handler.getName(), true) : new CallbackInfo(handler.getName(), true);
				args[types.length - 1] = callback;
				handler.setAccessible(true);
				handler.invoke(null, args);
				// The handler's name is the failure message, so a failure points at the method.
				assertEquals(disabled, callback.isCancelled(), handler.getName());
			}
		}
	}
}
