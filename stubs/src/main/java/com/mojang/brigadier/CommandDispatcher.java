// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> node) {
        root.then(node);
    }

    public int execute(String line, S source) {
        return root.run(line.trim().split(" +"), 0, source, new HashMap<>());
    }
}
