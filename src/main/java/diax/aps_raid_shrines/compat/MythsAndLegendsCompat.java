/*
 * Looks up which summons a Myths & Legends item stack maps to, using a table that is parsed lazily
 * from a bundled JSON resource and then cached for the rest of the run. summonsFor gates every
 * lookup on the mod being loaded and on the config flag, and accepts, singleSummon and isAmbiguous
 * all build on it. shouldDisableFeatures reads only the config, so it does not depend on whether
 * the mod is present.
 */
package diax.aps_raid_shrines.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.shrine.ShrineType;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Optional Myths & Legends support. The summons each M&L item gives are read once
 * from the bundled {@code myths_and_legends_keys.json}.
 */
public final class MythsAndLegendsCompat {
    public static final String MOD_ID = "mythsandlegends";

    /**
     * just a species (with optional extra properties after a space) and a level.
     */
    public record Summon(String pokemon, int level) {
        /**
         * Returns the text before the first space, so "mewtwo lvl=70" gives "mewtwo", and a string
         * with no space comes back whole.
         */
        public String species() {
            int space = pokemon.indexOf(' ');
            return space < 0 ? pokemon : pokemon.substring(0, space);
        }
    }

    private MythsAndLegendsCompat() { }

    public static boolean isLoaded() {
        return FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean itemsEnabled() {
        return isLoaded() && APSRaidShrines.config().myths_and_legends_summon_items;
    }

    public static boolean shouldDisableFeatures() {
        return APSRaidShrines.config().disable_myths_and_legends_features;
    }

    /**
     * Lowercases and then drops every character outside a-z and 0-9, so "ho_oh" and "Ho-Oh" both
     * become "hooh"; this lets shrine ids and species names match despite punctuation.
     */
    public static String normalize(String name) {
        return name.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    /**
     * Null until the first items() call, and from then on it holds the parsed table for good.
     */
    private static Map<String, List<Summon>> ITEMS;

    /**
     * Expects a JSON object keyed by item id, whose values are arrays of objects with "pokemon"
     * and "level". It is synchronized so that racing first calls parse only once. A missing
     * resource caches an empty map, and a parse error caches whatever entries were added before
     * it, with no retry.
     */
    private static synchronized Map<String, List<Summon>> items() {
        if (ITEMS != null) {
            return ITEMS;
        }
        Map<String, List<Summon>> map = new HashMap<>();
        try (InputStream in = MythsAndLegendsCompat.class.getResourceAsStream("/myths_and_legends_keys.json")) {
            if (in != null) {
                JsonObject root = JsonParser.parseReader(
                        new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                    List<Summon> list = new ArrayList<>();
                    JsonArray array = entry.getValue().getAsJsonArray();
                    for (JsonElement e : array) {
                        JsonObject o = e.getAsJsonObject();
                        list.add(new Summon(o.get("pokemon").getAsString(), o.get("level").getAsInt()));
                    }
                    map.put(entry.getKey(), list);
                }
            }
        } catch (Exception e) {
            APSRaidShrines.LOGGER.error("Could not read myths_and_legends_keys.json", e);
        }
        ITEMS = map;
        return map;
    }

    /** whatever M&L will summon for this item, or an empty list. */
    public static List<Summon> summonsFor(class_1799 stack) {
        if (!itemsEnabled() || stack.method_7960()) {
            return Collections.emptyList();
        }
        // The key is the item's registry id string, which must match a JSON key exactly.
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        return items().getOrDefault(id, Collections.emptyList());
    }

    public static boolean accepts(class_1799 stack, ShrineType type) {
        String wanted = normalize(type.id());
        for (Summon summon : summonsFor(stack)) {
            // Compares normalized forms, so a shrine id "ho_oh" matches a summon species "ho-oh".
            if (normalize(summon.species()).equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** the unambiguous summon for this item, or null when there are 0 or several. */
    public static Summon singleSummon(class_1799 stack) {
        List<Summon> list = summonsFor(stack);
        return list.size() == 1 ? list.get(0) : null;
    }

    public static boolean isAmbiguous(class_1799 stack) {
        return summonsFor(stack).size() > 1;
    }
}
