/* Plain stand-in for Minecraft's ParticleEffect. */
package net.minecraft;

public final class class_2394 { }
