// Stand-in for Brigadier's StringArgumentType: a single word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static ArgumentType<String> word() {
        // Any token is taken here; Brigadier's word() accepts only letters, digits and the
        // characters _ - . +.
        return token -> token;
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.getArgument(name);
    }
}
