/** Stand-in de Minecraft 1.21.1 : net.minecraft.inventory.Inventory (intermediary class_1263). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int indice);

    void method_5447(int indice, class_1799 pile);

    void method_5431();
}
