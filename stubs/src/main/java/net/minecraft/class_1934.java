/** Stand-in de Minecraft 1.21.1 : net.minecraft.world.GameMode (intermediary class_1934). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public enum class_1934 implements class_3542 {
    field_9215("survival"),
    field_9220("creative"),
    field_9216("adventure"),
    field_9219("spectator");

    private final String nom;

    class_1934(String nom) {
        this.nom = nom;
    }

    @Override
    public String method_15434() {
        return nom;
    }

    /** Le mode de ce nom (« survival »…), sinon {@code defaut}. */
    public static class_1934 method_8378(String nom, class_1934 defaut) {
        for (class_1934 m : values()) if (m.nom.equals(nom)) return m;
        return defaut;
    }
}
