/* Plain stand-in for Minecraft's PlayerEntity: inventory and hands, creative flag, permission level, received messages, view ray trace. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private boolean creative;
    private int permissionLevel;
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, String name) {
        super(null, world);
        this.name = name;
    }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.offHand; }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.field_7547[inventory.field_7545] = stack;
        else inventory.offHand = stack;
    }

    public boolean method_7337() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    public boolean method_5687(int level) { return permissionLevel >= level; }

    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    int permissionLevel() { return permissionLevel; }

    /**
     * The overlay flag is ignored here, so action-bar and chat messages land in the same list.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** Traces from the eyes along the view against block outline shapes, in steps of a hundredth of a block. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        double f = Math.toRadians(method_36455()), g = Math.toRadians(-method_36454());
        double dx = Math.sin(g) * Math.cos(f), dy = -Math.sin(f), dz = Math.cos(g) * Math.cos(f);
        double ex = method_23317(), ey = method_23318() + 1.62, ez = method_23321();
        for (double t = 0; t <= maxDistance; t += 0.01) {
            double x = ex + dx * t, y = ey + dy * t, z = ez + dz * t;
            class_2338 pos = class_2338.method_49637(x, y, z);
            class_2680 state = world.method_8320(pos);
            if (!state.method_26215() && state.method_26218(world, pos).contains(x - pos.method_10263(), y - pos.method_10264(), z - pos.method_10260())) {
                // The hit always reports the up face and includeFluids is ignored; Minecraft
                // reports the face the ray enters and can stop at fluids.
                return new class_3965(new class_243(x, y, z), class_2350.field_11036, pos, false);
            }
        }
        return class_3965.method_17778(new class_243(ex + dx * maxDistance, ey + dy * maxDistance, ez + dz * maxDistance), class_2350.field_11036, class_2338.method_49637(ex, ey, ez));
    }
}
