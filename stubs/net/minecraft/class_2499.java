/* Plain stand-in for Minecraft's NbtList. */
package net.minecraft;

import java.util.ArrayList;

/**
 * Accepts elements of mixed types, unlike Minecraft's list, which refuses one whose type differs
 * from those it holds.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override
    public byte method_10711() { return 9; }

    public class_2487 method_10602(int index) { return get(index) instanceof class_2487 c ? c : new class_2487(); }
}
