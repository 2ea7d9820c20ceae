/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.StructureWorldAccess (intermediary class_5281). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Monde serveur où l'on construit : il connaît sa graine. */
public interface class_5281 extends class_1936 {
    long method_8412();
}
