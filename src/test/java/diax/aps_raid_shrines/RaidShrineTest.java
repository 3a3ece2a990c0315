/*
 * Jobs J4, J5, J6, J8, J13 and J15 on the raid shrine: placing and breaking the two-block shrine,
 * charging it, activating it with its key, its status, its saved state, and the public start call.
 */
package diax.aps_raid_shrines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import diax.aps_raid_shrines.block.RaidShrineBlock;
import diax.aps_raid_shrines.block.entity.RaidShrineBlockEntity;
import diax.aps_raid_shrines.registry.ModBlockEntities;
import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.registry.ModItems;
import diax.aps_raid_shrines.shrine.Pedestal;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.RaidStarter;
import diax.aps_raid_shrines.util.ShrineStacks;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2756;

import org.junit.jupiter.api.Test;

/**
 * Exercises the two-block raid shrine of the mewtwo type through a Host's player. It covers
 * placing and breaking, charging with the configured item, and activating with the matching key
 * after the configured delay. It also covers empty-hand status replies, saving and loading the
 * block entity, and calling RaidStarter.start directly. Each test sets the config fields it needs
 * before placing. chargedShrine bundles the common setup: a requirement of 3, a two-tick delay,
 * and a full charge.
 */
class RaidShrineTest {
	/**
	 * Lower half at y 64; the upper half sits above it at y 65.
	 */
	private static final class_2338 POS = new class_2338(0, 64, 0);
	private static final ShrineType MEWTWO = ShrineType.byId("mewtwo");

	private final Host host = new Host();

	private RaidShrineBlockEntity shrine() {
		// Tests read the block entity from the lower half.
		return (RaidShrineBlockEntity) host.world.method_8321(POS);
	}

	private boolean charged() {
		// Reads the CHARGED property from the lower half's block state.
		return host.world.method_8320(POS).method_11654(RaidShrineBlock.CHARGED);
	}

	/** A mewtwo raid shrine at POS, charged with three diamonds and a delay of two ticks. */
	private class_1799 chargedShrine() {
		// Three diamonds in one use exactly fill a requirement of 3; the returned key is a single
		// mewtwo key.
		host.config.charge_required = 3;
		host.config.activation_delay_ticks = 2;
		host.place(POS, ShrineStacks.raid(MEWTWO));
		host.use(POS, new class_1799(class_1802.field_8477, 3));
		return ShrineStacks.key(MEWTWO);
	}

	@Test
	void placingBuildsTwoHalvesAndBreakingEitherRemovesBoth() {
		host.place(POS, ShrineStacks.raid(MEWTWO));
		class_2680 lower = host.world.method_8320(POS);
		class_2680 upper = host.world.method_8320(POS.method_10084());
		// The upper half carries HALF upper, the lower half holds the type's pedestal and the
		// block entity, and the stack the block gives back for the upper half still carries the
		// mewtwo type.
		assertSame(ModBlocks.RAID_SHRINE, upper.method_26204());
		assertEquals(class_2756.field_12609, upper.method_11654(RaidShrineBlock.HALF));
		assertSame(MEWTWO.pedestal(), lower.method_11654(Pedestal.PROPERTY));
		assertSame(MEWTWO, shrine().getShrineType());
		assertSame(MEWTWO, ShrineStacks.typeOf(ModBlocks.RAID_SHRINE.method_9574(host.world, POS.method_10084(), upper)));

		// Breaking the upper half also clears the lower half and its block entity.
		host.player.field_13974.method_14266(POS.method_10084());
		assertTrue(host.world.method_8320(POS).method_26215());
		assertNull(host.world.method_8321(POS));

		host.place(POS, ShrineStacks.raid(MEWTWO));
		// Breaking the lower half also clears the upper one.
		host.player.field_13974.method_14266(POS);
		assertTrue(host.world.method_8320(POS.method_10084()).method_26215());
		// a shrine needs a solid block beneath it and room for its top half
		host.world.method_8652(POS.method_10069(3, 1, 0), net.minecraft.class_2246.field_10340.method_9564(), 3);
		host.place(POS.method_10069(3, 0, 0), ShrineStacks.raid(MEWTWO));
		assertTrue(host.world.method_8320(POS.method_10069(3, 0, 0)).method_26215());
	}

	@Test
	void chargingAddsChargeConsumesItemsAndLightsTheShrine() {
		host.config.charge_required = 5;
		// Particle chance 1 makes one display call below yield exactly one particle.
		host.config.charged_particle_chance = 1;
		host.place(POS, ShrineStacks.raid(MEWTWO));
		class_1799 diamonds = new class_1799(class_1802.field_8477, 2);
		// Clicking the upper half also charges; both diamonds are taken, giving 2 of 5, while the
		// lower half still has light level 0.
		host.use(POS.method_10084(), diamonds);
		assertEquals(2, shrine().getCharge());
		assertTrue(diamonds.method_7960());
		assertEquals("Shrine charge: 2 / 5", host.lastMessage());
		assertEquals(0, host.world.method_8320(POS).method_26213());

		diamonds = new class_1799(class_1802.field_8477, 10);
		// Ten are offered but only three are needed: charge stops at 5, seven diamonds remain, the
		// state turns CHARGED, and the light level becomes 10.
		host.use(POS, diamonds);
		assertEquals(5, shrine().getCharge());
		assertEquals(7, diamonds.method_7947());
		assertEquals("The Mewtwo shrine is fully charged! Use its key to activate it.", host.lastMessage());
		assertTrue(host.world.method_8320(POS.method_10084()).method_11654(RaidShrineBlock.CHARGED));
		assertEquals(10, host.world.method_8320(POS).method_26213());
		host.world.particles.clear();
		// Calls the block's random display tick directly on the lower half.
		ModBlocks.RAID_SHRINE.method_9496(host.world.method_8320(POS), host.world, POS, host.world.method_8409());
		assertEquals(1, host.world.particles.size());

		// A full shrine takes nothing and says so.
		host.use(POS, diamonds);
		assertEquals(7, diamonds.method_7947());
		assertEquals("This shrine is already fully charged.", host.lastMessage());
	}

	@Test
	void creativeAndConfigRulesDecideWhetherItemsAreConsumed() {
		// Mewtwo's charge item becomes the legendary shrine item and its requirement becomes 4. In
		// creative with consume_in_creative false, diamonds no longer count, and three custom
		// items add 3 while none are taken.
		host.config.custom_charge_items.put("mewtwo", "aps_raid_shrines:legendary_shrine");
		host.config.custom_charge_amounts.put("mewtwo", 4);
		host.config.consume_in_creative = false;
		host.player.setCreative(true);
		host.place(POS, ShrineStacks.raid(MEWTWO));
		host.use(POS, new class_1799(class_1802.field_8477, 3));
		assertEquals(0, shrine().getCharge());
		class_1799 custom = new class_1799(ModBlocks.LEGENDARY_SHRINE, 3);
		host.use(POS, custom);
		assertEquals(3, shrine().getCharge());
		assertEquals(3, custom.method_7947());

		host.player.setCreative(false);
		// Out of creative but with consume_charge_items false, only the one missing point is
		// added, reaching 4, and the stack stays at 3.
		host.config.consume_charge_items = false;
		host.use(POS, custom);
		assertEquals(4, shrine().getCharge());
		assertEquals(3, custom.method_7947());
	}

	@Test
	void keyOnChargedShrineStartsTheRaidAfterTheDelay() {
		class_1799 keys = chargedShrine();
		keys.method_7939(2);
		// One of two keys is taken and turned into a floating item that cannot be picked up, and
		// the shrine is now activating.
		host.use(POS, keys);
		assertEquals(1, keys.method_7947());
		class_1542 floating = host.entities(class_1542.class).get(0);
		assertTrue(floating.cannotPickup() && floating.method_5740());
		assertTrue(shrine().isActivating());
		// After the first of two delay ticks there is no boss yet.
		host.tick(1);
		assertTrue(host.entities(PokemonEntity.class).isEmpty());

		// The second tick starts the raid. A mewtwo boss spawns and the floating key is removed.
		// The charge resets to 0, CHARGED clears, and the player still holds the other key.
		host.tick(1);
		PokemonEntity boss = host.entities(PokemonEntity.class).get(0);
		assertEquals("mewtwo", boss.getPokemon().getSpecies().getName());
		assertTrue(floating.method_31481());
		assertEquals(0, shrine().getCharge());
		assertFalse(charged());
		assertEquals("Ash has started a Mewtwo raid!", host.lastMessage());
		assertEquals(1, host.player.method_31548().count(ModItems.SHRINE_KEY));
	}

	@Test
	void wrongKeyUnchargedShrineAndRunningActivationAreRefused() {
		host.config.charge_required = 3;
		host.place(POS, ShrineStacks.raid(MEWTWO));
		class_1799 keys = ShrineStacks.key(MEWTWO);
		// An uncharged shrine refuses the key and reports 0 / 3 with the charge item's translation
		// key; the key is kept.
		host.use(POS, keys);
		assertEquals("The shrine is not charged yet (0 / 3). Charge it with item.minecraft.diamond.", host.lastMessage());
		assertEquals(1, keys.method_7947());

		host.use(POS, new class_1799(class_1802.field_8477, 3));
		class_1799 wrong = ShrineStacks.key(ShrineType.byId("lugia"));
		// A lugia key on the charged mewtwo shrine is refused and kept.
		host.use(POS, wrong);
		assertEquals("This key does not fit the Mewtwo shrine.", host.lastMessage());
		assertEquals(1, wrong.method_7947());

		keys.method_7939(2);
		// The second use comes while the shrine is activating, so only one key is taken and only
		// one floating item exists.
		host.use(POS, keys);
		host.use(POS, keys);
		assertEquals(1, keys.method_7947());
		assertEquals(1, host.entities(class_1542.class).size());
	}

	@Test
	void failedCommandRefundsKeysAndKeepsCharge() {
		class_1799 keys = chargedShrine();
		// An unknown command name makes the start fail once the delay runs out.
		host.config.summon_command = "/nosuch {boss} {x} {y} {z}";
		host.use(POS, keys);
		// After the two-tick delay the key goes back to the inventory, and the shrine keeps its 3
		// charge and CHARGED state.
		host.tick(2);
		assertEquals("The raid could not be started. Your keys have been returned.", host.lastMessage());
		assertEquals(1, host.player.method_31548().count(ModItems.SHRINE_KEY));
		assertTrue(charged());
		assertEquals(3, shrine().getCharge());

		// the activator left: the refund drops at the shrine instead
		host.use(POS, host.player.method_6047());
		// The player is removed before the delay ends, so the refunded typed key drops at y 66.0,
		// two blocks above the shrine base at 64.
		host.player.method_31472();
		host.tick(2);
		class_1542 drop = host.entities(class_1542.class).get(0);
		assertSame(MEWTWO, ShrineStacks.typeOf(drop.method_6983()));
		assertEquals(66.0, drop.method_23318());
	}

	@Test
	void emptyHandShowsStatus() {
		host.config.charge_required = 3;
		host.place(POS, ShrineStacks.raid(MEWTWO));
		// Status shows from either half: uncharged reports charge and item, and charged reports
		// charged with the numbers.
		host.use(POS.method_10084(), class_1799.field_8037);
		assertEquals("Mewtwo Shrine: 0 / 3 charge (item.minecraft.diamond)", host.lastMessage());
		host.use(POS, new class_1799(class_1802.field_8477, 3));
		host.use(POS, class_1799.field_8037);
		assertEquals("Mewtwo Shrine: charged (3 / 3)", host.lastMessage());
		// With show_status_on_empty_hand off, an empty hand gets no reply at all.
		host.config.show_status_on_empty_hand = false;
		host.player.messages.clear();
		host.use(POS, class_1799.field_8037);
		assertTrue(host.player.messages.isEmpty());
	}

	@Test
	void savedShrineKeepsChargeTypeAndActivation() {
		class_1799 keys = chargedShrine();
		host.use(POS, keys);
		// The saved data goes into a new block entity for the same position. Charge, type and the
		// activating flag survive, and saving the loaded one again gives identical text.
		class_2487 nbt = shrine().method_38244(null);
		RaidShrineBlockEntity loaded = ModBlockEntities.RAID_SHRINE.method_11032(POS, host.world.method_8320(POS));
		loaded.method_58690(nbt, null);
		assertEquals(3, loaded.getCharge());
		assertSame(MEWTWO, loaded.getShrineType());
		assertTrue(loaded.isActivating());
		assertEquals(nbt.toString(), loaded.method_38244(null).toString());
	}

	@Test
	void startCallSpawnsTheBossAtThePlayer() {
		// Player at (10.2, 70, -3.7): the boss lands at the block centre, floor plus 0.5, giving x
		// 10.5 and z -4 + 0.5 = -3.5.
		host.player.method_5808(10.2, 70, -3.7, 0, 0);
		assertTrue(RaidStarter.start(host.server, MEWTWO, host.player));
		PokemonEntity boss = host.entities(PokemonEntity.class).get(0);
		assertEquals(10.5, boss.method_23317());
		assertEquals(-3.5, boss.method_23321());
	}
}
