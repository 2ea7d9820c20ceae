/** Stand-in de Minecraft 1.21.1 : net.minecraft.text.Text (intermediary class_2561). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.List;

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
}
