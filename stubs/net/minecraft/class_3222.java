/* Plain stand-in for Minecraft's ServerPlayerEntity. */
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(class_3218 world, String name) { super(world, name); }

    public class_3218 method_51469() { return (class_3218) world; }

    @Override
    public class_2168 method_5671() {
        return new class_2168(this, method_51469(), method_19538(), permissionLevel(), method_51469().method_8503());
    }
}
