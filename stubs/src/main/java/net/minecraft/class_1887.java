/** Stand-in de Minecraft 1.21.1 : net.minecraft.enchantment.Enchantment (intermediary class_1887). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_1887 {
    private final class_2561 nom;

    public class_1887(class_2561 nom) {
        this.nom = nom;
    }

    @Override
    public String toString() {
        return "Enchantment " + nom.getString();
    }
}
