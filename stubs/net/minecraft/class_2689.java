/* Plain stand-in for Minecraft's StateManager: builds every combination of the added properties once. */
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    final List<class_2769<?>> properties;
    final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new LinkedHashMap<>();

    class_2689(class_2248 owner, List<class_2769<?>> properties) {
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> combo : combos) states.put(combo, new class_2680(owner, combo, this));
    }

    @SuppressWarnings("unchecked")
    public S method_11664() { return (S) states.values().iterator().next(); }

    public static class class_2690<O, S> {
        final List<class_2769<?>> properties = new ArrayList<>();

        /**
         * Adds without checks, unlike Minecraft, which throws on a property name added twice or
         * not matching its allowed pattern.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
