/* Plain stand-in for Brigadier's IntegerArgumentType: one whole word read as an int with a lower bound. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Takes the whole word up to a space; Brigadier reads only number characters, so for "5x"
        // it parses 5 and then fails the whitespace check.
        String word = reader.readUnquotedString();
        if (word.isEmpty()) {
            throw new CommandSyntaxException("Expected integer");
        }
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        if (value < minimum) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + value);
        }
        return value;
    }
}
