/** Stand-in de Fabric API : net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents (serveur démarré, serveur qui s'arrête). */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Fabric API, this stub has no SERVER_STARTING or SERVER_STOPPED event.
 */
public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {}

    /** Après le démarrage complet du serveur (mondes chargés). */
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class,
            ecouteurs -> serveur -> { for (ServerStarted e : ecouteurs) e.onServerStarted(serveur); });

    /** Au début de l'arrêt, joueurs encore connectés. */
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class,
            ecouteurs -> serveur -> { for (ServerStopping e : ecouteurs) e.onServerStopping(serveur); });

    @FunctionalInterface
    public interface ServerStarted { void onServerStarted(MinecraftServer server); }

    @FunctionalInterface
    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
}
