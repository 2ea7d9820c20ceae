/** Stand-in de Minecraft 1.21.1 : net.minecraft.enchantment.Enchantment (intermediary class_1887). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Enchantement : son nom et son niveau maximal (registre minecraft:enchantment, voir hote.Amorce.registres()). */
public final class class_1887 {
    private final class_2561 nom;
    private final int niveauMax;

    public class_1887(class_2561 nom, int niveauMax) {
        this.nom = nom;
        this.niveauMax = niveauMax;
    }

    public class_2561 nom() {
        return nom;
    }

    public int niveauMax() {
        return niveauMax;
    }

    @Override
    public String toString() {
        return "Enchantment " + nom.getString();
    }
}
