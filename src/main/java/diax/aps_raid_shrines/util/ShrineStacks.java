/*
 * Builds key, raid-shrine and summon-shrine item stacks tagged with a shrine type, and reads the
 * type back from a stack. Each stack stores the type id, which typeOf later resolves through
 * ShrineType.byId, plus a model component built from the type's modelIndex.
 */
package diax.aps_raid_shrines.util;

import diax.aps_raid_shrines.registry.ModBlocks;
import diax.aps_raid_shrines.registry.ModComponents;
import diax.aps_raid_shrines.registry.ModItems;
import diax.aps_raid_shrines.shrine.ShrineType;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public final class ShrineStacks {
	private ShrineStacks() {
	}

	public static class_1799 of(class_1935 item, ShrineType type) {
		class_1799 stack = new class_1799(item);
		// The stored id, not the display name, is what typeOf reads back.
		stack.method_57379(ModComponents.SHRINE_TYPE, type.id());
		// Because this value comes from the type's position in ShrineType.ALL, reordering the
		// shrine data changes it for stacks built afterwards.
		stack.method_57379(class_9334.field_49637, new class_9280(type.modelIndex()));
		return stack;
	}

	public static class_1799 key(ShrineType type) {
		return of(ModItems.SHRINE_KEY, type);
	}

	public static class_1799 raid(ShrineType type) {
		return of(ModBlocks.RAID_SHRINE, type);
	}

	public static class_1799 summon(ShrineType type) {
		return of(ModBlocks.SUMMON_SHRINE, type);
	}

	/**
	 * Returns null when the stack has no shrine id or when byId does not recognise the stored id.
	 */
	public static ShrineType typeOf(class_1799 stack) {
		String id = stack.method_57824(ModComponents.SHRINE_TYPE);
		return id == null ? null : ShrineType.byId(id);
	}
}
