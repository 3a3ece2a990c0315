/* Plain stand-in for Minecraft's ItemScatterer. */
package net.minecraft;

public final class class_1264 {
    private class_1264() { }

    /**
     * Spawns one entity holding the whole stack at the exact point, where Minecraft splits it into
     * randomly offset pieces.
     */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        world.method_8649(new class_1542(world, x, y, z, stack));
    }
}
