/* Plain stand-in for Minecraft's PlayerInventory: 36 main slots, the selected hotbar slot and the off hand. */
package net.minecraft;

public class class_1661 {
    public final class_1799[] field_7547 = new class_1799[36];
    public class_1799 offHand = class_1799.field_8037;
    public int field_7545;
    private final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
        java.util.Arrays.fill(field_7547, class_1799.field_8037);
    }

    public class_1799 method_7391() { return field_7547[field_7545]; }

    /** Merges the stack into matching slots, then empty ones; what does not fit is dropped at the player. */
    public void method_7398(class_1799 stack) {
        // Merging scans main slots in index order and never fills the off hand, unlike Minecraft,
        // which first tries the selected slot and the off hand.
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < field_7547.length && !stack.method_7960(); i++) {
                class_1799 slot = field_7547[i];
                if (pass == 0 && !slot.method_7960() && class_1799.method_31577(slot, stack)) {
                    int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7934(moved);
                } else if (pass == 1 && slot.method_7960()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7914());
                    field_7547[i] = stack.method_46651(moved);
                    stack.method_7934(moved);
                }
            }
        }
        if (!stack.method_7960()) {
            player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), stack));
        }
    }

    public int count(class_1792 item) {
        int total = offHand.method_31574(item) ? offHand.method_7947() : 0;
        for (class_1799 slot : field_7547) if (slot.method_31574(item)) total += slot.method_7947();
        return total;
    }
}
