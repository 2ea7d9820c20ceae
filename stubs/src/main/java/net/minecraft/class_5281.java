/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.StructureWorldAccess (intermediary class_5281). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_5281 extends class_1936 {
    long method_8412();
}
