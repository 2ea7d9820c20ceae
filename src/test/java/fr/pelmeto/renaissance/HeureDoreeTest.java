/*
 * Covers golden hours bought through the Renaissance shop. demarrer preloads Alice's Renaissance
 * fields and bank balance and connects her. Each purchase goes through the menu clicks or through
 * HeureAchetee.acheter. The checks read the bank, HeureDoree.texte, the rewards given (title,
 * cosmetic, key) and the XP that Progression.ajouterXp then grants.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.HeureDoree;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.metiers.Progression;
import fr.pelmeto.monde.Banque;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HeureDoreeTest {

    /** Alice, avec ces champs de données et ce solde, connectée. */
    private static class_3222 demarrer(String champs, long solde) {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{" + champs + "}}}",
                "monde.json", "{\"comptes\":{\"" + Banc.uuid("Alice") + "\":" + solde + "}}");
        Banc.console("join Alice");
        return Banc.joueur("Alice");
    }

    private static long xp(String metier) {
        return MetiersMod.donnees.profil(Banc.uuid("Alice")).get(metier).xp;
    }

    @Test
    void unMeceneOffreUneHeureDoreeAuMineurParLeMenu() {
        class_3222 alice = demarrer("\"renaissances\":1", 5000);
        Renaissance.config.heureDoreeMultiplicateurXp = 3;
        // Slot 9 picks Mineur and slot 20 picks 10 minutes. The price is 3000, so 5000 drops to
        // 2000.
        Banc.console("Alice /renaissance heure", "Alice click 9", "Alice click 20");
        Banc.recu("Alice", "✦ Alice offre une heure dorée à tout le serveur (Mineur, 10 min) pour 3 000 pièces !");
        assertEquals(2000, Banque.solde(Banc.uuid("Alice")));
        assertEquals("⚡ ⛏ Mineur : XP ×3, encore 10 min", HeureDoree.texte());
        // With no title chosen yet, the mécène title is selected automatically.
        assertEquals("titre_mecene", Renaissance.donnees.joueur(Banc.uuid("Alice")).choix.get("titre"));
        assertEquals(1, Caisses.cles(alice, "bois"));
        Progression.ajouterXp(alice, MetiersMod.config.metier("mineur"), 10, false);
        Progression.ajouterXp(alice, MetiersMod.config.metier("bucheron"), 10, false);
        // The same 10 XP gives 24 to the boosted job and 8 to bucheron, which is not boosted.
        assertEquals(24, xp("mineur"));
        assertEquals(8, xp("bucheron"));
    }

    @Test
    void tousLesMetiersCoutentTroisFoisPlusEtDonnentUneCleDUnRangDePlus() {
        class_3222 alice = demarrer("\"renaissances\":1,\"cosmetiques\":[\"titre_legende\"],\"choix\":{\"titre\":\"titre_legende\"}", 50000);
        // Slot 17 picks every job and slot 24 the length. 50000 − 8000 = 42000, the same price
        // quoted for "*" over 60 minutes below.
        Banc.console("Alice /renaissance heure", "Alice click 17", "Alice click 24");
        assertEquals(8000, Banque.solde(Banc.uuid("Alice")));
        assertEquals(1, Caisses.cles(alice, "mythique"));
        Donnees.Joueur d = Renaissance.donnees.joueur(Banc.uuid("Alice"));
        // titre_mecene is added to the cosmetics, but the chosen title stays titre_legende.
        assertTrue(d.cosmetiques.contains("titre_mecene"));
        assertEquals("titre_legende", d.choix.get("titre"));
        Progression.ajouterXp(alice, MetiersMod.config.metier("bucheron"), 10, false);
        // Bucheron now gets 16 from 10 XP, against 8 with no golden hour.
        assertEquals(16, xp("bucheron"));
    }

    @Test
    void refusSansRenaissanceMetierInconnuSansPiecesPendantUneAutreEtRemboursementSiMetiersRefuse() {
        class_3222 alice = demarrer("", 10000);
        // The checks run in order: no Renaissance first, then unknown job, then balance (42000
        // needed, 10000 held), then a multiplier of 0.
        assertEquals("La boutique s'ouvre à ta première Renaissance.", HeureAchetee.acheter(alice, "mineur", 10));
        Renaissance.donnees.joueur(alice.method_5667()).renaissances = 1;
        assertEquals("Métier inconnu.", HeureAchetee.acheter(alice, "boulanger", 10));
        assertEquals("Il te faut 42 000 pièces (tu as 10 000).", HeureAchetee.acheter(alice, "*", 60));
        Renaissance.config.heureDoreeMultiplicateurXp = 0;
        assertEquals("Multiplicateur invalide.", HeureAchetee.acheter(alice, "mineur", 10));
        // None of the refusals took any money.
        assertEquals(10000, Banque.solde(alice.method_5667()));
        Renaissance.config.heureDoreeMultiplicateurXp = 2;
        // null means the purchase succeeded. It costs 3000 at multiplier 2, the same price as at
        // multiplier 3 in the first test.
        assertNull(HeureAchetee.acheter(alice, "mineur", 10));
        assertTrue(HeureAchetee.acheter(alice, "fermier", 10).startsWith("Une heure dorée est déjà en cours"));
        // 10000 − 3000 = 7000. The second purchase, refused because one is running, leaves no net
        // charge.
        assertEquals(7000, Banque.solde(alice.method_5667()));
    }
}
