/* Plain stand-in for Minecraft's ItemEntity: a stack lying in the world. */
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(null, world);
        this.stack = stack;
        method_24203(x, y, z);
    }

    public class_1799 method_6983() { return stack; }

    public void method_6989() { pickupDelay = Short.MAX_VALUE; }

    public boolean cannotPickup() { return pickupDelay > 0; }
}
