/* Plain stand-in for Minecraft's ItemPlacementContext: the position next to the clicked face. */
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1799 stack;
    private final class_2338 pos;

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        class_2338 hitPos = hit.method_17777();
        // This places into the hit block only when it is air; Minecraft does so for any
        // replaceable block.
        this.pos = world.method_8320(hitPos).method_26215() ? hitPos : hitPos.method_10093(hit.method_17780());
    }

    public class_2338 method_8037() { return pos; }

    public class_1937 method_8045() { return world; }

    public class_1799 method_8041() { return stack; }

    public class_1657 method_8036() { return player; }
}
