/* Plain stand-in for Minecraft's Block: builds its states from appendProperties, default hooks for placement, breaking and picking. */
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        stateManager = new class_2689<>(this, List.copyOf(builder.properties));
        defaultState = stateManager.method_11664();
    }

    /**
     * Null here; Minecraft's Block returns a codec built from its settings.
     */
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    public final class_2680 method_9564() { return defaultState; }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }

    /**
     * Returns the state with no break particles or game event, both of which Minecraft's Block
     * adds.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(this); }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public class_1792 method_8389() { return class_1792.BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162); }

    @Override
    public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
