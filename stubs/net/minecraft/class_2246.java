/* Plain stand-in for Minecraft's Blocks: the few vanilla blocks the mod and the stand-in world use. */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6f)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.method_9637().method_9629(50f, 1200f)));

    private class_2246() { }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }
}
