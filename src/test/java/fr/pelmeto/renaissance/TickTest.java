/*
 * Checks what the first server tick does. It renews the black market when the stored period
 * differs from the current one, and pushes the Renaissance count and title into the Metiers
 * profiles of known players even while they are offline. A market from the current period is kept
 * as it is, and no Metiers profile is created for a player who has none.
 */
package fr.pelmeto.renaissance;

import fr.pelmeto.metiers.MetiersMod;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TickTest {

    /**
     * A single dirt article, so a renewed market (marcheArticles items) is easy to tell from a
     * kept one.
     */
    private static final String ARTICLE = "[{\"objet\":\"minecraft:dirt\",\"prix\":1,\"prixNormal\":2,\"stock\":1,\"stockInitial\":1}]";

    private static long periode() {
        // The period is the Paris calendar date as an epoch day divided by 7, so it changes every
        // seven days.
        return LocalDate.now(ZoneId.of("Europe/Paris")).toEpochDay() / 7;
    }

    /** Premier tick : le marché d'une autre période est renouvelé, les joueurs connus synchronisés sans être là. */
    @Test
    void lePremierTickRenouvelleLeMarcheEtSynchroniseLesProfils() {
        Banc.demarrer("metiers.json", Banc.metiers("Carole", 1), "renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Carole")
            + "\":{\"renaissances\":2,\"choix\":{\"titre\":\"titre_boss1\"}}},\"marche\":{\"semaine\":0,\"articles\":" + ARTICLE + "}}");
        Banc.console("tick");
        // Carole never joins, yet her profile already has 2 Renaissances and titre_boss1 after one
        // tick.
        ProfilDuck duck = (ProfilDuck) (Object) MetiersMod.donnees.profilExistant(Banc.uuid("Carole"));
        assertEquals(2, duck.ren$getN());
        assertEquals("titre_boss1", duck.ren$getTitre());
        // semaine 0 is not the current period, so the market is replaced.
        assertEquals(periode(), Renaissance.donnees.marche.semaine);
        assertEquals(Renaissance.config.marcheArticles, Renaissance.donnees.marche.articles.size());
    }

    /** Le marché de la période en cours est gardé ; un joueur sans profil Métiers n'en reçoit pas. */
    @Test
    void leMarcheDeLaPeriodeEstGardeEtAucunProfilNestCree() {
        Banc.demarrer("renaissance.json", "{\"joueurs\":{\"" + Banc.uuid("Denis") + "\":{\"renaissances\":1}},"
            + "\"marche\":{\"semaine\":" + periode() + ",\"articles\":" + ARTICLE + "}}");
        Banc.console("tick 1200");
        assertEquals("minecraft:dirt", Renaissance.donnees.marche.articles.get(0).objet);
        // The stored semaine equals periode(), so the one dirt article survives 1200 ticks.
        assertEquals(1, Renaissance.donnees.marche.articles.size());
        // Denis has Renaissance data but no Metiers profile, and the sync does not create one.
        assertNull(MetiersMod.donnees.profilExistant(Banc.uuid("Denis")));
    }
}
