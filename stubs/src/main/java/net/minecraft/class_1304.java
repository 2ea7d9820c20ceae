/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.EquipmentSlot (intermediary class_1304). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Emplacement d'équipement. */
public enum class_1304 implements class_3542 {
    field_6173("mainhand", false),  // MAINHAND
    field_6171("offhand", false),   // OFFHAND
    field_6166("feet", true),       // FEET
    field_6172("legs", true),       // LEGS
    field_6174("chest", true),      // CHEST
    field_6169("head", true);       // HEAD

    private final String nom;
    private final boolean armure;

    class_1304(String nom, boolean armure) {
        this.nom = nom;
        this.armure = armure;
    }

    /** Vrai pour les 4 emplacements d'armure. */
    public boolean armure() {
        return armure;
    }

    @Override
    public String method_15434() {
        return nom;
    }
}
