/** Stand-in de Minecraft 1.21.1 : net.minecraft.text.MutableText (intermediary class_5250). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.UnaryOperator;

public final class class_5250 implements class_2561 {
    private final String contenu;
    private class_2583 style = class_2583.VIDE;
    private final List<class_2561> freres = new ArrayList<>();

    class_5250(String contenu) {
        this.contenu = contenu == null ? "" : contenu;
    }

    @Override
    public String contenu() {
        return contenu;
    }

    @Override
    public class_2583 style() {
        return style;
    }

    @Override
    public List<class_2561> freres() {
        // A read-only view; Minecraft's getSiblings returns the text's own list, so changes made
        // through it show up in the text.
        return Collections.unmodifiableList(freres);
    }

    public class_5250 definirStyle(class_2583 s) {
        this.style = s == null ? class_2583.VIDE : s;
        return this;
    }

    /** append */
    public class_5250 method_10852(class_2561 texte) {
        freres.add(texte);
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 f) {
        style = style.avecFormat(f);
        return this;
    }

    /** formatted (plusieurs codes) */
    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) style = style.avecFormat(f);
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> f) {
        return definirStyle(f.apply(style));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && contenu.equals(t.contenu) && style.equals(t.style) && freres.equals(t.freres);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contenu, style, freres);
    }

    @Override
    public String toString() {
        // Gives the plain string; Minecraft's MutableText.toString gives a debug form listing
        // content, style and siblings.
        return getString();
    }
}
