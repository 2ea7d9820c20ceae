/** Stand-in de Minecraft 1.21.1 : net.minecraft.item.Item (intermediary class_1792). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 {
    private final Map<class_9331<?>, Object> defauts = new LinkedHashMap<>();

    /** Objet simple, rareté commune. */
    public class_1792(int tailleMax) {
        this(tailleMax, 0, class_1814.field_8906, null);
    }

    /** Objet avec usure maximale (0 = inusable), rareté et valeur nutritive (null = non comestible). */
    public class_1792(int tailleMax, int usureMax, class_1814 rarete, class_4174 nourriture) {
        defauts.put(class_9334.field_50071, tailleMax);
        defauts.put(class_9334.field_49632, class_9290.VIDE);
        defauts.put(class_9334.field_49633, class_9304.field_49385);
        defauts.put(class_9334.field_50073, rarete);
        defauts.put(class_9334.field_49636, class_9285.VIDE);
        if (usureMax > 0) {
            defauts.put(class_9334.field_50072, usureMax);
            defauts.put(class_9334.field_49629, 0);
        }
        if (nourriture != null) defauts.put(class_9334.field_50075, nourriture);
    }

    /** Ajoute ou remplace un composant par défaut (à la création de l'objet). */
    public <T> class_1792 avecDefaut(class_9331<T> type, T valeur) {
        defauts.put(type, valeur);
        return this;
    }

    public Map<class_9331<?>, Object> composantsParDefaut() {
        return Collections.unmodifiableMap(defauts);
    }

    @SuppressWarnings("unchecked")
    public <T> T defaut(class_9331<? extends T> type) {
        return (T) defauts.get(type);
    }

    /** Id de l'objet dans le registre (minecraft:air s'il n'y est pas). */
    public class_2960 id() {
        return class_7923.field_41178.method_10221(this);
    }

    /** getName : nom lisible tiré de l'id (« diamond_sword » → « Diamond Sword »). */
    public class_2561 method_7848() {
        return class_2561.method_43470(nomLisible(id().method_12832()));
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** getMaxCount */
    public int method_7882() {
        Integer n = defaut(class_9334.field_50071);
        return n == null ? 64 : n;
    }

    /** « totem_of_undying » → « Totem of Undying ». */
    public static String nomLisible(String chemin) {
        String[] mots = chemin.substring(chemin.lastIndexOf('/') + 1).split("_");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < mots.length; i++) {
            String m = mots[i];
            if (m.isEmpty()) continue;
            if (b.length() > 0) b.append(' ');
            boolean petit = i > 0 && (m.equals("of") || m.equals("the") || m.equals("and") || m.equals("on") || m.equals("with") || m.equals("a"));
            b.append(petit ? m : Character.toUpperCase(m.charAt(0)) + m.substring(1));
        }
        return b.toString();
    }

    @Override
    public String toString() {
        return id().toString();
    }
}
