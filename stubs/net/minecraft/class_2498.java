/* Plain stand-in for Minecraft's BlockSoundGroup. */
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11544 = new class_2498();
    public static final class_2498 field_29033 = new class_2498();
}
