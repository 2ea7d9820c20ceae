/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.vehicle.VehicleInventory (intermediary class_7265). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Véhicule à inventaire : déclare la position et le monde (aucune entité de l'hôte n'en est un). */
public interface class_7265 {
    class_243 method_19538();

    class_1937 method_37908();
}
