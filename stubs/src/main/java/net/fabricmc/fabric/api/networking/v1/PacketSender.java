/** Stand-in de Fabric API : net.fabricmc.fabric.api.networking.v1.PacketSender (envoi de paquets ; vide ici, l'hôte n'a pas de réseau). */
package net.fabricmc.fabric.api.networking.v1;

/**
 * Empty here; Fabric API's PacketSender declares packet-sending methods.
 */
public interface PacketSender {
}
