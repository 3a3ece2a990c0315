/* Plain stand-in for Minecraft's PacketCodecs. */
package net.minecraft;

public final class class_9135 {
    public static final class_9139<String> field_48554 = new class_9139<>();

    private class_9135() { }
}
