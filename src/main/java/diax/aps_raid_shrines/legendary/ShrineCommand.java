/*
 * Registers the /shrine command tree and runs its four actions against the Legendary Shrine block
 * the player is looking at. Each action first gets the player through getCreativeOpPlayer and then
 * the block entity through getTargetedShrine; bind and remove also read the main-hand item to get
 * its registry id. Each executor returns 1 on success and 0 on any refusal.
 */
package diax.aps_raid_shrines.legendary;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

/**
 * /shrine command — server-side.
 * Allows creative operators to bind arbitrary items to Pokémon on Legendary Shrines.
 *
 * <pre>
 * /shrine bind <shiny_odds> <pokemon…>   — bind held item (run while looking at shrine)
 * /shrine remove                          — remove binding for held item
 * /shrine clear                           — remove all bindings
 * /shrine list                            — list all bindings
 * </pre>
 */
public class ShrineCommand {

    /**
     * The tree is added through Fabric's command registration callback, so /shrine exists only
     * after register has been called.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                registerCommands(dispatcher));
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("shrine")
            .requires(src -> src.method_9259(2) && isCreativePlayer(src))

            .then(class_2170.method_9247("bind")
                .then(class_2170.method_9244("shiny_odds", IntegerArgumentType.integer(0))
                    .then(class_2170.method_9244("pokemon", StringArgumentType.greedyString())
                        .executes(ctx -> executeBind(
                                ctx.getSource(),
                                IntegerArgumentType.getInteger(ctx, "shiny_odds"),
                                StringArgumentType.getString(ctx, "pokemon")
                        )))))

            .then(class_2170.method_9247("remove")
                .executes(ctx -> executeRemove(ctx.getSource())))

            .then(class_2170.method_9247("clear")
                .executes(ctx -> executeClear(ctx.getSource())))

            .then(class_2170.method_9247("list")
                .executes(ctx -> executeList(ctx.getSource())))
        );
    }

    private static int executeBind(class_2168 source, int shinyOdds, String pokemonProperties) {
        class_3222 player = getCreativeOpPlayer(source);
        if (player == null) return 0;

        LegendaryShrineBlockEntity shrine = getTargetedShrine(player);
        if (shrine == null) {
            source.method_9213(class_2561.method_43470("§cYou must be looking at a Legendary Shrine block."));
            return 0;
        }

        // method_6047 reads the main hand, the same hand that LegendaryShrineBlock checks on use.
        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            source.method_9213(class_2561.method_43470("§cYou must be holding the item you want to bind."));
            return 0;
        }

        class_1792 heldItem = held.method_7909();
        class_2960 itemId = class_7923.field_41178.method_10221(heldItem);
        // The properties are trimmed, not parsed, and a second bind of the same item replaces the
        // old binding. A bad string only fails when the shrine is used, where summonPokemon
        // reports it and leaves the item unconsumed.
        shrine.addBinding(itemId, pokemonProperties.trim(), shinyOdds);

        String oddsDisplay = shinyOdds <= 0 ? "never shiny" : "1/" + shinyOdds + " shiny";
        source.method_9226(() -> class_2561.method_43470(
                "§a[Shrine] §fBound §e" + itemId + "§f to §b" + pokemonProperties.trim()
                + " §7(" + oddsDisplay + ")"), false);
        return 1;
    }

    private static int executeRemove(class_2168 source) {
        class_3222 player = getCreativeOpPlayer(source);
        if (player == null) return 0;

        LegendaryShrineBlockEntity shrine = getTargetedShrine(player);
        if (shrine == null) {
            source.method_9213(class_2561.method_43470("§cYou must be looking at a Legendary Shrine block."));
            return 0;
        }

        class_1799 held = player.method_6047();
        if (held.method_7960()) {
            source.method_9213(class_2561.method_43470("§cYou must be holding the item whose binding you want to remove."));
            return 0;
        }

        class_2960 itemId = class_7923.field_41178.method_10221(held.method_7909());
        // Checked first so that removing an unbound item reports an error and returns 0 instead of
        // quietly succeeding.
        if (shrine.getBinding(itemId) == null) {
            source.method_9213(class_2561.method_43470("§cNo binding exists for §e" + itemId + "§c on this shrine."));
            return 0;
        }

        shrine.removeBinding(itemId);
        source.method_9226(() -> class_2561.method_43470("§a[Shrine] §fRemoved binding for §e" + itemId + "§f."), false);
        return 1;
    }

    private static int executeClear(class_2168 source) {
        class_3222 player = getCreativeOpPlayer(source);
        if (player == null) return 0;

        LegendaryShrineBlockEntity shrine = getTargetedShrine(player);
        if (shrine == null) {
            source.method_9213(class_2561.method_43470("§cYou must be looking at a Shrine block."));
            return 0;
        }

        // Clear needs no held item and removes every binding on the targeted shrine.
        shrine.clearBindings();
        source.method_9226(() -> class_2561.method_43470("§a[Shrine] §fAll bindings cleared."), false);
        return 1;
    }

    private static int executeList(class_2168 source) {
        class_3222 player = getCreativeOpPlayer(source);
        if (player == null) return 0;

        LegendaryShrineBlockEntity shrine = getTargetedShrine(player);
        if (shrine == null) {
            source.method_9213(class_2561.method_43470("§cYou must be looking at a Shrine block."));
            return 0;
        }

        // A shrine with no bindings still counts as success and returns 1.
        if (!shrine.hasBindings()) {
            source.method_9226(() -> class_2561.method_43470("§8[Shrine] §7No bindings on this shrine."), false);
            return 1;
        }

        source.method_9226(() -> class_2561.method_43470("§5[Shrine] §dCustom bindings:"), false);
        // Prints in bind order, with the same odds wording as the shrine's own listing.
        shrine.getAllBindings().forEach((itemId, binding) -> {
            String oddsDisplay = binding.shinyOdds() <= 0 ? "never shiny" : "1/" + binding.shinyOdds() + " shiny";
            source.method_9226(() -> class_2561.method_43470(
                    "  §7" + itemId + " §8→ §f" + binding.pokemonProperties()
                    + " §8(§e" + oddsDisplay + "§8)"), false);
        });
        return 1;
    }

    // ─────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────

    private static class_3222 getCreativeOpPlayer(class_2168 source) {
        // A source that is not a player is refused with a message and null, and every executor
        // turns that null into a return of 0.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("§cThis command must be run by a player."));
            return null;
        }
        // Creative mode and permission level 2 are checked again here, at the moment the command
        // runs.
        if (!player.method_7337() || !player.method_5687(2)) {
            source.method_9213(class_2561.method_43470("§cThis command op"));
            return null;
        }
        return player;
    }

    private static boolean isCreativePlayer(class_2168 source) {
        // Used by the requires predicate; any source that is not a player yields false.
        if (source.method_9228() instanceof class_3222 player) {
            return player.method_7337();
        }
        return false;
    }

    private static LegendaryShrineBlockEntity getTargetedShrine(class_3222 player) {
        // Traces a ray of length 10.0 along the player's view, with fluids left out of the trace.
        class_239 hit = player.method_5745(10.0, 0f, false);
        // A miss or a hit that is not on a block returns null, so the cast to class_3965 below
        // runs only on block hits.
        if (hit.method_17783() != class_239.class_240.field_1332) return null;

        class_3965 blockHit = (class_3965) hit;
        class_2338 pos = blockHit.method_17777();
        class_1937 world = player.method_37908();

        // Both the block type and its block entity must match; either mismatch returns null, which
        // each caller reports as not looking at a shrine.
        if (!(world.method_8320(pos).method_26204() instanceof LegendaryShrineBlock)) return null;

        if (world.method_8321(pos) instanceof LegendaryShrineBlockEntity shrine) {
            return shrine;
        }
        return null;
    }
}
