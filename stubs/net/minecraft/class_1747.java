/* Plain stand-in for Minecraft's BlockItem: places its block through getPlacementState, canPlaceAt and onPlaced. */
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    @Override
    public String method_7876() { return block.method_9539(); }

    @Override
    public class_1269 method_7884(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 world = ctx.method_8045();
        if (!world.method_8320(pos).method_26166(ctx)) return class_1269.field_5814;
        class_2680 state = block.method_9605(ctx);
        if (state == null || !state.method_26184(world, pos)) return class_1269.field_5814;
        class_1799 stack = ctx.method_8041();
        // There is no entity collision check, placement sound or game event here, unlike
        // Minecraft's BlockItem.
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, state, ctx.method_8036(), stack);
        class_1657 player = ctx.method_8036();
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.field_5812;
    }
}
