/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.entity.BlockEntity (intermediary class_2586). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Entité de bloc (aucune dans l'hôte : les événements de cassage reçoivent null). */
public abstract class class_2586 {
    public void method_5431() {
    }
}
