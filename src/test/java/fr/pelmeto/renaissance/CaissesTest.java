/*
 * Tests crates end to end: the crate menu, buying, the order in which a crate, a key or coins are
 * used, the pity counter, and opening a key held in hand. demarrer writes both players' data and
 * balances, connects them and makes Alice op. gains counts what a prize gave, so a test can check
 * that it was applied exactly once. Each "tick 200" lets an opening finish: 25 steps with waits of
 * 1 + step / 5, plus a 40-tick pause, come to about 115 ticks.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.renaissance.menu.OuvertureMenu;

import net.minecraft.class_1661;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CaissesTest {

    /** Alice et Bob avec ces champs de données et ces soldes, connectés ; Alice est opératrice. */
    private static void demarrer(String alice, long soldeAlice, String bob, long soldeBob) {
        // alice and bob are raw JSON fragments placed inside each player's object. An empty string
        // gives an empty object.
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{" + alice + "},\""
                        + Banc.uuid("Bob") + "\":{" + bob + "}}}",
                "monde.json", "{\"comptes\":{\"" + Banc.uuid("Alice") + "\":" + soldeAlice + ",\""
                        + Banc.uuid("Bob") + "\":" + soldeBob + "}}");
        Banc.console("join Alice", "join Bob", "op Alice");
    }

    /** Ce que le lot a donné : piles portées, cosmétiques, doublons, et 1 si le compte a reçu des pièces. */
    private static int gains(class_3222 j) {
        Donnees.Joueur d = Renaissance.donnees.joueur(j.method_5667());
        class_1661 inv = j.method_31548();
        // Coins count as one gain whatever the amount.
        int n = d.cosmetiques.size() + d.doublons + (Banque.solde(j.method_5667()) > 0 ? 1 : 0);
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) n++;
        return n;
    }

    @Test
    void leMenuAfficheAcheteEtOuvreUneCaisse() {
        // The 41000 balance covers one mythic crate at 40000 and leaves 1000.
        demarrer("\"renaissances\":1", 41000, "", 0);
        Banc.console("Alice /renaissance admin cle Alice bois 1", "Alice /renaissance caisses");
        Banc.recu("Alice", "\"Caisse de bois\" | Prix : 1 000 pièces | Sur toi : 0 caisse(s), 1 clé(s) |  | Chances : |   Camelote : 38 %");
        // A right click buys the crate in slot 16: 41000 - 40000 = 1000.
        Banc.console("Alice click 16 right");
        Banc.recu("Alice", "Prix : 40 000 pièces | Sur toi : 1 caisse(s), 0 clé(s)");
        assertEquals(1000, Banque.solde(Banc.uuid("Alice")));
        // The left click opens the mythic crate just bought, so the wooden key is left untouched.
        Banc.console("Alice click 16");
        assertInstanceOf(OuvertureMenu.class, Banc.joueur("Alice").field_7512);
        assertEquals(0, Caisses.possedees(Banc.joueur("Alice"), "mythique"));
        assertEquals(1, Caisses.cles(Banc.joueur("Alice"), "bois"));
        Banc.console("tick 200");
        assertNull(Banc.joueur("Alice").field_7512);
    }

    @Test
    void caisseDAbordPuisCleSinonAchatRefuseSansRenaissanceOuSansPieces() {
        demarrer("\"renaissances\":1", 5000, "", 0);
        Banc.console("Alice /renaissance admin caisse Alice bois 1", "Alice /renaissance admin cle Alice bois 1",
                "Alice /renaissance caisses", "Alice click 10");
        assertEquals(0, Caisses.possedees(Banc.joueur("Alice"), "bois"));
        // With no crate left, the second opening uses the key.
        Banc.console("tick 200", "Alice /renaissance caisses", "Alice click 10");
        assertEquals(0, Caisses.cles(Banc.joueur("Alice"), "bois"));
        Banc.console("tick 200");
        long solde = Banque.solde(Banc.uuid("Alice"));
        // With neither a crate nor a key, clicking buys a crate and opens it for 1000.
        Banc.console("Alice /renaissance caisses", "Alice click 10");
        assertEquals(solde - 1000, Banque.solde(Banc.uuid("Alice")));
        Banc.console("Bob /renaissance caisses", "Bob click 10", "Bob click 10 right");
        // Both Bob's left and right clicks are refused because he has no Renaissance.
        assertEquals(2, Banc.joueur("Bob").journal.stream().filter(l -> l.contains("première Renaissance")).count());
        // Once Bob has a Renaissance, the refusal is about coins instead.
        Banc.console("Alice /renaissance admin definir Bob 1", "Bob click 10");
        Banc.recu("Bob", "Il te faut 1 000 pièces (tu as 0).");
    }

    @Test
    void laPitieForceUnBonLotDonneUneFoisEnFinDAnimationMemeSiLeJoueurPart() {
        // Both players start one opening short of the pity limit of 15.
        String pitie = "\"renaissances\":1,\"pitie\":{\"bois\":14}";
        demarrer(pitie, 0, pitie, 0);
        Banc.console("Alice /renaissance admin caisse Alice bois 1", "Alice /renaissance admin caisse Bob bois 1",
                "Alice /renaissance caisses", "Alice close", "Alice use", "Bob use", "tick 3");
        Banc.recu("Alice", "sans rien de bien (14/15)");
        class_3222 alice = Banc.joueur("Alice"), bob = Banc.joueur("Bob");
        assertEquals(0, Renaissance.donnees.joueur(alice.method_5667()).pitie.get("bois"));
        // The pity counter is already reset, but nothing is given until the animation ends.
        assertEquals(0, gains(alice));
        // Bob leaves in the middle of his animation and still receives his prize exactly once.
        Banc.console("leave Bob", "tick 200");
        assertEquals(1, gains(alice));
        assertEquals(1, gains(bob));
        assertTrue(Banque.solde(alice.method_5667()) <= 3000, "beau lot de bois : au plus 3 × 1 000 pièces");
    }

    @Test
    void uneCleEnMainSOuvreEnLAirOuSurUnBlocUneAUneEtPasEnCombat() {
        demarrer("\"renaissances\":1", 0, "", 0);
        // The first use opens in the air. The second, on a block, is refused while the first is
        // still running, so only one key is spent.
        Banc.console("Alice /renaissance admin cle Alice bois 3", "Alice use", "Alice use 0 63 0");
        Banc.recu("Alice", "Une caisse est déjà en train de s'ouvrir.");
        assertEquals(2, Caisses.cles(Banc.joueur("Alice"), "bois"));
        Banc.console("tick 200", "Alice use 0 63 0");
        assertEquals(1, Caisses.cles(Banc.joueur("Alice"), "bois"));
        // During an admin test fight, keys cannot be opened.
        Banc.console("tick 200", "Alice /renaissance admin boss 1", "Alice use");
        Banc.recu("Alice", "Pas pendant le combat.");
        assertEquals(1, Caisses.cles(Banc.joueur("Alice"), "bois"));
    }
}
