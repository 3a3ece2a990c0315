/* Plain stand-in for Minecraft's ComponentType (data component types) and its builder. */
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() { }

    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    public static class class_9332<T> {
        public class_9332<T> method_57881(Codec<T> codec) { return this; }

        public class_9332<T> method_57882(class_9139<T> packetCodec) { return this; }

        public class_9331<T> method_57880() { return new class_9331<>(); }
    }
}
