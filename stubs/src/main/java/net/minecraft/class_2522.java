/** Stand-in de Minecraft 1.21.1 : net.minecraft.nbt.StringNbtReader (intermediary class_2522). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Lecteur SNBT : relit ce qu'écrit class_2487.toString() (composés, listes, textes, nombres suffixés). */
public final class class_2522 {
    private static final Pattern DECIMAL_SUFFIXE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?[df]", Pattern.CASE_INSENSITIVE);
    private static final Pattern ENTIER_SUFFIXE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)[bsl]", Pattern.CASE_INSENSITIVE);
    private static final Pattern ENTIER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern DECIMAL = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);

    private final String texte;
    private int pos;

    private class_2522(String texte) {
        this.texte = texte;
    }

    /** parse : texte SNBT d'un composé. IllegalArgumentException si le texte est mal formé. */
    public static class_2487 method_10718(String texte) {
        // Malformed text throws IllegalArgumentException here, whereas Minecraft's parse throws a
        // CommandSyntaxException.
        class_2522 r = new class_2522(texte);
        r.blancs();
        class_2487 c = r.compose();
        r.blancs();
        if (r.pos < texte.length()) throw r.erreur("texte en trop");
        return c;
    }

    private IllegalArgumentException erreur(String quoi) {
        return new IllegalArgumentException("SNBT invalide (" + quoi + ") à la position " + pos + " : " + texte);
    }

    private void blancs() {
        while (pos < texte.length() && Character.isWhitespace(texte.charAt(pos))) pos++;
    }

    private char voir() {
        if (pos >= texte.length()) throw erreur("fin inattendue");
        return texte.charAt(pos);
    }

    private void attendre(char c) {
        blancs();
        if (voir() != c) throw erreur("« " + c + " » attendu");
        pos++;
    }

    private class_2487 compose() {
        attendre('{');
        class_2487 c = new class_2487();
        blancs();
        if (voir() == '}') {
            pos++;
            return c;
        }
        while (true) {
            blancs();
            String cle = voir() == '"' || voir() == '\'' ? guillemets() : mot();
            if (cle.isEmpty()) throw erreur("clé attendue");
            attendre(':');
            c.mettre(cle, valeur());
            blancs();
            char s = voir();
            pos++;
            if (s == '}') return c;
            if (s != ',') throw erreur("« , » ou « } » attendu");
        }
    }

    private List<Object> liste() {
        attendre('[');
        List<Object> l = new ArrayList<>();
        blancs();
        if (voir() == ']') {
            pos++;
            return l;
        }
        // Typed arrays such as [I;1,2] are refused here, while Minecraft reads byte, int and long
        // arrays.
        if (pos + 1 < texte.length() && texte.charAt(pos + 1) == ';') throw erreur("tableaux typés non gérés");
        while (true) {
            // Values of different types are all accepted into one list, unlike Minecraft, which
            // rejects a value whose type differs from the list's.
            l.add(valeur());
            blancs();
            char s = voir();
            pos++;
            if (s == ']') return l;
            if (s != ',') throw erreur("« , » ou « ] » attendu");
        }
    }

    private Object valeur() {
        blancs();
        char c = voir();
        if (c == '{') return compose();
        if (c == '[') return liste();
        if (c == '"' || c == '\'') return guillemets();
        String m = mot();
        if (m.isEmpty()) throw erreur("valeur attendue");
        return typer(m);
    }

    private String mot() {
        int debut = pos;
        while (pos < texte.length()) {
            char c = texte.charAt(pos);
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '+') pos++;
            else break;
        }
        return texte.substring(debut, pos);
    }

    private String guillemets() {
        char q = voir();
        pos++;
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = voir();
            pos++;
            if (c == q) return b.toString();
            // Any character may follow a backslash here, while Minecraft accepts only the quote
            // character or a backslash after it and throws otherwise.
            if (c == '\\') {
                b.append(voir());
                pos++;
            } else {
                b.append(c);
            }
        }
    }

    private static Object typer(String m) {
        try {
            if (DECIMAL_SUFFIXE.matcher(m).matches()) {
                String n = m.substring(0, m.length() - 1);
                return Character.toLowerCase(m.charAt(m.length() - 1)) == 'f' ? (Object) Float.parseFloat(n) : (Object) Double.parseDouble(n);
            }
            if (ENTIER_SUFFIXE.matcher(m).matches()) {
                String n = m.substring(0, m.length() - 1);
                return switch (Character.toLowerCase(m.charAt(m.length() - 1))) {
                    case 'b' -> (Object) Byte.parseByte(n);
                    case 's' -> (Object) Short.parseShort(n);
                    default -> (Object) Long.parseLong(n);
                };
            }
            if (ENTIER.matcher(m).matches()) return Integer.parseInt(m);
            if (DECIMAL.matcher(m).matches()) return Double.parseDouble(m);
        } catch (NumberFormatException e) {
            // hors limites : gardé comme texte, comme Minecraft
        }
        if (m.equalsIgnoreCase("true")) return (byte) 1;
        if (m.equalsIgnoreCase("false")) return (byte) 0;
        return m;
    }
}
