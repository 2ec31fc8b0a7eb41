// Stand-in for Fabric API's ServerEntityWorldChangeEvents: fired after an entity moves to another world.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public class ServerEntityWorldChangeEvents {
    /**
     * Nothing here fires this event, unlike Fabric API, which fires it when an entity changes
     * world.
     */
    public static final Event<AfterEntityChange> AFTER_ENTITY_CHANGE_WORLD = new Event<>(listeners -> (originalEntity, newEntity, origin, destination) -> {
        for (AfterEntityChange listener : listeners) {
            listener.afterChangeWorld(originalEntity, newEntity, origin, destination);
        }
    });

    public interface AfterEntityChange {
        void afterChangeWorld(class_1297 originalEntity, class_1297 newEntity, class_3218 origin, class_3218 destination);
    }
}
