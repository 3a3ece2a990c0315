/* Plain stand-in for Minecraft's PacketCodec. */
package net.minecraft;

public final class class_9139<V> { }
