/* Plain stand-in for Minecraft's Entity: id, world, position, rotation, removal. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private boolean removed;
    private boolean noGravity;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public boolean method_5740() { return noGravity; }

    /**
     * Velocity is dropped in this stub; Minecraft stores it and moves the entity by it.
     */
    public void method_18800(double vx, double vy, double vz) { }

    public void method_31472() {
        removed = true;
        if (world != null) world.entities.remove(uuid);
    }

    public boolean method_31481() { return removed; }

    public class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }

    public class_2561 method_5476() { return method_5477(); }

    /**
     * Always null here; Minecraft builds a command source for the entity.
     */
    public class_2168 method_5671() { return null; }
}
