/*
 * Key item whose name and tooltip both come from the shrine type stored on its stack, read through
 * typeOf, which delegates to ShrineStacks.typeOf. A stack with no type keeps the default name and
 * gets no extra tooltip line.
 */
package diax.aps_raid_shrines.item;

import diax.aps_raid_shrines.shrine.ShrineType;
import diax.aps_raid_shrines.util.ShrineStacks;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * A Shrine Key whose name and tooltip depend on the shrine type carried by the stack.
 */
public class ShrineKeyItem extends class_1792 {

    public ShrineKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Static wrapper that both overrides below go through; null means the stack carries no shrine
     * type.
     */
    public static ShrineType typeOf(class_1799 stack) {
        return ShrineStacks.typeOf(stack);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        ShrineType type = typeOf(stack);
        return type == null ? super.method_7864(stack)
                : class_2561.method_43471("item.aps_raid_shrines.key_" + type.id());
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        ShrineType shrine = typeOf(stack);
        // Only typed keys get a line, keyed "tooltip.aps_raid_shrines.key_" plus the id; the
        // superclass tooltip is not called.
        if (shrine != null) {
            tooltip.add(class_2561.method_43471("tooltip.aps_raid_shrines.key_" + shrine.id())
                    .method_27692(class_124.field_1080));
        }
    }
}
