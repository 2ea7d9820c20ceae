/*
 * Drives the cosmetics menu with slot clicks. demarrer preloads Alice's Renaissance fields,
 * connects her and opens the menu. The checks read the state that other mods see (Skins.appliques
 * and Titres.liste), the Donnees fields for dust, duplicates and choices, and the particle counts
 * kept by the world.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.creatures.Skins;
import fr.pelmeto.metiers.Titres;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CosmetiquesTest {

    /** Alice, avec ces champs de données, connectée, menu des cosmétiques ouvert. */
    private static Donnees.Joueur demarrer(String champs) {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{" + champs + "}}}");
        Banc.console("join Alice", "Alice /renaissance cosmetiques");
        return Renaissance.donnees.joueur(Banc.uuid("Alice"));
    }

    @Test
    void leSkinDeDragonPorteArriveChezCreaturesAvecTypeEtVariante() {
        demarrer("\"cosmetiques\":[\"dragon_braise\"]");
        // Slot 9 toggles the dragon skin: the first click sends variant braise, and the second
        // clears it to "".
        Banc.console("Alice click 9");
        assertEquals("braise", Skins.appliques.get(Banc.uuid("Alice")).get("dragon"));
        Banc.console("Alice click 9");
        assertEquals("", Skins.appliques.get(Banc.uuid("Alice")).get("dragon"));
    }

    @Test
    void porterUnTitreFabriquerUnEffetRecyclerLesDoublons() {
        Donnees.Joueur d = demarrer("\"renaissances\":1,\"cosmetiques\":[\"titre_legende\"],\"doublons\":7,\"poussiere\":4");
        // Slot 2 and then slot 17 put on the legend title. The prefix ✦1 comes from the one
        // Renaissance in the data.
        Banc.console("Alice click 2", "Alice click 17");
        assertEquals("[✦1 Légende] ⛏ Grand maître Mineur", Titres.liste.get(Banc.uuid("Alice")).getString());
        // Crafting the effect in slot 9 uses all 4 dust and selects it at once.
        Banc.console("Alice click 3", "Alice click 9");
        assertEquals(0, d.poussiere);
        assertEquals("effet_pas_etoiles", d.choix.get("effet"));
        // Recycling takes 7 duplicates down to 1 and dust up from 0 to 2.
        Banc.console("Alice click 7");
        assertEquals(2, d.poussiere);
        assertEquals(1, d.doublons);
    }

    @Test
    void laFabricationCouteSelonLaRareteEtRefuseSpecialDejaPossedeOuTropCher() {
        Donnees.Joueur d = demarrer("\"cosmetiques\":[\"titre_fortune\"],\"poussiere\":11");
        // The slot 9 item costs 2 dust (11 to 9), and the slot 13 item asks for 10. Slot 19 is
        // refused because it can only be earned.
        Banc.console("Alice click 2", "Alice click 9");
        assertEquals(9, d.poussiere);
        Banc.console("Alice click 13");
        Banc.recu("Alice", "Il te faut 10 poussières (tu en as 9).");
        Banc.console("Alice click 19");
        Banc.recu("Alice", "Ce cosmétique se gagne, il ne se fabrique pas.");
        // Cosmetiques.fabriquer returns the refusal text directly for an item already owned.
        assertEquals("Tu as déjà ce cosmétique.", Cosmetiques.fabriquer(Banc.joueur("Alice"), "titre_fortune"));
        // Two entries: titre_fortune and the one crafted at slot 9.
        assertEquals(2, d.cosmetiques.size());
    }

    @Test
    void lAuraPorteeJaillitAChaqueTickSaufEnSpectateurOuInvisible() {
        demarrer("\"cosmetiques\":[\"effet_neige\"],\"choix\":{\"effet\":\"effet_neige\"}");
        class_3218 monde = Banc.joueur("Alice").method_51469();
        // With the effect chosen, 2 ticks produce 6 snowflake particles.
        Banc.console("tick 2");
        assertEquals(6, monde.particules.get("minecraft:snowflake"));
        // An effect lasting 100 ticks is applied, then 2 ticks are run. method_6012 is called
        // afterwards and the game mode set. The count is still 6 after both later runs, so neither
        // state added any particles.
        Banc.joueur("Alice").method_6092(new class_1293(class_1294.field_5905, 100, 0));
        Banc.console("tick 2");
        Banc.joueur("Alice").method_6012();
        Banc.joueur("Alice").method_7336(class_1934.field_9219);
        Banc.console("tick 2");
        assertEquals(6, monde.particules.get("minecraft:snowflake"));
    }
}
