/*
 * Creates the three block entity types and keeps them in static fields. Each type is built from a
 * constructor reference and a single block read from ModBlocks, so ModBlocks.register must run
 * before register here, or those block arrays hold null.
 */
package diax.aps_raid_shrines.registry;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.block.entity.RaidShrineBlockEntity;
import diax.aps_raid_shrines.block.entity.SummonShrineBlockEntity;
import diax.aps_raid_shrines.legendary.LegendaryShrineBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public class ModBlockEntities {
	public static class_2591<RaidShrineBlockEntity> RAID_SHRINE;
	public static class_2591<SummonShrineBlockEntity> SUMMON_SHRINE;
	public static class_2591<LegendaryShrineBlockEntity> LEGENDARY_SHRINE;

	public static void register() {
		// The first two ids are raid_shrine_entity and summon_shrine_entity. The legendary type
		// reuses the string legendary_shrine, which its block also uses in class_7923.field_41175.
		RAID_SHRINE = class_2378.method_10230(class_7923.field_41181, APSRaidShrines.id("raid_shrine_entity"),
				class_2591.class_2592.method_20528(RaidShrineBlockEntity::new, new class_2248[]{ModBlocks.RAID_SHRINE}).build());
		SUMMON_SHRINE = class_2378.method_10230(class_7923.field_41181, APSRaidShrines.id("summon_shrine_entity"),
				class_2591.class_2592.method_20528(SummonShrineBlockEntity::new, new class_2248[]{ModBlocks.SUMMON_SHRINE}).build());
		LEGENDARY_SHRINE = class_2378.method_10230(class_7923.field_41181, APSRaidShrines.id("legendary_shrine"),
				class_2591.class_2592.method_20528(LegendaryShrineBlockEntity::new, new class_2248[]{ModBlocks.LEGENDARY_SHRINE}).build());
	}
}
