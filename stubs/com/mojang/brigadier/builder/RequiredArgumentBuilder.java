// Stand-in for Brigadier's RequiredArgumentBuilder: a node matched by what its type parses.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;
    private SuggestionProvider<S> provider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.provider = provider;
        return this;
    }

    public Object parse(String token) throws CommandSyntaxException {
        return type.parse(token);
    }

    public List<String> offers(CommandContext<S> context) throws CommandSyntaxException {
        // With no provider this stub offers nothing, unlike Brigadier, which then asks the
        // argument type for its own suggestions.
        return provider == null ? List.of() : provider.getSuggestions(context, new SuggestionsBuilder()).join();
    }
}
