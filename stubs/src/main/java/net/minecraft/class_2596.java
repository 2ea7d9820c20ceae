/** Stand-in de Minecraft 1.21.1 : net.minecraft.network.packet.Packet (intermediary class_2596). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Paquet envoyé au client (l'hôte l'affiche au lieu de l'envoyer). */
public interface class_2596<T> {
}
