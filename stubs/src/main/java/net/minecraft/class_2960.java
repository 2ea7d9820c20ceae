/** Stand-in de Minecraft 1.21.1 : net.minecraft.util.Identifier (intermediary class_2960). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public final class class_2960 {
    private final String espace;
    private final String chemin;

    private class_2960(String espace, String chemin) {
        // An empty namespace or path is rejected here, although Minecraft's character checks let
        // it through; failures throw IllegalArgumentException where Minecraft throws
        // InvalidIdentifierException.
        if (!valide(espace, false) || !valide(chemin, true)) {
            throw new IllegalArgumentException("Identifiant invalide : " + espace + ":" + chemin);
        }
        this.espace = espace;
        this.chemin = chemin;
    }

    private static boolean valide(String s, boolean chemin) {
        if (s == null || s.isEmpty()) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || chemin && c == '/';
            if (!ok) return false;
        }
        return true;
    }

    /** of("espace:chemin") ; sans « : », l'espace est minecraft. */
    public static class_2960 method_60654(String texte) {
        int i = texte.indexOf(':');
        if (i < 0) return new class_2960("minecraft", texte);
        return new class_2960(i == 0 ? "minecraft" : texte.substring(0, i), texte.substring(i + 1));
    }

    /** of(espace, chemin) */
    public static class_2960 method_60655(String espace, String chemin) {
        return new class_2960(espace, chemin);
    }

    /** Comme method_60654, mais null si le texte n'est pas un identifiant valide. */
    public static class_2960 essayer(String texte) {
        try {
            return texte == null ? null : method_60654(texte);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** getNamespace */
    public String method_12836() {
        return espace;
    }

    /** getPath */
    public String method_12832() {
        return chemin;
    }

    @Override
    public String toString() {
        return espace + ":" + chemin;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && espace.equals(id.espace) && chemin.equals(id.chemin);
    }

    @Override
    public int hashCode() {
        return 31 * espace.hashCode() + chemin.hashCode();
    }
}
