// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by its own name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import java.util.List;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String name) {
        super(name);
    }

    public Object parse(String token) {
        return token.equals(name) ? token : null;
    }

    public List<String> offers(CommandContext<S> context) {
        return List.of(name);
    }
}
