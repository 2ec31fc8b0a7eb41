// Stand-in for Brigadier's CommandDispatcher: walks the registered nodes token by token.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(input.split(" "), source, arguments);
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: '" + input + "'");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    // The completions of the input's last word.
    public List<String> complete(String input, S source) throws CommandSyntaxException {
        String[] tokens = input.split(" ", -1);
        String last = tokens[tokens.length - 1];
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(Arrays.copyOf(tokens, tokens.length - 1), source, arguments);
        CommandContext<S> context = new CommandContext<>(source, arguments);
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.children) {
            if (child.requirement.test(source)) {
                for (String offer : child.offers(context)) {
                    if (offer.startsWith(last)) {
                        completions.add(offer);
                    }
                }
            }
        }
        return completions;
    }

    private ArgumentBuilder<S, ?> walk(String[] tokens, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String token : tokens) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException refusal = new CommandSyntaxException("Unknown command at '" + token + "'");
            for (ArgumentBuilder<S, ?> child : node.children) {
                Object value;
                try {
                    value = child.parse(token);
                } catch (CommandSyntaxException e) {
                    if (child.requirement.test(source)) {
                        refusal = e;
                    }
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if (!child.requirement.test(source)) {
                    // A node whose requirement fails is reported as not permitted in this stub;
                    // real Brigadier skips such nodes, so the input reads as unknown.
                    refusal = new CommandSyntaxException("Not permitted: '" + token + "'");
                    continue;
                }
                arguments.put(child.name, value);
                next = child;
                break;
            }
            if (next == null) {
                throw refusal;
            }
            node = next;
        }
        return node;
    }
}
