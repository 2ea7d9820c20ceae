/** Stand-in de Fabric API : net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents (connexion et déconnexion d'un joueur). */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Fabric API, this stub has no INIT event.
 */
public final class ServerPlayConnectionEvents {
    private ServerPlayConnectionEvents() {}

    /** Le joueur est prêt à jouer. */
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class,
            ecouteurs -> (gestionnaire, envoi, serveur) -> { for (Join e : ecouteurs) e.onPlayReady(gestionnaire, envoi, serveur); });

    /** Le joueur se déconnecte. */
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            ecouteurs -> (gestionnaire, serveur) -> { for (Disconnect e : ecouteurs) e.onPlayDisconnect(gestionnaire, serveur); });

    @FunctionalInterface
    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }

    @FunctionalInterface
    public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }
}
