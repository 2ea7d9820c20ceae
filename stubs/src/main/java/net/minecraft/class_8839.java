/** Stand-in de Minecraft 1.21.1 : interface intermediary class_8839 (source de commande qui s'exécute, déclare hasPermissionLevel). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_8839 {
    boolean method_9259(int niveau);
}
