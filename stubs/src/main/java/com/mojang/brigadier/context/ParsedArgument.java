/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.context;

public class ParsedArgument<S, T> {

    private final T resultat;

    public ParsedArgument(T resultat) {
        this.resultat = resultat;
    }

    public T getResult() {
        return resultat;
    }
}
