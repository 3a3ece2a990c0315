/* Plain stand-in for Minecraft's BlockEntity: type, position, cached state, NBT save and load. */
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 cachedState;
    class_1937 world;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }

    public class_2338 method_11016() { return pos; }

    public class_2680 method_11010() { return cachedState; }

    public class_1937 method_10997() { return world; }

    public void method_5431() {
        if (world != null) cachedState = world.method_8320(pos);
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) { }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) { }

    /** Writes the entity's data, as the game does when the chunk is saved. */
    public class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    /** Reads saved data back, as the game does when the chunk is loaded. */
    public void method_58690(class_2487 nbt, class_7225.class_7874 registries) { method_11014(nbt, registries); }
}
