// Stand-in for Brigadier's IntegerArgumentType: a whole number within min..max.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return token -> {
            int value;
            try {
                value = Integer.parseInt(token);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + token + "'");
            }
            if (value < min || value > max) {
                // Brigadier words this as must not be less or more than, not between.
                throw new CommandSyntaxException("Integer must be between " + min + " and " + max + ", found " + value);
            }
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.getArgument(name);
    }
}
