/*
 * Jobs J1, J2, J3, J12 and J14: the mod as the stand-in launcher loads it, its config file, its
 * creative tabs, its client render layers, and the names and tooltips a player sees.
 */
package diax.aps_raid_shrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import diax.aps_raid_shrines.config.ShrineConfig;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.registry.ModItemGroups;
import diax.aps_raid_shrines.registry.ModItems;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/**
 * Checks what loading the mod leaves behind: the config file written with defaults, the registered
 * items, blocks and block entity, the creative tabs, the /shrine command node, the client render
 * layer map, and the names and tooltips of typed stacks. Most tests build a Host, which deletes
 * the config file and loads it fresh. The config test writes the file itself and reloads without
 * deleting it, to see how user values, nulls, missing keys and broken JSON are handled.
 */
class ModLoadTest {
	/**
	 * The file Host deletes on a fresh load, inside the temp config directory.
	 */
	private static final Path FILE = Host.CONFIG_DIR.resolve("aps_raid_shrines.json");

	@Test
	void launcherInitialisesConfigRegistriesAndCommand() throws Exception {
		Host host = new Host();
		// Building the Host deleted the file and reloaded, so this file holds the defaults: charge
		// 100, five legendary key entries, and one boss id per shrine type with ho_oh mapped to
		// hooh.
		JsonObject written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
		assertEquals(100, written.get("charge_required").getAsInt());
		assertEquals(5, written.getAsJsonObject("legendary_key_pokemon").size());
		assertEquals(ShrineType.ALL.size(), written.getAsJsonObject("boss_ids").size());
		assertEquals("hooh", written.getAsJsonObject("boss_ids").get("ho_oh").getAsString());

		// Looking up each id in its registry must return the exact objects held in the mod's
		// static fields.
		assertSame(ModItems.SHRINE_KEY, class_7923.field_41178.method_17966(APSRaidShrines.id("shrine_key")).orElseThrow());
		assertSame(ModItems.LEGENDARY_KEYS.get("ho_oh"),
				class_7923.field_41178.method_17966(APSRaidShrines.id("legendary_key_ho_oh")).orElseThrow());
		assertSame(ModBlocks.RAID_SHRINE, class_7923.field_41175.method_17966(APSRaidShrines.id("raid_shrine")).orElseThrow());
		assertSame(ModBlockEntities.SUMMON_SHRINE,
				class_7923.field_41181.method_17966(APSRaidShrines.id("summon_shrine_entity")).orElseThrow());
		// This registry must hold exactly three entries, matching the three tabs tested below.
		assertEquals(3, class_7923.field_44687.values().size());
		// The shrine command is a root child of the server's dispatcher.
		assertNotNull(host.server.method_3734().method_9235().getRoot().getChild("shrine"));
	}

	@Test
	void configKeepsUserValuesFillsGapsAndReplacesNulls() throws Exception {
		// Hand-written file: a custom charge, null maps, an id that cannot be parsed for mewtwo, a
		// valid id for lugia, and only mew in the key map.
		Files.writeString(FILE, "{\"charge_required\": 7, \"boss_ids\": null, \"custom_charge_amounts\": null,"
				+ " \"custom_charge_items\": {\"mewtwo\": \"Not An Id!\", \"lugia\": \"aps_raid_shrines:shrine_key\"},"
				+ " \"legendary_key_pokemon\": {\"mew\": \"mew lvl=5\"}}");
		// Reloads without deleting, so this file is read.
		ShrineConfig config = Host.reloadConfig(false);
		// The user's 7 is kept and the missing summon_max_uses falls back to 5. Lugia gets its
		// default "lugia lvl=75" because only mew was given, and the null boss map is refilled so
		// ho_oh gives hooh. With the amount map null, mewtwo needs the global 7, and the bad id
		// falls back to diamond while the valid one resolves to the shrine key.
		assertEquals(7, config.required());
		assertEquals(5, config.summon_max_uses);
		assertEquals("mew lvl=5", config.legendaryKeyPokemon("mew", "x"));
		assertEquals("lugia lvl=75", config.legendaryKeyPokemon("lugia", "x"));
		assertEquals("hooh", config.bossIdFor(ShrineType.byId("ho_oh")));
		assertEquals(7, config.getChargeAmount("mewtwo", false));
		assertSame(class_1802.field_8477, config.getChargeItem("mewtwo"));
		assertSame(ModItems.SHRINE_KEY, config.getChargeItem("lugia"));
		// The file is written back after loading, with the user's 7 kept and missing keys such as
		// spawn_lightning filled in.
		JsonObject rewritten = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
		assertEquals(7, rewritten.get("charge_required").getAsInt());
		assertTrue(rewritten.has("spawn_lightning"));

		config.boss_ids.put("mewtwo", "mewtwo_boss");
		config.boss_ids.put("ho_oh", "ho_oh");
		// Gson writes the live config object to the file in the same shape the loader reads.
		Files.writeString(FILE, new com.google.gson.Gson().toJson(config));
		config = Host.reloadConfig(false);
		// A user boss id for mewtwo is kept, while ho_oh set to its own type id still reads back
		// as hooh.
		assertEquals("mewtwo_boss", config.bossIdFor(ShrineType.byId("mewtwo")));
		assertEquals("hooh", config.bossIdFor(ShrineType.byId("ho_oh")));

		// Broken JSON resets to defaults, writes them to the file, and keeps the broken text in a
		// .bak file beside it.
		Files.writeString(FILE, "{ this is not json");
		config = Host.reloadConfig(false);
		assertEquals(100, config.charge_required);
		assertEquals(100, JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("charge_required").getAsInt());
		assertEquals("{ this is not json", Files.readString(FILE.resolveSibling("aps_raid_shrines.json.bak")));
	}

	private static List<String> names(class_1761 group) {
		// Display names of a tab's stacks, in listing order.
		return group.method_47313().stream().map(stack -> stack.method_7964().getString()).toList();
	}

	@Test
	void creativeTabsListEveryTypeInShrineDataOrder() {
		// The Host is built only so the mod is loaded with a fresh config; the instance itself is
		// not used.
		new Host();
		assertEquals("Raid Shrines", ModItemGroups.RAID_SHRINES_GROUP.method_7737().getString());
		assertEquals("Summon Shrines", ModItemGroups.SUMMON_SHRINES_GROUP.method_7737().getString());
		assertEquals("Shrine Items", ModItemGroups.SHRINE_ITEMS_GROUP.method_7737().getString());
		ShrineType first = ShrineType.ALL.get(0);
		// The raid tab's icon is the raid shrine of the first shrine type.
		assertEquals(first.displayName() + " Raid Shrine", ModItemGroups.RAID_SHRINES_GROUP.method_7747().method_7964().getString());

		List<class_1799> raid = ModItemGroups.RAID_SHRINES_GROUP.method_47313();
		List<class_1799> summon = ModItemGroups.SUMMON_SHRINES_GROUP.method_47313();
		// Both shrine tabs list one stack per type in ShrineType.ALL order, checked through the
		// type each stack carries.
		assertEquals(ShrineType.ALL.size(), raid.size());
		assertEquals(ShrineType.ALL.size(), summon.size());
		for (int i = 0; i < ShrineType.ALL.size(); i++) {
			assertSame(ShrineType.ALL.get(i), ShrineStacks.typeOf(raid.get(i)));
			assertSame(ShrineType.ALL.get(i), ShrineStacks.typeOf(summon.get(i)));
		}
		List<String> items = names(ModItemGroups.SHRINE_ITEMS_GROUP);
		// The items tab holds the legendary shrine, five legendary keys, then one shrine key per
		// type, so the first typed key sits at index 1 + 5 = 6.
		assertEquals(1 + 5 + ShrineType.ALL.size(), items.size());
		assertEquals(List.of("Legendary Shrine", "Mewtwo Legendary Key"), items.subList(0, 2));
		assertEquals(first.displayName() + " Shrine Key", items.get(6));
		// shrine_data.json puts the first generation first: Articuno before Mewtwo
		List<String> raidNames = names(ModItemGroups.RAID_SHRINES_GROUP);
		// Alphabetical order would put Lugia before Mewtwo, so the second check shows the tab
		// follows data order.
		assertTrue(raidNames.indexOf("Articuno Raid Shrine") < raidNames.indexOf("Mewtwo Raid Shrine"));
		assertTrue(raidNames.indexOf("Mewtwo Raid Shrine") < raidNames.indexOf("Lugia Raid Shrine"));
	}

	@Test
	void clientPutsShrinesOnCutoutLayer() {
		new Host();
		// The map is read directly, so loading must already have run the client setup that puts
		// both shrine blocks on the cutout layer.
		assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers.get(ModBlocks.RAID_SHRINE));
		assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers.get(ModBlocks.SUMMON_SHRINE));
	}

	@Test
	void typedItemsShowTranslatedNamesAndTooltips() {
		Host host = new Host();
		ShrineType mewtwo = ShrineType.byId("mewtwo");
		assertEquals("Mewtwo Raid Shrine", ShrineStacks.raid(mewtwo).method_7964().getString());
		assertEquals("Mewtwo Summon Shrine", ShrineStacks.summon(mewtwo).method_7964().getString());
		List<String> tooltip = ShrineStacks.key(mewtwo).method_7950(class_1792.class_9635.field_51353, host.player, class_1836.field_41070)
				.stream().map(class_2561::getString).toList();
		// A typed key's tooltip is its name line followed by one line naming its shrine type.
		assertEquals(List.of("Mewtwo Shrine Key", "Activates a charged Mewtwo shrine"), tooltip);
		// an untyped key keeps the item's own name and gets no tooltip line
		class_1799 untyped = new class_1799(ModItems.SHRINE_KEY);
		untyped.method_57379(diax.aps_raid_shrines.registry.ModComponents.SHRINE_TYPE, "no_such_type");
		assertEquals(1, untyped.method_7950(class_1792.class_9635.field_51353, host.player, class_1836.field_41070).size());
	}
}
