/*
 * Gives a shrine block item a display name chosen by the shrine type stored on its stack.
 * ShrineStacks.typeOf reads that type, and when it finds none the block's default name is kept.
 */
package diax.aps_raid_shrines.item;

import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

/**
 * Block item whose display name depends on the shrine type carried by the stack.
 */
public class ShrineBlockItem extends class_1747 {

    private final String namePrefix;

    public ShrineBlockItem(class_2248 block, String namePrefix, class_1792.class_1793 settings) {
        super(block, settings);
        this.namePrefix = namePrefix;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        ShrineType type = ShrineStacks.typeOf(stack);
        // The prefix and the type id are joined with no separator, so a prefix of "a_" and an id
        // of "b" give the key "item.aps_raid_shrines.a_b".
        return type == null ? super.method_7864(stack)
                : class_2561.method_43471("item.aps_raid_shrines." + namePrefix + type.id());
    }
}
