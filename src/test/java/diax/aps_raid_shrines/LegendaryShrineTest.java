/*
 * Jobs J9, J10 and J13 on the legendary shrine: summoning with a legendary key or a bound item, the
 * shiny, consume and broadcast rules, its refusals, and the /shrine command with its refusals and
 * saved bindings.
 */
package diax.aps_raid_shrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import diax.aps_raid_shrines.legendary.LegendaryShrineBlockEntity;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2960;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Places a legendary shrine before every test and drives it through a Host's player. Right clicks
 * with keys or bound items are checked for which Pokémon appears, where, at what level and
 * shininess, what is left of the held stack, and which chat lines arrive. /shrine commands go
 * straight to the server's dispatcher, either as the player or as the server's own source. Config
 * fields are changed part way through a test on the config the Host loaded, so later steps in the
 * same test see them. JUnit makes a new instance per test, so each test gets its own Host, server,
 * world and player.
 */
class LegendaryShrineTest {
	/**
	 * The shrine sits at y 64, close to where the Host spawns the player at (0.5, 64, -2.5).
	 */
	private static final class_2338 POS = new class_2338(0, 64, 0);
	/**
	 * Bindings are keyed by item id, so this id must match the diamond stacks used below; the list
	 * output shows it as minecraft:diamond.
	 */
	private static final class_2960 DIAMOND = class_2960.method_60655("minecraft", "diamond");

	private final Host host = new Host();

	@BeforeEach
	void placeShrine() {
		// Creative is on only while placing, then turned off, so each test starts as a survival
		// player; tests that need creative or operator rights set them again.
		host.player.setCreative(true);
		host.place(POS, new class_1799(ModBlocks.LEGENDARY_SHRINE));
		host.player.setCreative(false);
		// Empties the main hand so no stack is held until a test puts one there.
		host.player.method_6122(class_1268.field_5808, class_1799.field_8037);
	}

	private LegendaryShrineBlockEntity shrine() {
		// The block entity is fetched again on every call, so bindings added through it are the
		// ones later right clicks on POS see.
		return (LegendaryShrineBlockEntity) host.world.method_8321(POS);
	}

	private Pokemon summoned() {
		// Takes the first Pokémon entity; it is only used right after the first summon, and later
		// summons are read by index instead.
		return host.entities(PokemonEntity.class).get(0).getPokemon();
	}

	private int command(String command) throws CommandSyntaxException {
		// Runs as the player's own source, so the player's permission level and game mode decide
		// whether the command is allowed.
		return command(command, host.player.method_5671());
	}

	private int command(String command, class_2168 source) throws CommandSyntaxException {
		// Calls the dispatcher directly, so refusals by permission or parsing surface as
		// CommandSyntaxException, and the returned int is the command's own result: 1 on success
		// and 0 on a refusal with a chat reply.
		return host.server.method_3734().method_9235().execute(command, source);
	}

	/** A creative operator looking straight down at the shrine. */
	private void operator() {
		host.player.setCreative(true);
		host.player.setPermissionLevel(2);
		// Eye at y 65 above the shrine at y 64 with pitch 90 looks straight down onto it; the
		// refusal test later flips the pitch to -90 to look away.
		host.player.method_5808(0.5, 65, 0.5, 0, 90);
	}

	@Test
	void legendaryKeySummonsAtHeightAndIsConsumed() {
		// Two keys, so exactly one being used leaves a count of 1.
		class_1799 keys = new class_1799(ModItems.LEGENDARY_KEYS.get("mewtwo"), 2);
		host.use(POS, keys);
		PokemonEntity mewtwo = host.entities(PokemonEntity.class).get(0);
		assertEquals("mewtwo", mewtwo.getPokemon().getSpecies().getName());
		// Level 70 comes from the default key setup for mewtwo, and y 65.5 is one and a half
		// blocks above the shrine at 64.
		assertEquals(70, mewtwo.getPokemon().getLevel());
		assertEquals(65.5, mewtwo.method_23318());
		assertEquals(1, keys.method_7947());
		assertTrue(host.allMessages().contains("mewtwo") && host.allMessages().contains("near §fAsh"));
	}

	@Test
	void shinyConsumeAndBroadcastRules() {
		// Shiny odds of 1 make the roll certain, which the list output would show as 1/1, so this
		// summon must be shiny and announced as SHINY.
		shrine().addBinding(DIAMOND, "mew lvl=5", 1);
		class_1799 diamonds = new class_1799(class_1802.field_8477, 3);
		host.use(POS, diamonds);
		assertTrue(summoned().getShiny());
		assertTrue(host.lastMessage().contains("SHINY mew"));
		// One of the three diamonds is used up.
		assertEquals(2, diamonds.method_7947());

		// Binding the same item again replaces the entry; with odds 0 the summon is not shiny, and
		// with shiny-only broadcasts one message is left.
		shrine().addBinding(DIAMOND, "mew lvl=5", 0);
		host.config.legendary_shrine_broadcast_shiny_only = true;
		host.config.consume_key_on_summon = false;
		host.player.messages.clear();
		host.use(POS, diamonds);
		assertFalse(host.entities(PokemonEntity.class).get(1).getPokemon().getShiny());
		assertEquals(1, host.player.messages.size());
		assertEquals(2, diamonds.method_7947());

		// Consuming is back on but creative is exempt, so a third Pokémon appears while the stack
		// stays at 2.
		host.config.consume_key_on_summon = true;
		host.config.consume_in_creative = false;
		host.player.setCreative(true);
		host.use(POS, diamonds);
		assertEquals(3, host.entities(PokemonEntity.class).size());
		assertEquals(2, diamonds.method_7947());
	}

	@Test
	void noKeyBadBindingAndDisabledShrineSummonNothing() {
		class_1799 diamonds = new class_1799(class_1802.field_8477, 1);
		host.use(POS, diamonds);
		assertTrue(host.lastMessage().contains("requires a §dShrine Key"));

		// lvl=abc cannot be parsed, so the bound item is matched but the summon fails and the
		// diamond is kept.
		shrine().addBinding(DIAMOND, "mew lvl=abc", 0);
		host.use(POS, diamonds);
		assertTrue(host.lastMessage().contains("could not be summoned. Your item was not used."));
		assertEquals(1, diamonds.method_7947());

		// With the shrine disabled even a real key gets no reply and no entity; messages were
		// cleared first so any reply would show.
		host.config.legendary_shrine_enabled = false;
		host.player.messages.clear();
		host.use(POS, new class_1799(ModItems.LEGENDARY_KEYS.get("mew")));
		assertTrue(host.player.messages.isEmpty());
		assertTrue(host.entities(PokemonEntity.class).isEmpty());
	}

	@Test
	void shrineCommandBindsListsRemovesAndBindingsSurviveSaving() throws Exception {
		operator();
		host.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
		// The trailing space after lvl=5 is not kept: the stored properties equal "mew lvl=5". The
		// held diamond is the bound item and the shrine under the player's gaze is the target.
		assertEquals(1, command("shrine bind 512 mew lvl=5 "));
		assertEquals(1, command("shrine list"));
		assertTrue(host.lastMessage().contains("minecraft:diamond §8→ §fmew lvl=5 §8(§e1/512 shiny"));

		// A second block entity is built for the same position and fed the first one's saved data,
		// checking that a binding survives saving and loading.
		LegendaryShrineBlockEntity loaded = ModBlockEntities.LEGENDARY_SHRINE.method_11032(POS, host.world.method_8320(POS));
		loaded.method_58690(shrine().method_38244(null), null);
		assertEquals("mew lvl=5", loaded.getBinding(DIAMOND).pokemonProperties());
		assertEquals(512, loaded.getBinding(DIAMOND).shinyOdds());

		// An empty hand on the shrine lists its bindings in chat.
		host.use(POS, class_1799.field_8037);
		assertTrue(host.lastMessage().contains("minecraft:diamond"));
		host.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
		// remove drops the binding for the held item; clear empties the rest, after which the
		// empty-hand listing reports none.
		assertEquals(1, command("shrine remove"));
		assertNull(shrine().getBinding(DIAMOND));
		assertEquals(1, command("shrine clear"));
		host.use(POS, class_1799.field_8037);
		assertTrue(host.lastMessage().contains("No custom bindings"));
	}

	@Test
	void shrineCommandRefusals() throws Exception {
		// The server's own source, a player with permission 2 but no creative, and a creative
		// player with permission 0 are all refused, so both rights are needed.
		assertThrows(CommandSyntaxException.class, () -> command("shrine list", host.server.method_3739()));
		host.player.setPermissionLevel(2);
		assertThrows(CommandSyntaxException.class, () -> command("shrine list"));
		host.player.setPermissionLevel(0);
		host.player.setCreative(true);
		assertThrows(CommandSyntaxException.class, () -> command("shrine list"));

		operator();
		// With nothing held, bind answers 0 with a hint instead of throwing.
		assertEquals(0, command("shrine bind 10 mew"));
		assertTrue(host.lastMessage().contains("holding the item you want to bind"));
		host.player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477));
		assertEquals(0, command("shrine remove"));
		assertTrue(host.lastMessage().contains("No binding exists for §eminecraft:diamond"));
		// A negative odds value throws rather than returning 0.
		assertThrows(CommandSyntaxException.class, () -> command("shrine bind -1 mew"));

		// Pitch -90 looks straight up, away from the shrine, so bind is refused and nothing is
		// stored.
		host.player.method_5808(0.5, 65, 0.5, 0, -90);
		assertEquals(0, command("shrine bind 10 mew"));
		assertTrue(host.lastMessage().contains("must be looking at a Legendary Shrine"));
		assertFalse(shrine().hasBindings());
	}
}
