/* Plain stand-in for Minecraft's WorldView. */
package net.minecraft;

public interface class_4538 extends class_1922 { }
