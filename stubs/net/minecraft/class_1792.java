/* Plain stand-in for Minecraft's Item: settings (stack size, default components), name and tooltip. */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() { return this; }

    public int method_7882() { return settings.maxCount; }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }

    public class_2561 method_7864(class_1799 stack) { return method_7848(); }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) { }

    /** Places or uses the item on a block; plain items do nothing. */
    public class_1269 method_7884(class_1750 context) { return class_1269.field_5811; }

    public static class class_1793 {
        int maxCount = 64;
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() { };
    }
}
