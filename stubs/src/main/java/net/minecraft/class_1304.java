/** Stand-in de Minecraft 1.21.1 : net.minecraft.entity.EquipmentSlot (intermediary class_1304). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Emplacement d'équipement. */
public enum class_1304 implements class_3542 {
    field_6173("mainhand", false, 0),  // MAINHAND
    field_6171("offhand", false, 1),   // OFFHAND
    field_6166("feet", true, 0),       // FEET
    field_6172("legs", true, 1),       // LEGS
    field_6174("chest", true, 2),      // CHEST
    field_6169("head", true, 3);       // HEAD

    private final String nom;
    private final boolean armure;
    private final int index;

    class_1304(String nom, boolean armure, int index) {
        this.nom = nom;
        this.armure = armure;
        this.index = index;
    }

    /** Vrai pour les 4 emplacements d'armure. */
    public boolean armure() {
        return armure;
    }

    /** Index dans son groupe : mains 0-1 (principale, secondaire), armure 0-3 (pieds → tête). */
    public int index() {
        return index;
    }

    @Override
    public String method_15434() {
        return nom;
    }
}
