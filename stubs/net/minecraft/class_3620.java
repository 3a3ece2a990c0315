/* Plain stand-in for Minecraft's MapColor. */
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16022 = new class_3620();
    public static final class_3620 field_16014 = new class_3620();
}
