/* Plain stand-in for Minecraft's Identifier (namespace:path). */
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String s, String allowed) {
        if (s.isEmpty()) return false;
        for (char c : s.toCharArray()) if (allowed.indexOf(c) < 0) return false;
        return true;
    }

    private static final String NS = "abcdefghijklmnopqrstuvwxyz0123456789_-.";

    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, NS) || !valid(path, NS + "/")) throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** Parses "ns:path" (or "path" in minecraft), throwing on an invalid id. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // An id starting with a colon throws here, its namespace being empty, whereas Minecraft
        // reads ":path" as minecraft:path.
        return colon < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
    }

    /** Like method_60654 but returns null on an invalid id. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() { return namespace; }

    public String method_12832() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
