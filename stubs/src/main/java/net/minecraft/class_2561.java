/** Stand-in de Minecraft 1.21.1 : net.minecraft.text.Text (intermediary class_2561). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

/** Texte affichable : un contenu littéral, un style et des textes frères ajoutés à la suite. */
public interface class_2561 {

    /** literal */
    static class_5250 method_43470(String texte) {
        return new class_5250(texte);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** Contenu propre (sans les frères). */
    String contenu();

    class_2583 style();

    /** Textes ajoutés à la suite, dans l'ordre. */
    List<class_2561> freres();

    /** copy : copie modifiable (frères compris). */
    default class_5250 method_27661() {
        class_5250 c = new class_5250(contenu());
        c.definirStyle(style());
        for (class_2561 f : freres()) c.method_10852(f.method_27661());
        return c;
    }

    /** Texte plat, frères compris. */
    default String getString() {
        StringBuilder b = new StringBuilder(contenu());
        for (class_2561 f : freres()) b.append(f.getString());
        return b.toString();
    }

    /** Texte avec les codes « § » de l'ancien format (couleurs et styles effectifs). */
    default String formate() {
        StringBuilder b = new StringBuilder();
        formater(this, class_2583.VIDE, b);
        return b.toString();
    }

    private static void formater(class_2561 t, class_2583 parent, StringBuilder b) {
        class_2583 s = t.style().avecParent(parent);
        if (!t.contenu().isEmpty()) {
            b.append("\u00a7r");
            if (s.couleur() != null) b.append('\u00a7').append(s.couleur().code());
            if (Boolean.TRUE.equals(s.brouille())) b.append("\u00a7k");
            if (Boolean.TRUE.equals(s.gras())) b.append("\u00a7l");
            if (Boolean.TRUE.equals(s.barre())) b.append("\u00a7m");
            if (Boolean.TRUE.equals(s.souligne())) b.append("\u00a7n");
            if (Boolean.TRUE.equals(s.italique())) b.append("\u00a7o");
            b.append(t.contenu());
        }
        for (class_2561 f : t.freres()) formater(f, s, b);
    }
}
