/*
 * Checks Renaissance relics. Relics for the bosses already beaten are handed back on command, and
 * they only give effects while held or worn. A relic kept in storage still counts as owned. Two
 * relics also add job XP when equipped.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ReliquesTest {

    @Test
    void reliquesRedonneesEtEffetsTenusOuPortes() {
        // boss [1,4,5] means three bosses beaten, so three relics are handed back.
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Alice") + "\":{\"renaissances\":5,\"boss\":[1,4,5]}}}");
        // Slot 2 is selected and used, then slot 0 is selected, and 20 ticks pass before the
        // effects are read.
        Banc.console("join Alice", "Alice /renaissance reliques", "Alice select 2", "Alice use", "Alice select 0", "tick 20");
        Banc.recu("Alice", "✔ 3 relique(s) redonnée(s).");
        class_3222 j = Banc.joueur("Alice");
        assertEquals("[minecraft:haste, minecraft:regeneration, minecraft:night_vision]",
                j.method_6026().stream().map(class_1293::idEffet).toList().toString());
        // La pioche rangée dans le coffre d'Ender est gardée ; la toge perdue revient.
        class_1661 inv = j.method_31548();
        // The slot 0 relic is copied into method_7274 at slot 0, and inventory slots 0 and 1 are
        // then emptied.
        j.method_7274().method_5447(0, inv.method_5438(0));
        inv.method_5447(0, class_1799.field_8037);
        inv.method_5447(1, class_1799.field_8037);
        Banc.console("Alice /renaissance reliques");
        // Only one relic comes back, so the copy kept in method_7274 still counts as owned.
        Banc.recu("Alice", "✔ 1 relique(s) redonnée(s).");
        Banc.console("Alice /renaissance reliques");
        Banc.recu("Alice", "Tu as déjà toutes tes reliques");
    }

    @Test
    void togeEtCouronneAjoutentDeLXp() {
        Banc.demarrer();
        Banc.console("join Alice");
        class_3222 j = Banc.joueur("Alice");
        j.method_5673(class_1304.field_6174, Reliques.creer(Banc.serveur, "toge_archiviste"));
        j.method_5673(class_1304.field_6169, Reliques.creer(Banc.serveur, "couronne_cycle"));
        Banc.console("setblock 1 64 1 minecraft:stone", "Alice break 1 64 1");
        assertEquals(14, MetiersMod.donnees.profil(Banc.uuid("Alice")).get("mineur").xp); // 10 × (1 + 0,15 + 0,25)
    }
}
