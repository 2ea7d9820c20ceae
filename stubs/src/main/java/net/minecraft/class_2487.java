/** Stand-in de Minecraft 1.21.1 : net.minecraft.nbt.NbtCompound (intermediary class_2487). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Composé NBT : clés → valeurs. Valeurs admises : String, Byte, Short, Integer, Long, Float, Double,
 * class_2487 et List (liste NBT de ces valeurs). toString() écrit le SNBT, clés triées, ex.
 * {amplifier:1b,duration:200,id:"minecraft:slowness"} ; class_2522 le relit.
 */
public final class class_2487 implements class_2520 {
    private final Map<String, Object> valeurs = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String cle, String valeur) {
        mettre(cle, valeur);
    }

    /** getString : "" si absent ou pas un texte. */
    public String method_10558(String cle) {
        return valeurs.get(cle) instanceof String s ? s : "";
    }

    /** contains */
    public boolean method_10545(String cle) {
        return valeurs.containsKey(cle);
    }

    /** Pose une valeur (types admis ci-dessus ; Boolean devient un octet 1/0). */
    public void mettre(String cle, Object valeur) {
        valeurs.put(cle, verifier(valeur));
    }

    public void mettreEntier(String cle, int v) { valeurs.put(cle, v); }
    public void mettreOctet(String cle, byte v) { valeurs.put(cle, v); }
    public void mettreBooleen(String cle, boolean v) { valeurs.put(cle, (byte) (v ? 1 : 0)); }

    /** Nombre lu comme entier (0 si absent ou non numérique). */
    public int entier(String cle) {
        return valeurs.get(cle) instanceof Number n ? n.intValue() : 0;
    }

    public byte octet(String cle) {
        return valeurs.get(cle) instanceof Number n ? n.byteValue() : 0;
    }

    public boolean booleen(String cle) {
        return octet(cle) != 0;
    }

    /** Copie profonde. */
    public class_2487 copier() {
        class_2487 c = new class_2487();
        valeurs.forEach((k, v) -> c.valeurs.put(k, copie(v)));
        return c;
    }

    private static Object copie(Object v) {
        if (v instanceof class_2487 c) return c.copier();
        if (v instanceof List<?> l) {
            List<Object> r = new ArrayList<>();
            for (Object o : l) r.add(copie(o));
            return r;
        }
        return v;
    }

    /**
     * Arrays such as int[] reach the final throw here, while Minecraft's compound has byte, int
     * and long array tags.
     */
    private static Object verifier(Object v) {
        if (v instanceof Boolean b) return (byte) (b ? 1 : 0);
        if (v instanceof String || v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long
            || v instanceof Float || v instanceof Double || v instanceof class_2487) return v;
        // Elements are checked one by one but may mix types, such as a String beside an Integer,
        // unlike Minecraft's NBT list, which holds a single element type.
        if (v instanceof List<?> l) {
            List<Object> r = new ArrayList<>();
            for (Object o : l) r.add(verifier(o));
            return r;
        }
        throw new IllegalArgumentException("Valeur NBT non gérée : " + v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && valeurs.equals(c.valeurs);
    }

    @Override
    public int hashCode() {
        return valeurs.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        ecrire(this, b);
        return b.toString();
    }

    // ----- écriture SNBT -----

    private static void ecrire(Object v, StringBuilder b) {
        if (v instanceof class_2487 c) {
            b.append('{');
            List<String> cles = new ArrayList<>(c.valeurs.keySet());
            Collections.sort(cles);
            boolean premier = true;
            for (String k : cles) {
                if (!premier) b.append(',');
                premier = false;
                b.append(simple(k) ? k : guillemets(k)).append(':');
                ecrire(c.valeurs.get(k), b);
            }
            b.append('}');
        } else if (v instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) {
                if (i > 0) b.append(',');
                ecrire(l.get(i), b);
            }
            b.append(']');
        } else if (v instanceof String s) {
            b.append(guillemets(s));
        } else if (v instanceof Byte x) {
            b.append(x).append('b');
        } else if (v instanceof Short x) {
            b.append(x).append('s');
        } else if (v instanceof Long x) {
            b.append(x).append('L');
        } else if (v instanceof Float x) {
            b.append(x).append('f');
        } else if (v instanceof Double x) {
            b.append(x).append('d');
        } else {
            b.append(v);
        }
    }

    private static boolean simple(String k) {
        if (k.isEmpty()) return false;
        for (int i = 0; i < k.length(); i++) {
            char c = k.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '+')) return false;
        }
        return true;
    }

    private static String guillemets(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
