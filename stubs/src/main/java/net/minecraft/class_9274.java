/** Stand-in de Minecraft 1.21.1 : net.minecraft.component.type.AttributeModifierSlot (intermediary class_9274). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Emplacement(s) où un modificateur d'attribut s'applique. */
public enum class_9274 implements class_3542 {
    field_49216("any"),       // ANY
    field_49217("mainhand"),  // MAINHAND
    field_49218("offhand"),   // OFFHAND
    field_49219("hand"),      // HAND
    field_49220("feet"),      // FEET
    field_49221("legs"),      // LEGS
    field_49222("chest"),     // CHEST
    field_49223("head"),      // HEAD
    field_49224("armor"),     // ARMOR
    field_49225("body");      // BODY

    private final String nom;

    class_9274(String nom) {
        this.nom = nom;
    }

    /** L'emplacement d'équipement est-il couvert ? */
    public boolean accepte(class_1304 e) {
        return switch (this) {
            case field_49216 -> true;
            case field_49217 -> e == class_1304.field_6173;
            case field_49218 -> e == class_1304.field_6171;
            case field_49219 -> e == class_1304.field_6173 || e == class_1304.field_6171;
            case field_49220 -> e == class_1304.field_6166;
            case field_49221 -> e == class_1304.field_6172;
            case field_49222 -> e == class_1304.field_6174;
            case field_49223 -> e == class_1304.field_6169;
            case field_49224 -> e.armure();
            case field_49225 -> false; // pas d'emplacement « corps » (animaux) ici
        };
    }

    @Override
    public String method_15434() {
        return nom;
    }
}
