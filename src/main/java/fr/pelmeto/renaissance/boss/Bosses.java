/*
 * Builds arena boss entities. creer maps a type from 1 to 5 to an entity type and reads its size
 * from Renaissance.config.bossTaille and its name from Combat.NOMS at index type - 1. creerMini
 * takes the entity type and stats directly. Both go through fabriquer, which spawns the entity,
 * positions it, sets its attributes and name, and applies method_5880 and, for class_1308,
 * method_5971.
 */
package fr.pelmeto.renaissance.boss;

import fr.pelmeto.renaissance.Renaissance;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class Bosses {

    private Bosses() {}

    /**
     * The base value is set only when the entity has that attribute; otherwise the call does
     * nothing.
     */
    private static void attr(class_1309 entite, class_6880<class_1320> attribut, double valeur) {
        class_1324 instance = entite.method_5996(attribut);
        if (instance != null) instance.method_6192(valeur);
    }

    /** Crée le boss du type donné (1 à 5) près du centre de l'arène, avec ses points de vie, dégâts et taille. */
    public static class_1309 creer(class_3218 monde, class_2338 c, int type, double pv, double degats) {
        class_1299<?> genre = switch (type) {
            case 1 -> class_1299.field_6147;
            case 2 -> class_1299.field_6123;
            case 3 -> class_1299.field_6099;
            case 4 -> class_1299.field_6090;
            default -> class_1299.field_6076;
        };
        double taille = Renaissance.config.bossTaille[type - 1];
        // The spawn point is 6 blocks along x from c, and 2 blocks higher for type 3.
        class_1309 entite = fabriquer(monde, genre, c.method_10069(6, type == 3 ? 2 : 0, 0), Combat.NOMS[type - 1], pv, degats, taille);

        // Only types 2 and 5 receive an item in slot field_6173.
        switch (type) {
            case 2 -> entite.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8547));
            case 5 -> entite.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
            default -> {}
        }
        return entite;
    }

    /** Boss mineur : même fabrication, avec l'équipement du boss 2 s'il s'agit de la même entité. */
    public static class_1309 creerMini(class_3218 monde, class_1299<?> type, class_2338 pos, String nom, double pv, double degats, double taille) {
        class_1309 entite = fabriquer(monde, type, pos, nom, pv, degats, taille);
        // Identity comparison: only field_6123, the same entity type as boss type 2, gets boss 2's
        // item.
        if (type == class_1299.field_6123) entite.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8547));
        return entite;
    }

    private static class_1309 fabriquer(class_3218 monde, class_1299<?> genre, class_2338 pos, String nom, double pv, double degats, double taille) {
        class_1309 entite = (class_1309) genre.method_5883(monde);
        // Adding 0.5 centres the entity on the block, with yaw 90 and pitch 0.
        entite.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 90f, 0f);
        attr(entite, class_5134.field_23716, pv);
        // The current value from method_6033 is set to the same pv just given to the attribute at
        // field_23716.
        entite.method_6033((float) pv);
        attr(entite, class_5134.field_23721, degats);
        attr(entite, class_5134.field_47760, taille);
        // The values 0.8 and 64 are the same for every boss regardless of type or arguments.
        attr(entite, class_5134.field_23718, 0.8);
        attr(entite, class_5134.field_23717, 64);
        entite.method_5665(class_2561.method_43470(nom)
                .method_27695(class_124.field_1061, class_124.field_1067));
        entite.method_5880(true);
        // Only class_1308 instances receive method_5971.
        if (entite instanceof class_1308 mob) mob.method_5971(); // ne disparaît pas
        return entite;
    }
}
