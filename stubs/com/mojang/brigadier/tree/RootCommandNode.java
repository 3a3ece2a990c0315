/* Plain stand-in for Brigadier's RootCommandNode: the nameless top of the tree, usable by every source. */
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", source -> true, null);
    }
}
