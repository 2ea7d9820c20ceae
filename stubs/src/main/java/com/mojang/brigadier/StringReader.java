/** Stand-in de Brigadier (com.mojang.brigadier) : remplacement simple et fonctionnel, écrit d'après ses appelants. */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringReader {

    /**
     * Real Brigadier takes these two errors from CommandSyntaxException.BUILT_IN_EXCEPTIONS
     * (readerExpectedInt, readerInvalidInt), while this stub keeps private copies with the same
     * wording.
     */
    private static final SimpleCommandExceptionType ENTIER_ATTENDU =
            new SimpleCommandExceptionType(new LiteralMessage("Expected integer"));
    private static final DynamicCommandExceptionType ENTIER_INVALIDE =
            new DynamicCommandExceptionType(v -> new LiteralMessage("Invalid integer '" + v + "'"));

    private final String texte;
    private int curseur;

    public StringReader(String texte) {
        this.texte = texte;
    }

    /** Copie indépendante (même texte, même curseur). */
    public StringReader(StringReader autre) {
        this.texte = autre.texte;
        this.curseur = autre.curseur;
    }

    public String getString() {
        return texte;
    }

    public int getCursor() {
        return curseur;
    }

    public void setCursor(int curseur) {
        this.curseur = curseur;
    }

    public int getTotalLength() {
        return texte.length();
    }

    public String getRemaining() {
        return texte.substring(curseur);
    }

    public boolean canRead(int longueur) {
        return curseur + longueur <= texte.length();
    }

    public boolean canRead() {
        return canRead(1);
    }

    public char peek() {
        return texte.charAt(curseur);
    }

    public void skip() {
        curseur++;
    }

    public static boolean isAllowedNumber(char c) {
        return c >= '0' && c <= '9' || c == '.' || c == '-';
    }

    /** Caractères admis dans un mot non entre guillemets (comme Brigadier). */
    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public int readInt() throws CommandSyntaxException {
        int debut = curseur;
        while (canRead() && isAllowedNumber(peek())) {
            skip();
        }
        String nombre = texte.substring(debut, curseur);
        if (nombre.isEmpty()) {
            throw ENTIER_ATTENDU.createWithContext(this);
        }
        try {
            return Integer.parseInt(nombre);
        } catch (NumberFormatException e) {
            curseur = debut;
            throw ENTIER_INVALIDE.createWithContext(this, nombre);
        }
    }

    public String readUnquotedString() {
        int debut = curseur;
        while (canRead() && isAllowedInUnquotedString(peek())) {
            skip();
        }
        return texte.substring(debut, curseur);
    }
}
