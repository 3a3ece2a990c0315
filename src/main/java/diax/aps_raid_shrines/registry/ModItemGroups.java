/*
 * Builds three item groups as static final fields, each with a translated title, an icon supplier
 * and an entries callback. They are created when the class is first initialized, which register
 * triggers: its body only logs, but calling a static method forces that initialization. The icon
 * and entries lambdas read ShrineType.ALL, ModBlocks and ModItems only when they run, not when the
 * fields are set.
 */
package diax.aps_raid_shrines.registry;

import diax.aps_raid_shrines.APSRaidShrines;
import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public class ModItemGroups {
	public static final class_1761 RAID_SHRINES_GROUP = class_2378.method_10230(class_7923.field_44687, APSRaidShrines.id("raid_shrines"),
			FabricItemGroup.builder()
					.method_47321(class_2561.method_43471("itemGroup.aps_raid_shrines.raid_shrines"))
					.method_47320(() -> ShrineStacks.raid(ShrineType.ALL.get(0)))
					.method_47317((displayContext, entries) -> {
						// One stack per ShrineType, in the order of ShrineType.ALL.
						for (ShrineType type : ShrineType.ALL) {
							entries.method_45420(ShrineStacks.raid(type));
						}
					})
					.method_47324());

	public static final class_1761 SUMMON_SHRINES_GROUP = class_2378.method_10230(class_7923.field_44687, APSRaidShrines.id("summon_shrines"),
			FabricItemGroup.builder()
					.method_47321(class_2561.method_43471("itemGroup.aps_raid_shrines.summon_shrines"))
					.method_47320(() -> ShrineStacks.summon(ShrineType.ALL.get(0)))
					.method_47317((displayContext, entries) -> {
						for (ShrineType type : ShrineType.ALL) {
							entries.method_45420(ShrineStacks.summon(type));
						}
					})
					.method_47324());

	public static final class_1761 SHRINE_ITEMS_GROUP = class_2378.method_10230(class_7923.field_44687, APSRaidShrines.id("shrine_items"),
			FabricItemGroup.builder()
					.method_47321(class_2561.method_43471("itemGroup.aps_raid_shrines.shrine_items"))
					.method_47320(() -> ShrineStacks.key(ShrineType.ALL.get(0)))
					.method_47317((displayContext, entries) -> {
						// This tab lists the legendary shrine first, then the legendary keys in
						// insertion order (mewtwo, rayquaza, lugia, mew, ho_oh, as
						// ModItems.register adds them), then one shrine key per ShrineType.
						entries.method_45421(ModBlocks.LEGENDARY_SHRINE);
						ModItems.LEGENDARY_KEYS.values().forEach(entries::method_45421);
						for (ShrineType type : ShrineType.ALL) {
							entries.method_45420(ShrineStacks.key(type));
						}
					})
					.method_47324());

	public static void register() {
		APSRaidShrines.LOGGER.info("Registering creative tabs for aps_raid_shrines");
	}
}
