/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.hit.EntityHitResult (intermediary class_3966). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Entité visée (l'hôte passe null). */
public class class_3966 {
}
