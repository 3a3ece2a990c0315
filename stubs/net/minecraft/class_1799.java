/* Plain stand-in for Minecraft's ItemStack: an item, a count and per-stack data components. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item.settings.components);
    }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7934(int amount) { count -= amount; }

    /**
     * Read from the item's settings, so a stack's own components never change it, unlike
     * Minecraft, where it comes from the stack's max stack size component.
     */
    public int method_7914() { return item.method_7882(); }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public class_1799 method_46651(int newCount) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, newCount);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7972() { return method_46651(count); }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public class_2561 method_7964() { return item.method_7864(this); }

    /** The lines a player sees when hovering: the name, then the item's own tooltip lines. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Only the name and the item's own lines; Minecraft also adds component lines such as
        // enchantments and lore.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        item.method_7851(this, context, lines, type);
        return lines;
    }

    @Override
    public String toString() { return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()); }
}
