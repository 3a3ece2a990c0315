/* Plain stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
package net.minecraft;

/**
 * Each is a bare object, unlike Minecraft's registered sound events.
 */
public final class class_3417 {
    public static final class_3414 field_14792 = new class_3414();
    public static final class_3414 field_14865 = new class_3414();
    public static final class_3414 field_26980 = new class_3414();
    public static final class_3414 field_14703 = new class_3414();
    public static final class_3414 field_14981 = new class_3414();
    public static final class_3414 field_15024 = new class_3414();
    public static final class_3414 field_15195 = new class_3414();

    private class_3417() { }
}
