/* Plain stand-in for Brigadier's LiteralCommandNode: a node matched by its name as an exact word. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        super(literal, requirement, command);
    }

    public String getLiteral() {
        return getName();
    }
}
