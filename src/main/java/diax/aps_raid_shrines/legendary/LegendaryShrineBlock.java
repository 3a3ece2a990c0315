/*
 * Handles a right-click on the legendary shrine: it resolves the held item to a ShrineBinding,
 * spawns the Pokémon on the server and only then consumes the item. Resolution tries three sources
 * in order: a per-item binding stored in the LegendaryShrineBlockEntity under the item's registry
 * id, a held LegendaryKeyItem's own properties and odds, and a Myths and Legends item that maps to
 * a single legendary. An empty hand instead lists the stored bindings to creative players with
 * permission level 2.
 */
package diax.aps_raid_shrines.legendary;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.compat.MythsAndLegendsCompat;
import diax.aps_raid_shrines.util.ShrineEffects;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * The Legendary Shrine block.
 * Right-clicking with a Shrine Key or a bound item summons the legendary Pokemon.
 * The held item is consumed only after a successful summon, if the config allows it.
 */
public class LegendaryShrineBlock extends class_2248 implements class_2343 {

    public LegendaryShrineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed shrine gets a LegendaryShrineBlockEntity, which holds the per-item bindings
        // that step 1 below and showBindings read.
        return new LegendaryShrineBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_3965 hit) {
        // Only the main hand is read, so an item in the off hand does nothing here.
        class_1799 heldItem = player.method_5998(class_1268.field_5808);

        // A disabled shrine ignores every click, including the empty-hand listing.
        if (!APSRaidShrines.config().legendary_shrine_enabled) {
            return class_1269.field_5811;
        }

        if (heldItem.method_7960()) {
            // The listing runs only on the server and only for creative players with permission
            // level 2. Everyone else gets the same result with no message.
            if (!world.method_8608() && player.method_7337() && player.method_5687(2)) {
                showBindings(world, pos, player);
            }
            return class_1269.field_5811;
        }

        class_1792 heldItemType = heldItem.method_7909();

        // --- Determine what Pokemon this item summons ---
        ShrineBinding binding = null;

        // 1. Check if the shrine block entity has a custom binding for this item
        if (world.method_8321(pos) instanceof LegendaryShrineBlockEntity shrineBE) {
            // Bindings are keyed by the item's registry id alone, so every stack of that item
            // matches, whatever its count or other data.
            class_2960 itemId = class_7923.field_41178.method_10221(heldItemType);
            binding = shrineBE.getBinding(itemId);
        }

        // 2. Fall back to a directly held Shrine Key
        if (binding == null && heldItemType instanceof LegendaryKeyItem shrineKey) {
            binding = new ShrineBinding(shrineKey.getPokemonProperties(), shrineKey.getShinyOdds());
        }


        // 3. With Myths and Legends items enabled, an item that belongs to a single
        //    legendary summons it without requiring a manual binding.
        if (binding == null && MythsAndLegendsCompat.itemsEnabled()) {
            MythsAndLegendsCompat.Summon summon = MythsAndLegendsCompat.singleSummon(heldItem);
            if (summon != null) {
                String properties = summon.pokemon();
                // The level is appended only when neither substring appears. For pokemon "entei"
                // and level 70 the string becomes "entei lvl=70", while "entei level=50" is kept
                // as it is.
                if (!properties.contains("lvl=") && !properties.contains("level=")) {
                    properties += " lvl=" + summon.level();
                }
                // Compat summons take their shiny odds from the config, not from the item.
                binding = new ShrineBinding(properties,
                        APSRaidShrines.config().myths_and_legends_shiny_odds);
            } else if (MythsAndLegendsCompat.isAmbiguous(heldItem)) {
                if (!world.method_8608()) {
                    player.method_7353(class_2561.method_43470("§8[Shrine] §7This item belongs to several "
                            + "legendaries. Use it on that Pokémon's own shrine."), true);
                }
                return class_1269.field_5811;
            }
        }

        if (binding == null) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43470("§8[Shrine] §7This shrine requires a §dShrine Key§7 to awaken a legendary Pokémon."), true);
            }
            return class_1269.field_5811;
        }

        // The client goes straight to the success result and the server does the spawn.
        // summonPokemon casts the world to class_3218, so the call must stay behind this check.
        if (!world.method_8608()) {
            boolean spawned = summonPokemon(world, pos, player, heldItem, binding);
            if (!spawned) {
                player.method_7353(class_2561.method_43470("§c[Shrine] The legendary Pokémon could not be summoned. Your item was not used."), true);
                // The item is untouched on this path, because summonPokemon consumes it only after
                // the entity has been added.
                return class_1269.field_5814;
            }
        }

        return class_1269.field_5812;
    }

    /**
     * Spawns the legendary Pokemon in the world and handles key consumption, broadcasts, and effects.
     */
    private boolean summonPokemon(class_1937 world, class_2338 pos, class_1657 player, class_1799 heldItem, ShrineBinding binding) {
        class_3218 serverWorld = (class_3218) world;

        // X and Z move to the block's center and Y adds the configured height. A shrine at (10,
        // 64, -3) with height 2 spawns at (10.5, 66, -2.5).
        double spawnX = pos.method_10263() + 0.5;
        double spawnY = pos.method_10264() + APSRaidShrines.config().legendary_shrine_spawn_height;
        double spawnZ = pos.method_10260() + 0.5;

        // Shiny is rolled before parsing and expressed as a property, so "entei lvl=70" is parsed
        // as "entei lvl=70 shiny=true".
        boolean isShiny = binding.rollShiny(serverWorld.method_8409());
        String propertiesString = binding.pokemonProperties() + (isShiny ? " shiny=true" : "");

        Pokemon pokemonData;
        // Any RuntimeException from parsing, creating or spawning is logged together with the
        // properties string and turned into a false result, so the caller can report the failure.
        try {
            PokemonProperties properties =
                    PokemonProperties.Companion.parse(propertiesString);
            pokemonData = properties.create();

            PokemonEntity pokemonEntity =
                    CobblemonEntities.POKEMON.method_5883(serverWorld);
            // A null entity or a refused spawn returns false before the item is touched.
            if (pokemonEntity == null) {
                return false;
            }

            pokemonEntity.setPokemon(pokemonData);
            pokemonEntity.method_5808(spawnX, spawnY, spawnZ, 0.0F, 0.0F);
            if (!serverWorld.method_8649(pokemonEntity)) {
                return false;
            }
        } catch (RuntimeException e) {
            APSRaidShrines.LOGGER.error("Legendary Shrine could not spawn '{}'", propertiesString, e);
            return false;
        }

        // Consumption needs both the global flag and shouldConsume for this player. It then
        // removes exactly one item from the same stack that was read in method_55766.
        if (APSRaidShrines.config().consume_key_on_summon && APSRaidShrines.config().shouldConsume(player)) {
            heldItem.method_7934(1);
        }

        // --- Effects ---
        if (APSRaidShrines.config().legendary_shrine_particles) {
            ShrineEffects.particles(serverWorld, class_2398.field_11214, spawnX, spawnY, spawnZ, 80, 0.5, 0.8, 0.5, 0.3);
            ShrineEffects.particles(serverWorld, class_2398.field_11215, spawnX, spawnY + 1.0, spawnZ, 40, 0.4, 0.4, 0.4, 0.15);
            ShrineEffects.particles(serverWorld, class_2398.field_22246, spawnX, spawnY, spawnZ, 20, 0.3, 0.3, 0.3, 0.05);
            if (isShiny) {
                ShrineEffects.particles(serverWorld, class_2398.field_11220, spawnX, spawnY + 0.5, spawnZ, 150, 0.6, 0.6, 0.6, 0.4);
                ShrineEffects.particles(serverWorld, class_2398.field_11248, spawnX, spawnY + 1.0, spawnZ, 60, 0.3, 0.3, 0.3, 0.2);
            }
        }
        ShrineEffects.sound(world, pos, class_3417.field_14703, class_3419.field_15245, 1.5f, 0.5f);
        ShrineEffects.sound(world, pos, class_3417.field_15024, class_3419.field_15245, 0.6f, 1.2f);
        if (isShiny) {
            ShrineEffects.sound(world, pos, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.0f);
        }

        String speciesName = pokemonData.getSpecies().getName();
        if (isShiny) {
            player.method_7353(class_2561.method_43470("§6✦ §eA SHINY legendary Pokémon has awakened from the shrine! §6✦"), true);
            // Shiny summons are broadcast whenever broadcasting is on; the shiny-only flag is
            // checked only in the else branch.
            if (APSRaidShrines.config().legendary_shrine_broadcast) {
                serverWorld.method_8503().method_3760().method_43514(
                        class_2561.method_43470("§6✨ [Legendary Shrine] §eA rare §fSHINY " + speciesName + " §ehas emerged near §f" + player.method_5477().getString() + "§e! ✨"),
                        false);
            }
        } else {
            player.method_7353(class_2561.method_43470("§5✦ §dA legendary Pokémon has awakened from the shrine! §5✦"), true);
            // Ordinary summons are broadcast only when broadcasting is on and the shiny-only flag
            // is off. The summoner gets the personal message either way.
            if (APSRaidShrines.config().legendary_shrine_broadcast && !APSRaidShrines.config().legendary_shrine_broadcast_shiny_only) {
                serverWorld.method_8503().method_3760().method_43514(
                        class_2561.method_43470("§5[Legendary Shrine] §dA wild §f" + speciesName + " §dhas been unleashed near §f" + player.method_5477().getString() + "§d!"),
                        false);
            }
        }

        return true;
    }

    /**
     * Shows all custom bindings on this shrine to the player (creative mode only).
     */
    private void showBindings(class_1937 world, class_2338 pos, class_1657 player) {
        if (!(world.method_8321(pos) instanceof LegendaryShrineBlockEntity shrineBE)) return;

        if (!shrineBE.hasBindings()) {
            player.method_7353(class_2561.method_43470("§8[Shrine] §7No custom bindings. Only Shrine Keys will work."), false);
            return;
        }
        player.method_7353(class_2561.method_43470("§5[Shrine] §dCustom bindings at " + pos.method_23854() + ":"), false);
        // Bindings come out in the order they were bound, because the block entity keeps them in a
        // LinkedHashMap.
        shrineBE.getAllBindings().forEach((itemId, binding) -> {
            // Odds of zero or less print "never shiny", matching rollShiny, which never succeeds
            // for them; odds of 4096 print "1/4096 shiny".
            String oddsDisplay = binding.shinyOdds() <= 0 ? "never shiny" : "1/" + binding.shinyOdds() + " shiny";
            player.method_7353(class_2561.method_43470("  §7" + itemId + " §8→ §f" + binding.pokemonProperties() + " §8(§e" + oddsDisplay + "§8)"), false);
        });
    }

}
