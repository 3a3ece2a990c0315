/* Plain stand-in for Minecraft's Vec3d. */
package net.minecraft;

public record class_243(double field_1352, double field_1351, double field_1350) { }
