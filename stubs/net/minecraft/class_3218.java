// Stand-in for Minecraft's ServerWorld (class_3218): a named world of entities with its saved data.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 {
    private final MinecraftServer server;
    public final String name;
    public final List<class_1297> entities = new ArrayList<>();
    private final class_26 states;

    public class_3218(MinecraftServer server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.states = new class_26(dataFolder);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            // Positions are tested here, not Minecraft's bounding-box intersection.
            if (type.isInstance(entity) && box.method_1008(entity.x, entity.y, entity.z) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    // A player within the distance of the entity, or null.
    public class_3222 method_18460(class_1297 entity, double distance) {
        // Gives the first player in range; Minecraft gives the closest.
        for (class_1297 other : entities) {
            if (other instanceof class_3222 player && player.method_5858(entity) <= distance * distance) {
                return player;
            }
        }
        return null;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return states;
    }
}
