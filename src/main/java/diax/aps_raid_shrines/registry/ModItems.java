/*
 * Creates five legendary keys and the generic SHRINE_KEY, keeping the legendary keys in
 * LEGENDARY_KEYS by id. Each legendary key's spawn properties and shiny odds come from the config,
 * which receives the id together with the built-in value. Stack size comes from the config for
 * every key.
 */
package diax.aps_raid_shrines.registry;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.item.ShrineKeyItem;
import diax.aps_raid_shrines.legendary.LegendaryKeyItem;
import diax.aps_raid_shrines.shrine.ShrineType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModItems {
	public static ShrineKeyItem SHRINE_KEY;
	/**
	 * LinkedHashMap keeps insertion order, so ModItemGroups lists the keys in the order register
	 * adds them.
	 */
	public static final Map<String, LegendaryKeyItem> LEGENDARY_KEYS = new LinkedHashMap<>();

	private static void registerLegendaryKey(String pokemonId, String properties, int shinyOdds) {
		// The item id is legendary_key_ plus pokemonId. For example, ho_oh gives
		// legendary_key_ho_oh, while its properties string spells the name ho-oh.
		LegendaryKeyItem item = class_2378.method_10230(class_7923.field_41178, APSRaidShrines.id("legendary_key_" + pokemonId),
					new LegendaryKeyItem(
						APSRaidShrines.config().legendaryKeyPokemon(pokemonId, properties),
						APSRaidShrines.config().legendaryKeyShinyOdds(pokemonId, shinyOdds),
						new class_1792.class_1793().method_7889(APSRaidShrines.config().keyStackSize())
					));
		// A repeated pokemonId would replace the earlier map entry.
		LEGENDARY_KEYS.put(pokemonId, item);
	}

	public static void register() {
		registerLegendaryKey("mewtwo", "mewtwo lvl=70", 2024);
		registerLegendaryKey("rayquaza", "rayquaza lvl=80", 4096);
		registerLegendaryKey("lugia", "lugia lvl=75", 1024);
		registerLegendaryKey("mew", "mew lvl=60", 512);
		registerLegendaryKey("ho_oh", "ho-oh lvl=75", 2048);
		SHRINE_KEY = class_2378.method_10230(class_7923.field_41178, APSRaidShrines.id("shrine_key"),
				new ShrineKeyItem(new class_1792.class_1793().method_7889(APSRaidShrines.config().keyStackSize())
						.method_57349(ModComponents.SHRINE_TYPE, ShrineType.ALL.get(0).id())));
	}
}
