// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, and where its answers go.
package net.minecraft;

import java.util.function.Consumer;

public class class_2168 {
    private final int level;
    private final class_3218 world;
    private final Consumer<String> output;

    public class_2168(int level, class_3218 world, Consumer<String> output) {
        this.level = level;
        this.world = world;
        this.output = output;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public void method_9226(class_2561 message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft relays true ones to other operators.
        output.accept(message.text);
    }

    public void method_9213(class_2561 message) {
        output.accept(message.text);
    }
}
