/* Plain stand-in for Minecraft's ParticleTypes: the particle kinds the mod spawns. */
package net.minecraft;

/**
 * Each is a bare object, unlike Minecraft's registered particle types.
 */
public final class class_2398 {
    public static final class_2394 field_11221 = new class_2394();
    public static final class_2394 field_11216 = new class_2394();
    public static final class_2394 field_17909 = new class_2394();
    public static final class_2394 field_11220 = new class_2394();
    public static final class_2394 field_11207 = new class_2394();
    public static final class_2394 field_11214 = new class_2394();
    public static final class_2394 field_11215 = new class_2394();
    public static final class_2394 field_22246 = new class_2394();
    public static final class_2394 field_11248 = new class_2394();

    private class_2398() { }
}
