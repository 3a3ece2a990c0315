/* Plain stand-in for Minecraft's ServerPlayerInteractionManager: use on a block in the 1.21.1 order, and breaking a block. */
package net.minecraft;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) { this.player = player; }

    /** One hand's use on a block: item use first, the block's own use for the main hand, then the held item (a BlockItem places). */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        class_9062 itemResult = stack.method_7960() ? class_9062.field_47731 : state.method_55780(stack, world, player, hand, hit);
        if (itemResult.method_55644()) return class_1269.field_5812;
        if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
            class_1269 result = state.method_55781(world, player, hit);
            if (result.method_23665()) return result;
        }
        if (!stack.method_7960()) return stack.method_7909().method_7884(new class_1750(world, player, hand, stack, hit));
        return class_1269.field_5811;
    }

    /** A right click on a block: main hand, then off hand, until one is accepted. */
    public class_1269 use(class_3965 hit) {
        for (class_1268 hand : class_1268.values()) {
            class_1269 result = method_14262(player, player.method_51469(), player.method_5998(hand), hand, hit);
            if (result.method_23665() || result == class_1269.field_5814) return result;
        }
        return class_1269.field_5811;
    }

    /** Breaks a block: the block's onBreak, then its removal. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        state.method_26204().method_9576(world, pos, state, player);
        return world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }
}
