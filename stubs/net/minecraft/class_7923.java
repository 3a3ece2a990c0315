/* Plain stand-in for Minecraft's Registries. */
package net.minecraft;

/**
 * Unlike Minecraft's Registries, holds only five registries.
 */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(null);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(null);

    private class_7923() { }
}
