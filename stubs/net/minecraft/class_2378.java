/* Plain stand-in for Minecraft's Registry: ids to values and back. */
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(byId.get(id)); }

    /** The id of a value, or the registry's default id (minecraft:air for items) when unregistered. */
    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null ? id : defaultId;
    }

    public Collection<T> values() { return byId.values(); }
}
