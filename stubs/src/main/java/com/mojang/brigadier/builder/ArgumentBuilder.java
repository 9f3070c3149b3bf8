// Brigadier stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.*;
import java.util.function.*;

public class ArgumentBuilder<S> {
    private final String name;
    private final Function<String, ?> parser;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, Function<String, ?> parser) {
        this.name = name;
        this.parser = parser;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public int run(String[] words, int next, S source, Map<String, Object> arguments) {
        if (next == words.length && command != null) {
            return command.applyAsInt(new CommandContext<>(source, arguments));
        }
        for (ArgumentBuilder<S> child : children) {
            if (next < words.length && child.requirement.test(source) && (child.parser != null || child.name.equals(words[next]))) {
                if (child.parser != null) {
                    arguments.put(child.name, child.parser.apply(words[next]));
                }
                return child.run(words, next + 1, source, arguments);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command");
    }
}
