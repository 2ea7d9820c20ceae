/*
 * Checks replanting when a farmer breaks a crop. casser sets a soil block and a crop above it at 0
 * 64 0, has the player break the crop, and returns the block state left there.
 */
package fr.pelmeto.renaissance;

import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReplantationTest {

    /** Pose la culture, la fait casser par le joueur et rend ce qui reste sur la case. */
    private static String casser(String nom, String culture, String sol) {
        Banc.console("setblock 0 63 0 minecraft:" + sol, "setblock 0 64 0 minecraft:" + culture, nom + " break 0 64 0");
        return Banc.serveur.method_30002().method_8320(new class_2338(0, 64, 0)).toString();
    }

    @Test
    void cultureMureReplanteeSelonLeNiveauDeFermier() {
        Banc.demarrer("metiers.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"metiers\":{\"fermier\":{\"niveau\":40}}},\""
                + Banc.uuid("Bob") + "\":{\"metiers\":{\"fermier\":{\"niveau\":39}}}}}");
        Banc.console("join Alice", "join Bob");
        // Level 40 is enough: mature wheat and nether wart come back at age 0.
        assertEquals("minecraft:wheat[age=0]", casser("Alice", "wheat[age=7]", "farmland"));
        assertEquals("minecraft:nether_wart[age=0]", casser("Alice", "nether_wart[age=3]", "soul_sand"));
        // Wheat at age 6 is not mature, so it is not replanted, even at level 40.
        assertEquals("minecraft:air", casser("Alice", "wheat[age=6]", "farmland"));
        // At level 39 Bob gets no replanting.
        assertEquals("minecraft:air", casser("Bob", "wheat[age=7]", "farmland"));
    }
}
