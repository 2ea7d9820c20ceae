/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier.context;

/** Valeur lue pour un argument, avec sa place dans la ligne. */
public class ParsedArgument<S, T> {

    private final int debut;
    private final int fin;
    private final T resultat;

    public ParsedArgument(int debut, int fin, T resultat) {
        this.debut = debut;
        this.fin = fin;
        this.resultat = resultat;
    }

    public int getStart() {
        return debut;
    }

    public int getEnd() {
        return fin;
    }

    public T getResult() {
        return resultat;
    }
}
