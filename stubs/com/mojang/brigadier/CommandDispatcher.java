/* Plain stand-in for Brigadier's CommandDispatcher: holds the command tree and runs space-separated input against it. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Adds the literal under the root; a literal already there with the same name gets the new children merged in. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        // Returns the node kept in the tree, which after a merge is the earlier one; Brigadier
        // returns the freshly built node instead.
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (true) {
            node = parseChild(node, reader, source, arguments, input);
            if (!reader.canRead()) {
                break;
            }
            reader.skip(); // the single space separating this node from the next
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(UNKNOWN + ": " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments, String input) throws CommandSyntaxException {
        if (!reader.canRead()) {
            throw new CommandSyntaxException(UNKNOWN + ": " + input);
        }
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source)) {
                return child;
            }
        }
        CommandSyntaxException argumentError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = argument.getType().parse(reader);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, found '"
                            + reader.getRemaining() + "'");
                }
                arguments.put(child.getName(), value);
                return child;
            } catch (CommandSyntaxException e) {
                if (argumentError == null) {
                    argumentError = e;
                }
            }
        }
        if (argumentError != null) {
            throw argumentError;
        }
        throw new CommandSyntaxException(UNKNOWN + ": " + input);
    }
}
