/*
 * Covers rewards outside boss fights: keys for killing large bosses, a wooden key for each day of
 * finished quests, and the top-ten Renaissance ranking with its empty case.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RecompensesTest {

    private static int cles(String nom, String rang) {
        return Objets.compter(Banc.joueur(nom).method_31548(), "cle", rang);
    }

    @Test
    void cleSurLesGrandsBoss() {
        Banc.demarrer();
        Banc.console("join Alice");
        for (String type : new String[] {"wither", "warden", "ender_dragon", "blaze"}) {
            // Each boss is summoned at 0 64 3 and killed by a 10000 hit.
            Banc.console("summon " + type + " 0 64 3", "Alice attack " + type + " 10000");
        }
        assertEquals(2, cles("Alice", "or"));
        assertEquals(1, cles("Alice", "mythique"));
        // The or and mythique keys are all accounted for in the counts above. Slot 2 is still
        // empty, so the blaze gave nothing.
        assertTrue(Banc.joueur("Alice").method_31548().method_5438(2).method_7960()); // rien pour le blaze
    }

    @Test
    void uneCleBoisParJourDeQuetesFinies() {
        // q is a shared prefix. The second quest's finie value is appended later: true for Alice,
        // false for Bob.
        String q = "\"jourQuetes\":3,\"quetes\":[{\"finie\":true},{\"finie\":";
        Banc.demarrer("metiers.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{" + q + "true}]},\""
                + Banc.uuid("Bob") + "\":{" + q + "false}]}}}");
        Banc.console("join Alice", "join Bob", "tick 200");
        // After 200 ticks only Alice, whose quests are all finished, has a wooden key.
        assertEquals(1, cles("Alice", "bois"));
        assertEquals(0, cles("Bob", "bois"));
        // Moving her quest day to 4 and running 100 more ticks gives her a second key.
        MetiersMod.donnees.profil(Banc.uuid("Alice")).jourQuetes = 4;
        Banc.console("tick 100");
        assertEquals(2, cles("Alice", "bois"));
    }

    @Test
    void classementDesDixPremiers() {
        StringBuilder d = new StringBuilder("{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"renaissances\":12}");
        // P0 to P11 have 0 to 11 Renaissances, and Alice has 12.
        for (int i = 0; i <= 11; i++) d.append(",\"").append(Banc.uuid("P" + i)).append("\":{\"nom\":\"P").append(i)
                .append("\",\"renaissances\":").append(i).append('}');
        Banc.demarrer("renaissance.json", d + "}}");
        Banc.console("join Alice", "Alice /renaissance classement");
        var lignes = Banc.joueur("Alice").journal.stream().filter(l -> l.endsWith("✦")).toList();
        // Only ranking lines end with ✦. Ten are shown, from Alice (12) down to P3 (3).
        assertEquals(10, lignes.size());
        assertEquals("1. Alice — 12 ✦", lignes.get(0));
        assertEquals("10. P3 — 3 ✦", lignes.get(9));
        // A restart with no data shows the empty-ranking message.
        Banc.demarrer();
        Banc.console("join Alice", "Alice /renaissance classement");
        Banc.recu("Alice", "Personne n'est encore renaît.");
    }
}
