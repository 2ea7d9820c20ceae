package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.metiers.Progression;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks the conditions around a Renaissance: the state report, the combat refusals, and how
 * earlier rebirths reduce job XP and raise the level that is read back. The Metiers data comes
 * from Banc.metiers with a count of jobs, and the Renaissance data comes from inline JSON.
 */
class CycleTest {

    /**
     * Same check as in CombatTest: every text must be a substring of some line, then the journal
     * is cleared.
     */
    private static void voit(String nom, String... textes) {
        var journal = Banc.joueur(nom).journal;
        for (String t : textes) assertTrue(journal.stream().anyMatch(l -> l.contains(t)), t + " absent de " + journal);
        journal.clear();
    }

    @Test
    void etatListeLesMetiersPuisInviteAuCombat() {
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6));
        Banc.console("join Alice", "Alice /renaissance etat");
        // A job counts as maxed (✔) at ★5/5 and level 100/100. An empty job shows ✖.
        voit("Alice", "Renaissances : 0/5 · XP ×", "✔ ✨ Enchanteur — ★5/5, niv. 100/100", "✖ 🎣 Pêcheur — ★0/5, niv. 0/100",
                "Tu peux affronter le boss : /renaissance combat");
    }

    @Test
    void leCombatEstRefuseSelonLeCycle() {
        String bob = Banc.metiers("Bob", 5);
        // Alice's JSON loses its final "}}" in favour of a comma. Bob's JSON loses its first 12
        // characters, the {"joueurs":{ opening. Together they form one joueurs object.
        Banc.demarrer("metiers.json", Banc.metiers("Alice", 6).replaceFirst("}}$", ",") + bob.substring(12),
                "renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"echecJusque\":9000000000000},\""
                        + Banc.uuid("Carl") + "\":{\"renaissances\":5}}}");
        Banc.console("join Alice", "join Bob", "join Carl", "Alice /renaissance combat", "Bob /renaissance combat", "Carl /renaissance combat");
        Banc.recu("Alice", "Le Gardien se repose");
        Banc.recu("Bob", "Il faut 6 métiers à fond (prestige 5 et niveau 100). Tu en as 5.");
        Banc.recu("Carl", "Tu as déjà fait toutes les Renaissances (5).");
    }

    @Test
    void xpReduiteParLesRenaissancesAuMoinsUnEtNiveauxAuMaximum() {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"renaissances\":2},\""
                + Banc.uuid("Bob") + "\":{\"renaissances\":5}}}");
        Banc.console("join Alice", "join Bob", "setblock 1 64 1 minecraft:stone", "Alice break 1 64 1");
        // Bob, with 5 Renaissances, gains XP directly through Progression.ajouterXp, without
        // breaking a block.
        Progression.ajouterXp(Banc.joueur("Bob"), MetiersMod.config.metier("mineur"), 1, false);
        DonneesJoueurs.Profil alice = MetiersMod.donnees.profil(Banc.uuid("Alice"));
        assertEquals(6, alice.get("mineur").xp); // 10 / (1 + 2 × 0,30)
        assertEquals(1, MetiersMod.donnees.profil(Banc.uuid("Bob")).get("mineur").xp); // 0,4 arrondi, au moins 1
        // The stored level stays 0, but niveau() reports 100 for Alice, who has 2 Renaissances.
        // Carl, who has no Renaissance data, reads 0.
        assertEquals(0, alice.get("pecheur").niveau);
        assertEquals(100, alice.niveau("pecheur"));
        assertEquals(0, MetiersMod.donnees.profil(Banc.uuid("Carl")).niveau("pecheur"));
    }
}
