/* Plain stand-in for Brigadier's ArgumentCommandNode: a named node whose value its ArgumentType parses. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
        this.type = type;
    }

    public ArgumentType<T> getType() {
        return type;
    }
}
