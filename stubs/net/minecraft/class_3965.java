/* Plain stand-in for Minecraft's BlockHitResult. */
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_243 pos;
    private final class_2350 side;
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(pos, side, blockPos, false, insideBlock);
    }

    /**
     * The insideBlock argument is dropped here, while Minecraft keeps it for its inside-block
     * query.
     */
    private class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean missed, boolean insideBlock) {
        this.pos = pos;
        this.side = side;
        this.blockPos = blockPos;
        this.missed = missed;
    }

    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { return new class_3965(pos, side, blockPos, true, false); }

    public class_3965 method_29328(class_2338 other) { return new class_3965(pos, side, other, missed, false); }

    public class_2338 method_17777() { return blockPos; }

    public class_2350 method_17780() { return side; }

    @Override
    public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }
}
