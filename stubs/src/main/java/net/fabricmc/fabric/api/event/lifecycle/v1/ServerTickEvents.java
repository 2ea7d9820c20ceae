/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents (fin de chaque tick du serveur). */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * No START_SERVER_TICK or world tick events here, unlike Fabric API.
 */
public final class ServerTickEvents {
    private ServerTickEvents() {}

    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class,
            ecouteurs -> serveur -> { for (EndTick e : ecouteurs) e.onEndTick(serveur); });

    @FunctionalInterface
    public interface EndTick { void onEndTick(MinecraftServer server); }
}
