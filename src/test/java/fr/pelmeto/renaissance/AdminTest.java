/*
 * Tests the /renaissance admin subcommands through the test console. It covers giving crates, keys
 * and cosmetics, setting the renaissance count, clearing the defeat wait, rejecting unknown ranks
 * and cosmetics, and the command being unknown without operator level. It also checks that test
 * fights change nothing and that reloading rereads the config. Each test starts from a fresh world
 * with Banc.demarrer and then checks inventories, saved data or chat lines.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AdminTest {

    @Test
    void lesCommandesAdminDonnentDefinissentEtEffacent() {
        // Alice starts with a very large echecJusque, so the "attente" command has a value to
        // bring back to 0.
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"echecJusque\":99999999999999}}}");
        // Bob has to be made op before his admin commands are accepted.
        Banc.console("join Alice", "join Bob", "op Bob", "Bob /renaissance admin caisse Alice fer 3",
            "Bob /renaissance admin cle Alice or", "Bob /renaissance admin definir Alice 3",
            "Bob /renaissance admin cosmetique Alice titre_fortune", "Bob /renaissance admin attente Alice");
        var inv = Banc.joueur("Alice").method_31548();
        assertEquals(3, Objets.compter(inv, "caisse", "fer"));
        assertEquals(1, Objets.compter(inv, "cle", "or"));
        Donnees.Joueur a = Renaissance.donnees.joueur(Banc.uuid("Alice"));
        // "definir Alice 3" marks bosses 1 to 3 as beaten and sets the Métiers profile count to 3
        // as well.
        assertEquals(List.of(1, 2, 3), a.boss);
        // Casting through Object lets the compiler accept the cast from the profile type to
        // ProfilDuck.
        assertEquals(3, ((ProfilDuck) (Object) MetiersMod.donnees.profil(Banc.uuid("Alice"))).ren$getN());
        assertTrue(a.cosmetiques.contains("titre_fortune"));
        assertEquals(0, a.echecJusque);
    }

    @Test
    void rangEtCosmetiqueInconnusSontRefusesEtSansNiveauLaCommandeEstInconnue() {
        Banc.demarrer();
        // Bob is not op yet, so "admin" must be answered exactly like the nonexistent "adminx".
        // Hence the last two journal lines are compared.
        Banc.console("join Alice", "join Bob", "Bob /renaissance adminx", "Bob /renaissance admin cle Alice or");
        List<String> j = Banc.joueur("Bob").journal;
        assertEquals(j.get(j.size() - 2), j.get(j.size() - 1));
        assertEquals(0, Objets.compter(Banc.joueur("Alice").method_31548(), "cle", "or"));
        Banc.console("op Bob", "Bob /renaissance admin caisse Alice diamant 2");
        Banc.recu("Bob", "Rang inconnu (bois, fer, or, mythique).");
        Banc.console("Bob /renaissance admin cosmetique Alice titre_inconnu");
        Banc.recu("Bob", "Cosmétique inconnu : titre_inconnu");
    }

    /** Combat de test : ni récompense à la victoire, ni attente après la défaite. */
    @Test
    void leCombatDeTestNeDonneNiNeRetireRien() {
        Banc.demarrer();
        // After 20 ticks inside the test fight against boss 2, giving up counts as a loss.
        Banc.console("join Bob", "op Bob", "Bob /renaissance admin boss 2", "tick 20", "Bob /renaissance abandonner");
        Banc.recu("Bob", "Test perdu (aucune pénalité)");
        // The 100000-damage attack on the iron golem wins the test fight against boss 1.
        Banc.console("Bob /renaissance admin boss 1", "tick 120", "Bob attack minecraft:iron_golem 100000", "tick 5");
        Banc.recu("Bob", "Test réussi");
        Donnees.Joueur b = Renaissance.donnees.joueur(Banc.uuid("Bob"));
        // One sum checks renaissances, the defeat wait and cosmetics together.
        assertEquals(0, b.renaissances + b.echecJusque + b.cosmetiques.size());
        assertEquals(0, Objets.compter(Banc.joueur("Bob").method_31548(), "cle", "fer"));
    }

    @Test
    void rechargerRelitLaConfigurationEtRefaitLesPrix() throws Exception {
        Banc.demarrer();
        Banc.console("join Bob", "op Bob", "Bob /renaissance boutique");
        Banc.recu("Bob", "9: minecraft:andesite");
        try {
            // Banc.demarrer reads config/renaissance.json, so the finally block deletes it to keep
            // the andesite ban out of later tests.
            Banc.ecrire(Path.of("config", "renaissance.json"), "{\"objetsInterdits\":[\"minecraft:andesite\"]}");
            Banc.console("Bob /renaissance admin recharger", "Bob /renaissance boutique");
            // With andesite forbidden, basalt becomes the first item, in slot 9.
            Banc.recu("Bob", "9: minecraft:basalt");
        } finally {
            Files.deleteIfExists(Path.of("config", "renaissance.json"));
        }
    }
}
