/** Stand-in de Minecraft 1.21.1 : net.minecraft.screen.ScreenHandlerType (intermediary class_3917). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

/** Type d'écran : ici les six coffres génériques de 9 colonnes. */
public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = new class_3917<>("minecraft:generic_9x1", 1);
    public static final class_3917<class_1707> field_18665 = new class_3917<>("minecraft:generic_9x2", 2);
    public static final class_3917<class_1707> field_17326 = new class_3917<>("minecraft:generic_9x3", 3);
    public static final class_3917<class_1707> field_18666 = new class_3917<>("minecraft:generic_9x4", 4);
    public static final class_3917<class_1707> field_18667 = new class_3917<>("minecraft:generic_9x5", 5);
    public static final class_3917<class_1707> field_17327 = new class_3917<>("minecraft:generic_9x6", 6);

    private final String id;
    private final int lignes;

    private class_3917(String id, int lignes) {
        this.id = id;
        this.lignes = lignes;
    }

    public String id() {
        return id;
    }

    /** Nombre de lignes de 9 cases. */
    public int lignes() {
        return lignes;
    }

    /** Le type générique qui a ce nombre de lignes (1 à 6). */
    public static class_3917<class_1707> generique(int lignes) {
        return switch (lignes) {
            case 1 -> field_18664;
            case 2 -> field_18665;
            case 3 -> field_17326;
            case 4 -> field_18666;
            case 5 -> field_18667;
            case 6 -> field_17327;
            default -> throw new IllegalArgumentException("de 1 à 6 lignes : " + lignes);
        };
    }

    @Override
    public String toString() {
        return id;
    }
}
