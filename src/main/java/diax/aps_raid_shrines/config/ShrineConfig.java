/*
 * Holds the mod's settings as public fields, which Gson maps by name to keys of a JSON file in the
 * config folder. load() reads that file and replaces null maps. It then seeds default legendary
 * keys and a boss id for every ShrineType and writes the result back, so the file lists every
 * current option. The accessors clamp raw values into usable ranges and prefer per-shrine
 * overrides over global defaults.
 */
package diax.aps_raid_shrines.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.shrine.ShrineType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ShrineConfig {
    /**
     * Pretty printing keeps the file that load() writes readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public String charge_item = "minecraft:diamond";
    public int charge_required = 100;

    public int summon_charge_required = 50;

    public int summon_max_uses = 5;

    public String summon_command = "pokespawn {boss} {x} {y} {z}";

    public boolean consume_key_on_summon = true;
    public int key_consume_amount = 1;

    public boolean refund_key_on_failure = true;

    public boolean consume_charge_items = true;

    public boolean consume_in_creative = true;

    public String start_command = "pokespawn {boss} {boss}";

    public boolean strict_command_result = true;
    public boolean broadcast_on_start = true;

    // myths and legends summon items.
    public boolean myths_and_legends_summon_items = true;
    public boolean disable_myths_and_legends_features = true;
    // 1 in N shiny odds.
    public int myths_and_legends_shiny_odds = 4096;

    public int activation_delay_ticks = 60;

    public boolean play_sounds = true;
    public float sound_volume = 1.0f;
    public boolean spawn_particles = true;
    public float particle_multiplier = 1.0f;
    public boolean spawn_lightning = true;
    public boolean charged_particles = true;
    public int charged_particle_chance = 4;
    public int charged_light_level = 10;
    // how many keys to a stack.
    public int key_stack_size = 16;

    public boolean show_status_on_empty_hand = true;

    public boolean legendary_shrine_enabled = true;
    public boolean legendary_shrine_broadcast = true;
    // only broadcast when a shiny pokemon spawns
    public boolean legendary_shrine_broadcast_shiny_only = false;
    public boolean legendary_shrine_particles = true;
    // spawn height offset for the legendary
    public double legendary_shrine_spawn_height = 1.5;

    // customizable legendary keys: which Pokemon gets spawned per key and optional shiny chance.
    public Map<String, String> legendary_key_pokemon = new LinkedHashMap<>();
    public Map<String, Integer> legendary_key_shiny_odds = new LinkedHashMap<>();

    public Map<String, String> boss_ids = new LinkedHashMap<>();

    // custom charge items and amounts per shrine
    public Map<String, String> custom_charge_items = new LinkedHashMap<>();
    public Map<String, Integer> custom_charge_amounts = new LinkedHashMap<>();

    public class_1792 chargeItem() {
        // A "default" entry in custom_charge_items is checked first, so such an entry overrides
        // charge_item here too.
        return getChargeItem("default");
    }

    /**
     * A per-shrine item id wins over charge_item. An id that fails to parse, or that names no
     * registered item, falls back to class_1802.field_8477 instead of null.
     */
    public class_1792 getChargeItem(String shrineId) {
        String itemId = custom_charge_items.getOrDefault(shrineId, charge_item);
        class_2960 id = class_2960.method_12829(itemId);
        if (id == null) return class_1802.field_8477;
        return class_7923.field_41178.method_17966(id).orElse(class_1802.field_8477);
    }

    /**
     * Floored at 1, so a charge_required of 0 or -5 yields 1.
     */
    public int required() {
        return Math.max(1, charge_required);
    }

    public int summonRequired() {
        return Math.max(1, summon_charge_required);
    }

    /**
     * A custom amount applies to both normal and summon charging and is also floored at 1, so a
     * custom 0 gives 1. With no custom entry, a summon uses summonRequired().
     */
    public int getChargeAmount(String shrineId, boolean isSummon) {
        if (custom_charge_amounts.containsKey(shrineId)) {
            return Math.max(1, custom_charge_amounts.get(shrineId));
        }
        return isSummon ? summonRequired() : required();
    }

    /**
     * Strips underscores and hyphens, then lowercases, so "Ho_Oh" becomes "hooh".
     */
    public static String defaultBossId(String shrineId) {
        return shrineId.replace("_", "").replace("-", "").toLowerCase();
    }

    public String bossIdFor(ShrineType type) {
        String value = boss_ids.get(type.id());
        if (value != null && !value.isBlank()) {
            return value.trim();
        }
        return defaultBossId(type.id());
    }

    public boolean shouldConsume(class_1657 player) {
        // Consumes whenever consume_in_creative is set; otherwise it consumes only when
        // player.method_7337() is false.
        return consume_in_creative || !player.method_7337();
    }

    public int keyConsumeAmount() {
        return Math.max(1, key_consume_amount);
    }

    public String summonCommand() {
        // Gson keeps the initializer for a missing key, so a null here comes only from an explicit
        // JSON null.
        return summon_command != null ? summon_command : "pokespawn {boss} {x} {y} {z}";
    }

    public int activationDelay() {
        return Math.max(1, activation_delay_ticks);
    }

    public int chargedLight() {
        // Clamped into 0..15, so 20 gives 15 and -3 gives 0.
        return Math.max(0, Math.min(15, charged_light_level));
    }

    public int keyStackSize() {
        // Clamped into 1..99, so 128 gives 99.
        return Math.max(1, Math.min(99, key_stack_size));
    }

    public int particleChance() {
        return Math.max(1, charged_particle_chance);
    }

    public String legendaryKeyPokemon(String id, String fallback) {
        String value = legendary_key_pokemon.get(id);
        return value != null && !value.isBlank() ? value.trim() : fallback;
    }

    public int legendaryKeyShinyOdds(String id, int fallback) {
        // Unlike the other accessors, the stored value comes back unclamped, and the fallback
        // applies only when the id has no entry.
        return legendary_key_shiny_odds.getOrDefault(id, fallback);
    }

    public static ShrineConfig load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("aps_raid_shrines.json");

        ShrineConfig config = new ShrineConfig();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // ShrineConfig has a no-argument constructor, so Gson starts from the field
                // initializers, and keys missing from the file keep their defaults.
                ShrineConfig read = GSON.fromJson(reader, ShrineConfig.class);
                // Gson returns null for an empty file, in which case the defaults stay.
                if (read != null) config = read;
            } catch (Exception e) {
                // On a read or parse error the defaults are used, and the write below then
                // replaces the unreadable file with them; the file is first copied aside so the
                // user's edits are kept.
                APSRaidShrines.LOGGER.error("Could not read {}, using defaults", path, e);
                Path kept = path.resolveSibling("aps_raid_shrines.json.bak");
                try {
                    Files.copy(path, kept, StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException copyError) {
                    APSRaidShrines.LOGGER.error("Could not copy {} to {}", path, kept, copyError);
                }
            }
        }

        // An explicit null in the JSON overrides the initializer, so each such map is replaced to
        // keep later get and put calls from failing.
        if (config.boss_ids == null) config.boss_ids = new LinkedHashMap<>();
        if (config.custom_charge_items == null) config.custom_charge_items = new LinkedHashMap<>();
        if (config.custom_charge_amounts == null) config.custom_charge_amounts = new LinkedHashMap<>();
        if (config.legendary_key_pokemon == null) config.legendary_key_pokemon = new LinkedHashMap<>();
        if (config.legendary_key_shiny_odds == null) config.legendary_key_shiny_odds = new LinkedHashMap<>();

        // Each row holds a key id, its spawn text, and its 1-in-N shiny odds as a string that is
        // parsed below.
        String[][] defaultLegendaryKeys = {
                {"mewtwo", "mewtwo lvl=70", "2024"},
            {"rayquaza", "rayquaza lvl=80", "4096"},
            {"lugia", "lugia lvl=75", "1024"},
            {"mew", "mew lvl=60", "512"},
            {"ho_oh", "ho-oh lvl=75", "2048"},
        };
        for (String[] key : defaultLegendaryKeys) {
            // putIfAbsent keeps user edits and only adds missing ids, so a deleted default key
            // reappears on the next load.
            config.legendary_key_pokemon.putIfAbsent(key[0], key[1]);
            config.legendary_key_shiny_odds.putIfAbsent(key[0], Integer.parseInt(key[2]));
        }

        for (ShrineType type : ShrineType.ALL) {
            String current = config.boss_ids.get(type.id());
            // A stored id equal to the raw type id counts as unset and is replaced by its
            // normalized form, so a type "ho_oh" stored as "ho_oh" becomes "hooh".
            if (current == null || current.isBlank() || current.equals(type.id())) {
                config.boss_ids.put(type.id(), defaultBossId(type.id()));
            }
        }

        /** save it back. this fills in whatever new ones showed up and makes it
         *  obvious what you can tweak.
         */
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            APSRaidShrines.LOGGER.error("Could not write {}", path, e);
        }
        // Returned even when the write failed, so the in-memory settings still apply.
        return config;
    }
}
