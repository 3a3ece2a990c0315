/*
 * Jobs J7, J8 and J13 on the summon shrine: charging to its own requirement, summoning with keys
 * until the uses run out, the lightning setting, refunds, status and saved state.
 */
package diax.aps_raid_shrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import diax.aps_raid_shrines.block.SummonShrineBlock;
import diax.aps_raid_shrines.block.entity.SummonShrineBlockEntity;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModItems;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import net.minecraft.class_1538;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class SummonShrineTest {
	/**
	 * Every test uses this one position; the summoned Pokemon's height is checked against its y of
	 * 64.
	 */
	private static final class_2338 POS = new class_2338(0, 64, 0);
	private static final ShrineType ARTICUNO = ShrineType.byId("articuno");

	private final Host host = new Host();

	/**
	 * Fetches the block entity from the world on each call instead of keeping one, so each
	 * assertion sees the shrine as it is now.
	 */
	private SummonShrineBlockEntity shrine() {
		return (SummonShrineBlockEntity) host.world.method_8321(POS);
	}

	/**
	 * The charged flag is read from the block state, apart from the block entity's charge count,
	 * and the tests check that both agree.
	 */
	private boolean charged() {
		return host.world.method_8320(POS).method_11654(SummonShrineBlock.CHARGED);
	}

	/** An articuno summon shrine charged with two diamonds, two uses and a one-tick delay. */
	private class_1799 chargedShrine() {
		host.config.summon_charge_required = 2;
		host.config.summon_max_uses = 2;
		host.config.activation_delay_ticks = 1;
		host.place(POS, ShrineStacks.summon(ARTICUNO));
		// The diamonds are used on the position above POS and still charge the shrine; five are
		// offered for a requirement of two, yet the saved-state test finds a charge of 2.
		host.use(POS.method_10084(), new class_1799(class_1802.field_8477, 5));
		class_1799 keys = ShrineStacks.key(ARTICUNO);
		// After two summons and one refused use, the first test expects three keys left, so each
		// summon takes one key and a refused use takes none.
		keys.method_7939(5);
		return keys;
	}

	@Test
	void eachKeySummonsAboveUntilTheUsesRunOut() {
		class_1799 keys = chargedShrine();
		assertEquals("The Articuno shrine is fully charged! It can summon 2 time(s).", host.lastMessage());
		assertTrue(charged());

		host.use(POS, keys);
		// The summon shows up only after a tick, matching the one-tick activation delay set in
		// chargedShrine.
		host.tick(1);
		PokemonEntity summoned = host.entities(PokemonEntity.class).get(0);
		assertEquals("articuno", summoned.getPokemon().getSpecies().getName());
		// 66.5 is 64 + 2.5, so the Pokemon appears two and a half blocks above the shrine
		// position.
		assertEquals(66.5, summoned.method_23318());
		assertEquals(1, host.entities(class_1538.class).size());
		assertEquals("Ash has summoned Articuno!", host.lastMessage());
		assertEquals(1, shrine().getUsesRemaining());
		// With one use left the shrine stays charged; the charge clears only once the last use is
		// spent.
		assertTrue(charged());

		host.use(POS, keys);
		host.tick(1);
		assertEquals(2, host.entities(PokemonEntity.class).size());
		assertEquals(0, shrine().getCharge());
		assertFalse(charged());
		host.use(POS, keys);
		assertEquals("The shrine is not charged yet (0 / 2). Charge it with item.minecraft.diamond.", host.lastMessage());
		assertEquals(3, keys.method_7947());
	}

	@Test
	void lightningFollowsTheSetting() {
		class_1799 keys = chargedShrine();
		// Changed after charging but before the key is used, so the setting in force at use time
		// governs the summon.
		host.config.spawn_lightning = false;
		host.use(POS, keys);
		host.tick(1);
		assertEquals(1, host.entities(PokemonEntity.class).size());
		assertTrue(host.entities(class_1538.class).isEmpty());
		assertFalse(host.world.particles.isEmpty());
	}

	@Test
	void failedSummonRefundsKeysAndSpendsNoUse() {
		class_1799 keys = chargedShrine();
		// A command that is not registered makes the summon fail when the delay runs out.
		host.config.summon_command = "nosuch {boss}";
		keys.method_7939(1);
		host.use(POS, keys);
		host.tick(1);
		assertEquals("The summon failed. Your keys have been returned.", host.lastMessage());
		assertEquals(1, host.player.method_31548().count(ModItems.SHRINE_KEY));
		assertEquals(2, shrine().getUsesRemaining());

		host.config.refund_key_on_failure = false;
		// Uses the main-hand stack, which must hold the returned key for the count to drop to zero
		// once refunds are off.
		host.use(POS, host.player.method_6047());
		host.tick(1);
		assertEquals(0, host.player.method_31548().count(ModItems.SHRINE_KEY));
	}

	@Test
	void emptyHandShowsChargeOrUsesLeft() {
		host.config.summon_charge_required = 2;
		host.place(POS, ShrineStacks.summon(ARTICUNO));
		host.use(POS, class_1799.field_8037);
		assertEquals("Articuno Shrine: 0 / 2 charge (item.minecraft.diamond)", host.lastMessage());
		host.use(POS, new class_1799(class_1802.field_8477, 2));
		// No max uses is set in this test, so the five uses come from the host's starting config.
		host.use(POS.method_10084(), class_1799.field_8037);
		assertEquals("Articuno Shrine: charged, 5 use(s) left (2 / 2)", host.lastMessage());
	}

	@Test
	void savedShrineKeepsUsesChargeAndType() {
		class_1799 keys = chargedShrine();
		host.use(POS, keys);
		host.tick(1);
		// A new block entity is made for the same position and state, then loaded from what the
		// live shrine saves after one summon.
		SummonShrineBlockEntity loaded = ModBlockEntities.SUMMON_SHRINE.method_11032(POS, host.world.method_8320(POS));
		loaded.method_58690(shrine().method_38244(null), null);
		assertEquals(1, loaded.getUsesRemaining());
		assertEquals(2, loaded.getCharge());
		assertSame(ARTICUNO, loaded.getShrineType());
		assertFalse(loaded.isActivating());
	}
}
