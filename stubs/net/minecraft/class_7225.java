/* Plain stand-in for Minecraft's RegistryWrapper. */
package net.minecraft;

public interface class_7225 {
    interface class_7874 { }
}
