/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier;

/**
 * No toString here, unlike Brigadier, whose toString returns the text.
 */
public class LiteralMessage implements Message {

    private final String texte;

    public LiteralMessage(String texte) {
        this.texte = texte;
    }

    @Override
    public String getString() {
        return texte;
    }
}
