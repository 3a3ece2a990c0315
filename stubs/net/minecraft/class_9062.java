/* Plain stand-in for Minecraft's ItemActionResult. */
package net.minecraft;

public enum class_9062 {
    field_47728, field_47729, field_47731, field_47732, field_47733;

    public boolean method_55644() { return this == field_47728 || this == field_47729; }
}
