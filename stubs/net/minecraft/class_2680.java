/* Plain stand-in for Minecraft's BlockState: a block with one value per property, forwarding to the block. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final class_2689<class_2248, class_2680> manager;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values, class_2689<?, ?> manager) {
        this.block = block;
        this.values = values;
        @SuppressWarnings("unchecked") class_2689<class_2248, class_2680> m = (class_2689<class_2248, class_2680>) manager;
        this.manager = m;
    }

    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 other) { return block == other; }

    /**
     * Only this one air block counts here, while Minecraft also treats its other air variants,
     * such as cave air, as air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + block);
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        class_2680 state = manager.states.get(copy);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " to " + value);
        return state;
    }

    public int method_26213() { return block.settings.luminance.applyAsInt(this); }

    /** Only air is replaced by a placement. */
    public boolean method_26166(class_1750 ctx) { return method_26215(); }

    /** A face is solid and full when the block is not air and its outline fills the whole cube. */
    public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
        return !method_26215() && block.method_9530(this, world, pos, null).method_1110();
    }

    public boolean method_26184(class_4538 world, class_2338 pos) { return block.method_9558(this, world, pos); }

    /**
     * Passes a null shape context where Minecraft passes an absent one, so an override that calls
     * the context gets null here.
     */
    public class_265 method_26218(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, null); }

    public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
        return block.method_55765(stack, this, world, hit.method_17777(), player, hand, hit);
    }

    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.method_17777(), player, hit);
    }

    @Override
    public String toString() { return block + values.toString(); }
}
