/*
 * Builds the three shrine blocks and their items, keeping the blocks in static fields. Each item
 * is created right after its block, because the item constructor reads the field just assigned.
 * The raid and summon shrines share one settings object whose method_9631 function is shrineLight.
 * Both shrine items start with the first ShrineType's id as their SHRINE_TYPE value, so
 * ModComponents.register must run before this.
 */
package diax.aps_raid_shrines.registry;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.RaidShrineBlock;
import diax.aps_raid_shrines.block.SummonShrineBlock;
import diax.aps_raid_shrines.item.ShrineBlockItem;
import diax.aps_raid_shrines.legendary.LegendaryShrineBlock;
import diax.aps_raid_shrines.shrine.ShrineType;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
	public static RaidShrineBlock RAID_SHRINE;
	public static SummonShrineBlock SUMMON_SHRINE;
	public static LegendaryShrineBlock LEGENDARY_SHRINE;

	/**
	 * Returns the configured chargedLight for a raid or summon shrine state whose CHARGED property
	 * is true, else 0. For example, an uncharged summon shrine gives 0 and a charged raid shrine
	 * gives chargedLight. The config is read on every call.
	 */
	private static int shrineLight(class_2680 state) {
		if (state.method_26204() instanceof RaidShrineBlock && state.method_11654(RaidShrineBlock.CHARGED)) {
			return APSRaidShrines.config().chargedLight();
		}
		if (state.method_26204() instanceof SummonShrineBlock && state.method_11654(SummonShrineBlock.CHARGED)) {
			return APSRaidShrines.config().chargedLight();
		}
		return 0;
	}

	public static void register() {
		LEGENDARY_SHRINE = class_2378.method_10230(class_7923.field_41175, APSRaidShrines.id("legendary_shrine"),
					new LegendaryShrineBlock(class_4970.class_2251.method_9637()
							.method_31710(class_3620.field_16014)
							.method_9629(-1f, 3_600_000f)
							.method_9626(class_2498.field_29033)
							.method_9631(state -> 7)
							.method_42327()
							.method_22488()));
		class_2378.method_10230(class_7923.field_41178, APSRaidShrines.id("legendary_shrine"),
				new class_1747(LEGENDARY_SHRINE, new class_1792.class_1793()));
		// One settings object feeds both shrine blocks, so any change to it here affects
		// RAID_SHRINE and SUMMON_SHRINE alike.
		class_4970.class_2251 shrineSettings = class_4970.class_2251.method_9630(class_2246.field_10540)
				.method_22488()
				.method_9629(-1f, 3_600_000f)
				.method_42327()
				.method_9631(ModBlocks::shrineLight);
		RAID_SHRINE = class_2378.method_10230(class_7923.field_41175, APSRaidShrines.id("raid_shrine"),
				new RaidShrineBlock(shrineSettings));
		class_2378.method_10230(class_7923.field_41178, APSRaidShrines.id("raid_shrine"),
				new ShrineBlockItem(RAID_SHRINE, ShrineType.BLOCK_PREFIX,
						new class_1792.class_1793().method_57349(ModComponents.SHRINE_TYPE,
								ShrineType.ALL.get(0).id())));
		SUMMON_SHRINE = class_2378.method_10230(class_7923.field_41175, APSRaidShrines.id("summon_shrine"),
				new SummonShrineBlock(shrineSettings));
		class_2378.method_10230(class_7923.field_41178, APSRaidShrines.id("summon_shrine"),
				new ShrineBlockItem(SUMMON_SHRINE, ShrineType.SUMMON_BLOCK_PREFIX,
						new class_1792.class_1793().method_57349(ModComponents.SHRINE_TYPE,
								ShrineType.ALL.get(0).id())));
	}

	/**
	 * Builds a new two-element array on each call. Its entries are null until register has run,
	 * and LEGENDARY_SHRINE is not included.
	 */
	public static class_2248[] shrineBlocks() {
		return new class_2248[]{RAID_SHRINE, SUMMON_SHRINE};
	}
}
