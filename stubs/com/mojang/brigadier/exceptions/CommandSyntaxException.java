/* Plain stand-in for Brigadier's CommandSyntaxException: a parse or lookup failure with a readable message. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
