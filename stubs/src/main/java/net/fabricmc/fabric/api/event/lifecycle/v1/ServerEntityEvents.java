/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents (entité chargée dans un monde du serveur). */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

/**
 * Unlike Fabric API, this stub has no ENTITY_UNLOAD event.
 */
public final class ServerEntityEvents {
    private ServerEntityEvents() {}

    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class,
            ecouteurs -> (entite, monde) -> { for (Load e : ecouteurs) e.onLoad(entite, monde); });

    @FunctionalInterface
    public interface Load { void onLoad(class_1297 entity, class_3218 world); }
}
