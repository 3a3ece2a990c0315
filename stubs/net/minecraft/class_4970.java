/* Plain stand-in for Minecraft's AbstractBlock: the default behaviour of the overridable block hooks, and its Settings. */
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    /**
     * Ignores the factory and returns an empty codec, unlike Minecraft, which builds a codec that
     * creates the block through it.
     */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>(); }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return new class_265(0, 0, 0, 1, 1, 1); }

    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    public class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighbor, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        float hardness;
        float resistance;
        boolean opaque = true;
        boolean dropsNothing;

        public static class_2251 method_9637() { return new class_2251(); }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.luminance = block.settings.luminance;
            copy.hardness = block.settings.hardness;
            copy.resistance = block.settings.resistance;
            copy.opaque = block.settings.opaque;
            copy.dropsNothing = block.settings.dropsNothing;
            return copy;
        }

        /**
         * The map colour, like the sound group given to method_9626, is ignored here; Minecraft
         * stores both in the settings.
         */
        public class_2251 method_31710(class_3620 color) { return this; }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) { return this; }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_42327() {
            this.dropsNothing = true;
            return this;
        }

        public class_2251 method_22488() {
            this.opaque = false;
            return this;
        }
    }
}
