/* Plain stand-in for Minecraft's NbtCompound: typed values by key. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Values are plain Java objects here, a UUID kept whole, unlike Minecraft, which stores NBT
 * elements and a UUID as four ints.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte method_10711() { return 10; }

    public boolean method_10545(String key) { return values.containsKey(key); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_25927(String key, UUID value) { values.put(key, value); }

    public void method_10566(String key, class_2520 value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public UUID method_25926(String key) {
        if (values.get(key) instanceof UUID id) return id;
        throw new IllegalArgumentException("Expected UUID at " + key);
    }

    /** The list under key when its elements have the given type id, else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (values.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type)) return list;
        return new class_2499();
    }

    @Override
    public String toString() { return values.toString(); }
}
