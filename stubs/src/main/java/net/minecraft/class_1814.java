/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Rarity (intermediary class_1814). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Rareté d'un objet. */
public enum class_1814 implements class_3542 {
    field_8906("common"),       // COMMON
    field_8907("uncommon"),     // UNCOMMON
    field_8903("rare"),         // RARE
    field_8904("epic");         // EPIC

    private final String nom;

    class_1814(String nom) {
        this.nom = nom;
    }

    @Override
    public String method_15434() {
        return nom;
    }
}
