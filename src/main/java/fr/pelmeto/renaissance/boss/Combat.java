/*
 * Runs one boss fight per player on a shared arena dimension, each fight in its own numbered slot:
 * `demarrer` saves the player's return point, builds the slot and teleports the player in, and
 * `tick` then advances every `Partie` through spawning, a countdown, the fight and its end. Boss
 * scripts act at once or queue timed `Plan` actions, which the per-fight tick counter `t`
 * releases. Every exit goes through `terminer`, which removes the fight from `parties`, clears the
 * slot, sends the player back through `ramener`, then applies the victory reward or the defeat
 * cooldown. Fabric event hooks registered in `init` refuse the player's death, block damage
 * outside the active phase, restrict actions in the arena and purge tagged mobs left by an earlier
 * server session.
 */
package fr.pelmeto.renaissance.boss;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.renaissance.Caisses;
import fr.pelmeto.renaissance.Cosmetiques;
import fr.pelmeto.renaissance.Cycle;
import fr.pelmeto.renaissance.Donnees;
import fr.pelmeto.renaissance.Objets;
import fr.pelmeto.renaissance.Reliques;
import fr.pelmeto.renaissance.Renaissance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1749;
import net.minecraft.class_1755;
import net.minecraft.class_1757;
import net.minecraft.class_1776;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5354;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Le combat de boss : apparition, tick serveur par partie (une partie par
 * joueur, chacune dans son emplacement d'arène), scripts par boss, victoire
 * et défaite.
 *
 * La déconnexion et les incidents annulent le combat sans pénalité ;
 * l'abandon, la mort ou le temps écoulé comptent comme une défaite (attente
 * avant de réessayer), sauf en test. Le joueur est toujours ramené à son
 * point de départ.
 */
public final class Combat {
    /**
     * Registry key of the arena dimension "renaissance:arene"; every arena check in this class
     * compares a world's key with it.
     */
    public static final class_5321<class_1937> ARENE = class_5321.method_29179(class_7924.field_41223,
            class_2960.method_60655("renaissance", "arene"));

    /** Noms canoniques. */
    public static final String[] NOMS = {"Gardien de pierre", "Reine des profondeurs", "Roi des cendres", "L'Archiviste", "Gardien du Cycle"};
    /**
     * Bar colours, indexed by boss number minus one like `NOMS` and `FORMATS`, so all three arrays
     * must keep five entries in the same order.
     */
    private static final class_1259.class_1260[] COULEURS = {class_1259.class_1260.field_5786, class_1259.class_1260.field_5780,
            class_1259.class_1260.field_5784, class_1259.class_1260.field_5783, class_1259.class_1260.field_5782};
    /**
     * Text colours for boss names, with the same boss-minus-one indexing as `COULEURS`.
     */
    private static final class_124[] FORMATS = {class_124.field_1080, class_124.field_1075, class_124.field_1061, class_124.field_1076, class_124.field_1065};

    /** Compte à rebours avant le combat (en ticks, 5 s). */
    private static final int COMPTE = 100;
    /** Tag posé sur le boss et ses invocations. */
    private static final String TAG = "ren_boss";
    /**
     * Shared random source for minion spawn angles, ember impact offsets and the random ability of
     * the Cycle's first phase.
     */
    private static final Random RNG = new Random();
    /** Tag propre à cette session du serveur : les mobs d'une session
     *  précédente sont supprimés à leur chargement. */
    private static final String SESSION = "ren_s" + Long.toHexString(System.nanoTime());

    /**
     * State of one running fight, stored in `parties` under the player's UUID; final fields are
     * fixed when the fight starts, and the mutable ones are advanced by `tickPartie` and the
     * script methods.
     */
    private static final class Partie {
        final UUID joueur;
        final int boss;
        /**
         * Lowest slot index free when the fight was created, so two running fights never share a
         * slot; `Arene.centre` turns it into the arena position.
         */
        final int slot;
        final boolean test;
        final class_2338 centre;
        /**
         * Boss bar shown to the player in `demarrer`, kept at full during the countdown, then set
         * to the boss's health ratio; `terminer` removes it.
         */
        final class_3213 barre;
        /** Facteur de difficulté selon l'équipement réel. */
        final double facteur;
        /** PV adaptés au facteur. */
        final double vieMax;
        /** Dégâts adaptés (√facteur). */
        final double degats;
        /**
         * UUID of the spawned boss; it is cleared again if the world refuses the spawn, and it is
         * looked up in the world every tick once the boss has appeared.
         */
        UUID bossId;
        /**
         * UUIDs of summoned minions; the summon caps read its size, and it is pruned of dead or
         * missing entities only every 20 ticks.
         */
        final List<UUID> minions = new ArrayList<>();
        /**
         * Delayed actions waiting for their tick; `tickPartie` runs and removes each one once `t`
         * reaches its `quand`.
         */
        final List<Plan> plans = new ArrayList<>();

        /**
         * Ticks since the fight was created, counted only after the player has passed the presence
         * checks; the countdown, time limit, plans and script timings are all measured against it.
         */
        int t = 0;
        /**
         * Set on the Roi des cendres's first refused death, so `autoriserMort` grants that revival
         * only once per fight.
         */
        boolean ressuscite = false;
        /** Mort interceptée ce tick (finalisée dans tick). */
        boolean perdu = false;
        /** Phase de script déjà lancée. */
        int etape = 0;
        /**
         * Rotation counter shared by `capaciteDuJoueur` and the Cycle's echo choice, so for boss 5
         * both draw from the same sequence.
         */
        int rotation = 0;
        /** Rayon courant de l'arène (phase 3 du Cycle). */
        int rayon = 18;

        /** Le boss est dans le monde. */
        boolean apparu = false;
        /** Compte à rebours écoulé : le boss se bat. */
        boolean actif = false;
        /** Le boss créé, gardé entre deux tentatives d'apparition. */
        class_1309 bossObj;
        /**
         * Number of spawn attempts the world refused; above 12, the fight is cancelled without
         * penalty.
         */
        int essais = 0;
        /** Vitesse de base du boss à son apparition. */
        double vitesseBase = 0.0;

        /**
         * Scales the configured boss stats by the equipment factor: health grows linearly and
         * damage by its square root, so configured 300 health and 10 damage with factor 1.5 give
         * 450 health and about 12.25 damage. `boss` must be 1 to 5, because it indexes five-entry
         * arrays.
         */
        Partie(UUID joueur, int boss, int slot, boolean test, double facteur) {
            this.joueur = joueur;
            this.boss = boss;
            this.slot = slot;
            this.test = test;
            this.centre = Arene.centre(slot);
            this.facteur = facteur;
            this.vieMax = Renaissance.config.bossVie[boss - 1] * facteur;
            this.degats = Renaissance.config.bossDegats[boss - 1] * Math.sqrt(facteur);
            this.barre = new class_3213(class_2561.method_43470(NOMS[boss - 1]).method_27695(FORMATS[boss - 1], class_124.field_1067),
                    COULEURS[boss - 1], class_1259.class_1261.field_5791);
        }
    }

    /**
     * One scheduled action: `tickPartie` runs it once, on the first tick whose `t` is at least
     * `quand`.
     */
    private static final class Plan {
        final int quand;
        final Runnable action;

        Plan(int quand, Runnable action) {
            this.quand = quand;
            this.action = action;
        }
    }

    /**
     * Running fights keyed by player UUID, iterated in insertion order. Membership means "in
     * combat" for the damage hook, `enCombat` and `demarrer`; `terminer` is the only place that
     * removes an entry.
     */
    private static final Map<UUID, Partie> parties = new LinkedHashMap<>();

    /**
     * Static-only holder; never instantiated.
     */
    private Combat() {}

    // ----- Hooks & événements -----

    public static void init() {
        // La mort du joueur en combat est interceptée : défaite sans mourir.
        ServerLivingEntityEvents.ALLOW_DEATH.register(Combat::autoriserMort);

        // Le joueur en combat ne subit aucun dégât pendant le compte à rebours
        // ni après sa défaite.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entite, source, degats) -> {
            // Only players who are in a fight are protected; `actif` is false during the spawn
            // wait and the countdown, and `perdu` is true between an intercepted death and the
            // defeat handled on the next tick.
            if (entite instanceof class_3222 p) {
                Partie x = parties.get(p.method_5667());
                if (x != null && (!x.actif || x.perdu)) return false;
            }
            // Any other entity, or a player outside a fight or in the active phase, takes damage
            // normally.
            return true;
        });

        // Dans l'arène, hors créatif : ni casser de bloc ni interagir avec blocs et entités.
        PlayerBlockBreakEvents.BEFORE.register((monde, joueur, pos, etat, ent) ->
                !dansArene(joueur) || joueur.method_7337());
        // Outside creative mode, block use in the arena gets the refusing result; everywhere else
        // the pass-through result lets other handlers decide.
        UseBlockCallback.EVENT.register((joueur, monde, main, cible) ->
                dansArene(joueur) && !joueur.method_7337() ? class_1269.field_5814 : class_1269.field_5811);
        // Entity interaction follows the same rule as block use: refused in the arena outside
        // creative mode, passed through otherwise.
        UseEntityCallback.EVENT.register((joueur, monde, main, entite, cible) ->
                dansArene(joueur) && !joueur.method_7337() ? class_1269.field_5814 : class_1269.field_5811);
        // Objets interdits dans l'arène (hors créatif).
        UseItemCallback.EVENT.register((joueur, monde, main) -> {
            // Reads the stack in the hand being used, which is what `interdit` checks.
            class_1799 pile = joueur.method_5998(main);
            if (dansArene(joueur) && !joueur.method_7337() && interdit(pile)) {
                // The refusal message is only sent when the world is not client-side, so it
                // appears once.
                if (!monde.method_8608()) joueur.method_7353(class_2561.method_43470("Pas dans l'arène.").method_27692(class_124.field_1061), true);
                return class_1271.method_22431(pile);
            }
            return class_1271.method_22430(pile);
        });

        // Purge des mobs orphelins d'une session précédente qui se rechargent dans l'arène.
        ServerEntityEvents.ENTITY_LOAD.register((entite, monde) -> {
            // Only non-player entities that load into the arena world are considered.
            if (!monde.method_27983().equals(ARENE) || entite instanceof class_1657) return;
            // Untagged entities are left alone; only bosses and minions carry `TAG`.
            if (!entite.method_5752().contains(TAG)) return;
            // `SESSION` is built from `System.nanoTime()` when the class loads, so a tagged mob
            // from an earlier server run carries a different session tag and falls through to
            // removal.
            if (entite.method_5752().contains(SESSION)) return; // la nôtre
            // Suppression différée : pas pendant le chargement de l'entité.
            monde.method_8503().execute(entite::method_31472);
        });
    }

    /** Objets interdits dans l'arène : certains types d'objets, et tout objet du mod « creatures ». */
    private static boolean interdit(class_1799 pile) {
        // Five item classes are always forbidden. Three specific items are then exempted, and any
        // other item is forbidden only if its registry namespace is "creatures", so items from
        // every other namespace stay allowed.
        class_1792 item = pile.method_7909();
        if (item instanceof class_1776 || item instanceof class_1757
                || item instanceof class_1755 || item instanceof class_1749
                || item instanceof class_1826) {
            return true;
        }
        if (item == class_1802.field_49098 || item == class_1802.field_8449
                || item == class_1802.field_8833) return false;
        return class_7923.field_41178.method_10221(item).method_12836().equals("creatures");
    }

    /**
     * Compares the player's current world key with `ARENE`; the hooks, `demarrer`, `connexion` and
     * `ramener` all rely on it.
     */
    public static boolean dansArene(class_1657 joueur) {
        return joueur.method_37908().method_27983().equals(ARENE);
    }

    /**
     * True from the `parties.put` in `demarrer` until `terminer` removes the entry.
     */
    public static boolean enCombat(class_3222 joueur) {
        return parties.containsKey(joueur.method_5667());
    }

    // ----- Lancement -----

    /** Retourne un message d'erreur destiné au joueur, ou null si le défi part. */
    public static String lancer(class_3222 joueur) {
        // `Cycle.refus` decides whether the player may fight at all; a non-null message is
        // returned to the player as is.
        String refus = Cycle.refus(joueur);
        if (refus != null) return refus;
        // The boss fought is the next renaissance: a player with 2 renaissances faces boss 3. This
        // is not a test fight, so a defeat sets the cooldown.
        return demarrer(joueur, Renaissance.donnees.joueur(joueur.method_5667()).renaissances + 1, false);
    }

    /** Combat de test contre le boss n : aucune récompense, aucune pénalité. */
    public static String lancerTest(class_3222 joueur, int n) {
        // Test fights accept boss numbers 1 to 5, the range that indexes `NOMS`, `COULEURS`,
        // `FORMATS` and the config arrays.
        if (n < 1 || n > 5) return "Boss de 1 à 5.";
        return demarrer(joueur, n, true);
    }

    /**
     * Refuses with a player message when the player is already fighting, the arena world is
     * missing, the player is already in the arena, the player is in a world of the "arsenal"
     * namespace, or a crate is opening; otherwise it sets up the fight and returns null.
     */
    private static String demarrer(class_3222 joueur, int n, boolean test) {
        MinecraftServer serveur = joueur.method_5682();
        if (parties.containsKey(joueur.method_5667())) return "Tu es déjà en combat.";
        class_3218 mondeArene = serveur.method_3847(ARENE);
        if (mondeArene == null) return "L'arène n'existe pas sur ce monde (le fichier du mod est-il bien installé ?).";
        if (dansArene(joueur)) return "Tu es déjà dans une arène.";
        if (joueur.method_37908().method_27983().method_29177().method_12836().equals("arsenal")) return "Termine ton duel d'abord.";
        if (caisseEnCours(joueur)) return "Une caisse est en train de s'ouvrir.";

        // Finds the smallest slot no running fight uses: the labelled loop restarts the scan each
        // time `place` is taken. With slots 0 and 2 busy, 0 is taken, then 1 is free, so `place`
        // is 1.
        int place = 0;
        recherche:
        while (true) {
            for (Partie x : parties.values()) if (x.slot == place) { place++; continue recherche; }
            break;
        }
        // The factor is read from the player's gear before any change to the player, so it
        // reflects the real equipment.
        double facteur = facteurEquipement(joueur);
        Partie partie = new Partie(joueur.method_5667(), n, place, test, facteur);

        // Le retour est mémorisé et sauvé sur disque avant toute téléportation.
        Renaissance.donnees.retours.put(joueur.method_5667().toString(), memoriser(joueur));
        Renaissance.donnees.sauver();

        // Arène (chunk forcé + décor), puis préparatifs du joueur.
        Arene.forcer(mondeArene, partie.centre, true);
        Arene.construire(mondeArene, partie.centre, n);
        joueur.method_5848();
        joueur.method_7346();
        // Any game mode other than the two listed is replaced with the first; `memoriser` already
        // recorded the original mode for `ramener`.
        if (joueur.field_13974.method_14257() != class_1934.field_9215
                && joueur.field_13974.method_14257() != class_1934.field_9216) {
            joueur.method_7336(class_1934.field_9215);
        }
        joueur.method_6012();
        joueur.method_6033(joueur.method_6063());
        joueur.method_7344().method_7580(20);
        joueur.method_7344().method_7581(10f);
        joueur.method_5646();
        joueur.field_6017 = 0f;
        // Puts the player on the block-centred position 12 blocks on the negative-x side of the
        // slot centre, with yaw -90 so the player faces toward positive x.
        joueur.method_14251(mondeArene, partie.centre.method_10263() - 12 + 0.5, partie.centre.method_10264(), partie.centre.method_10260() + 0.5,
                -90f, 0f);
        // Velocity is zeroed so no momentum carries over into the arena.
        joueur.method_18799(class_243.field_1353);

        // The bar is shown first, and the fight is registered in `parties` on the next line; from
        // that point the damage hook protects the player.
        partie.barre.method_14088(joueur);
        parties.put(joueur.method_5667(), partie);

        titre(joueur, class_2561.method_43470(NOMS[n - 1]).method_27695(FORMATS[n - 1], class_124.field_1067),
                class_2561.method_43470(test ? "Test (aucune récompense)" : "Renaissance " + n + " / " + Renaissance.config.renaissancesMax)
                        .method_27692(class_124.field_1080), 10, 70, 10);
        // Damage is shown in hearts, half of the damage value: 12.25 damage gives "6.1 ❤".
        joueur.method_7353(class_2561.method_43470("⚔ " + NOMS[n - 1] + " — " + Math.round(partie.vieMax) + " PV · "
                + String.format("%.1f", partie.degats / 2.0) + " ❤ par coup · adapté à ton équipement (×"
                + String.format("%.2f", facteur) + ")")
                .method_27692(class_124.field_1080), false);
        return null;
    }

    /**
     * A crate animation still running for this player blocks the start of a fight.
     */
    private static boolean caisseEnCours(class_3222 joueur) {
        return Caisses.animationDe(joueur) != null;
    }

    /**
     * Facteur de difficulté du combat selon l'équipement réel du joueur
     * (armure 35 % + dégâts d'attaque 35 % + PV max 15 % + robustesse 15 %),
     * borné dans [min, max] de la config.
     */
    public static double facteurEquipement(class_3222 joueur) {
        // Each stat is divided by a reference value (armour 20, toughness 8, attack damage 12, max
        // health 20), and the weighted sum, whose weights add up to 1, is divided by 0.9.
        // Reference gear therefore gives 1.0/0.9 ≈ 1.11. Armour 10, toughness 0, attack 6 and
        // health 20 give (0.175 + 0.175 + 0.15 + 0)/0.9 ≈ 0.56, before clamping to the config
        // bounds.
        double armure = joueur.method_45325(class_5134.field_23724) / 20.0;
        double durete = joueur.method_45325(class_5134.field_23725) / 8.0;
        double arme = joueur.method_45325(class_5134.field_23721) / 12.0;
        double vie = joueur.method_6063() / 20.0;
        double brut = (0.35 * armure + 0.35 * arme + 0.15 * vie + 0.15 * durete) / 0.9;
        return Math.max(Renaissance.config.bossFacteurMin, Math.min(Renaissance.config.bossFacteurMax, brut));
    }

    // ----- Boucle de tick (serveur) -----

    public static void tick(MinecraftServer serveur) {
        // Fast path when no fight is running.
        if (parties.isEmpty()) return;
        // Iterates over a copy, because `terminer` removes fights from `parties` during the loop.
        for (Partie partie : new ArrayList<>(parties.values())) {
            try {
                tickPartie(serveur, partie);
            } catch (Exception e) {
                // Un bug ne doit ni planter le serveur ni coincer le joueur dans
                // l'arène : combat annulé.
                Renaissance.LOGGER.error("[Renaissance] Erreur dans le combat : ", e);
                // An exception in one fight cancels only that fight, without penalty; the other
                // fights keep ticking.
                terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE, "Erreur interne, combat annulé (pas de pénalité).");
            }
        }
    }

    /**
     * How a fight ended: `terminer` gives rewards for `VICTOIRE`, a cooldown for a non-test
     * `DEFAITE`, and nothing for `ABANDON_SANS_PENALITE`.
     */
    private enum Fin { VICTOIRE, DEFAITE, ABANDON_SANS_PENALITE }

    private static void tickPartie(MinecraftServer serveur, Partie partie) {
        class_3222 joueur = serveur.method_3760().method_14602(partie.joueur);
        class_3218 monde = serveur.method_3847(ARENE);
        // An offline player or a missing arena world cancels the fight silently and without
        // penalty.
        if (joueur == null || monde == null) {
            terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE, null);
            return;
        }
        // A player who is in another world, by any means, loses the fight without penalty.
        if (joueur.method_37908() != monde) {
            terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE, "Tu as quitté l'arène : combat annulé.");
            return;
        }

        partie.t++;

        // A death intercepted by `autoriserMort` since the last tick becomes a defeat here,
        // outside the death event itself.
        if (partie.perdu) { // mort interceptée
            terminer(serveur, partie, Fin.DEFAITE, "Tu es tombé.");
            return;
        }

        // Apparition du boss, retentée toutes les 5 ticks.
        if (!partie.apparu) {
            // Spawn attempts happen at t = 5, 10, 15 and so on; a boss that is created but not yet
            // visible in the world is retried on the same schedule.
            if (partie.t >= 5 && partie.t % 5 == 0) {
                faireApparaitre(monde, partie);
            }
            if (!partie.apparu) {
                // Garde-fou : après 30 s ou trop d'échecs, on annule sans pénalité.
                if (partie.t > 600 || partie.essais > 12) {
                    terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE,
                            "L'arène n'a pas pu se préparer : combat annulé (pas de pénalité).");
                    return;
                }
                // Once per second (t = 1, 21, 41, …) an action-bar message shows the countdown;
                // after `COMPTE` ticks it switches to a waiting message.
                if (partie.t % 20 == 1) {
                    joueur.method_7353(class_2561.method_43470(partie.t < COMPTE
                            ? "Début du combat dans " + ((COMPTE - partie.t) / 20 + 1) + " s..."
                            : "L'arène se prépare...").method_27692(class_124.field_1054), true);
                }
                return;
            }
        }
        // Each tick the boss is looked up again by UUID; if it is missing or no longer a living
        // entity, the fight is cancelled without penalty.
        class_1297 ent = monde.method_14190(partie.bossId);
        if (!(ent instanceof class_1309 boss)) {
            terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE, "Le boss a disparu : combat annulé (pas de pénalité).");
            return;
        }

        // The countdown uses the same `t` as the spawn wait, so a boss that took longer than
        // `COMPTE` ticks to appear becomes active on its first tick in the world.
        if (!partie.actif) {
            // Compte à rebours : le boss attend, IA coupée.
            if (partie.t < COMPTE) {
                // Seconds shown, rounded up: at t = 41 the value is 59/20 + 1 = 3.
                int s = (COMPTE - partie.t) / 20 + 1;
                if (partie.t % 20 == 1) {
                    joueur.method_7353(class_2561.method_43470("Début du combat dans " + s + " s...").method_27692(class_124.field_1054), true);
                }
                partie.barre.method_5408(1f);
                return;
            }
            // The boss's AI, turned off at spawn, is turned back on here; from the next tick the
            // damage hook no longer protects the player.
            partie.actif = true;
            Renaissance.LOGGER.info("[Renaissance] Combat actif t={} boss {}", partie.t, partie.boss);
            if (boss instanceof class_1308 mob) mob.method_5977(false);
            joueur.method_7353(class_2561.method_43470("⚔ Combat !").method_27695(class_124.field_1061, class_124.field_1067), true);
            monde.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.5f, 1.2f);
        }

        // Victory when the boss is dead or at zero health; the first death of the Roi des cendres
        // is refused in `autoriserMort`, so it keeps fighting.
        if (boss.method_29504() || boss.method_6032() <= 0f) {
            terminer(serveur, partie, Fin.VICTOIRE, null);
            return;
        }

        // The bar fill is the health ratio clamped to the range 0 to 1.
        partie.barre.method_5408(Math.max(0f, Math.min(1f, boss.method_6032() / boss.method_6063())));

        // Temps limite (sécurité anti-stalemate)
        if (partie.t > Renaissance.config.dureeMaxCombatMinutes * 60 * 20) {
            terminer(serveur, partie, Fin.DEFAITE, "Le temps est écoulé.");
            return;
        }

        // Plans différés
        for (Plan plan : new ArrayList<>(partie.plans)) {
            if (partie.t >= plan.quand) {
                partie.plans.remove(plan);
                plan.action.run();
            }
        }

        // Ciblage du joueur chaque seconde
        if (partie.t % 20 == 0) {
            viser(boss, joueur);
            for (UUID u : partie.minions) {
                class_1297 e = monde.method_14190(u);
                if (e instanceof class_1308 mob) viser(mob, joueur);
            }
            // Oubli des invocations mortes ou disparues.
            partie.minions.removeIf(id -> {
                class_1297 e = monde.method_14190(id);
                return e == null || !e.method_5805();
            });
        }

        // Scripts par boss
        script(monde, partie, boss, joueur);
    }

    /**
     * The boss is created, tagged with `TAG` and `SESSION` and spawned with its AI off only when
     * no boss object is held. A refused spawn clears the object and UUID and counts a failure; an
     * accepted spawn keeps the object until a UUID lookup finds it in the world.
     */
    private static void faireApparaitre(class_3218 monde, Partie partie) {
        if (partie.bossObj == null) {
            class_1309 boss = Bosses.creer(monde, partie.centre, partie.boss, partie.vieMax, partie.degats);
            boss.method_5780(TAG);
            boss.method_5780(SESSION);
            if (boss instanceof class_1308 mob) mob.method_5977(true);
            partie.bossObj = boss;
            partie.bossId = boss.method_5667();
            if (!monde.method_8649(boss)) { // refusé : nouvel essai plus tard
                partie.bossObj = null;
                partie.bossId = null;
                partie.essais++;
                return;
            }
        }
        class_1309 boss = partie.bossObj;
        if (monde.method_14190(partie.bossId) == null) return; // pas encore dans le monde : on garde la référence
        // From here on `tickPartie` stops retrying, and the base speed is recorded for the Cycle's
        // third-phase speed-up.
        partie.apparu = true;
        Renaissance.LOGGER.info("[Renaissance] Boss {} apparu à t={} (joueur {})", partie.boss, partie.t, partie.joueur);
        // The speed is read only when the boss has that attribute; otherwise `vitesseBase` stays 0
        // and the phase-3 speed-up is skipped.
        if (boss.method_5996(class_5134.field_23719) != null) {
            partie.vitesseBase = boss.method_45326(class_5134.field_23719);
        }
    }

    /**
     * Sets the mob's target to the player; mobs that hold anger also get the player's UUID as
     * their anger target and a 600-tick anger time, so they do not calm down between retargets.
     */
    private static void viser(class_1309 boss, class_3222 joueur) {
        if (boss instanceof class_1308 mob) {
            mob.method_5980(joueur);
            // Les mobs rancuniers gardent leur colère contre le joueur.
            if (mob instanceof class_5354 ang) {
                ang.method_29513(joueur.method_5667());
                ang.method_29514(600);
            }
        }
    }

    /** Pourcentage de PV restants du boss. */
    private static double pv(Partie partie, class_1309 boss) {
        // Health ratio from 0 to 1, used by the scripts' phase thresholds.
        return boss.method_6032() / boss.method_6063();
    }

    private static void script(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur) {
        double r = pv(partie, boss);
        // Temps écoulé depuis la fin du compte à rebours
        int tt = partie.t - COMPTE;
        switch (partie.boss) {
            case 1 -> { // Gardien de pierre
                // The `else if` fires at most one split per tick: if the boss drops from above 66
                // % to below 33 % in one tick, the first split happens now and the second on the
                // next tick.
                if (r <= 0.66 && partie.etape < 1) { partie.etape = 1; scinder(monde, partie, boss, joueur); }
                else if (r <= 0.33 && partie.etape < 2) { partie.etape = 2; scinder(monde, partie, boss, joueur); }
                // The stomp fires at tt = 100, 220, 340 and so on.
                if (tt % 120 == 100) pietinement(monde, partie, boss, joueur);
            }
            case 2 -> { // Reine des profondeurs
                // Drowned summons at tt = 200, 600, 1000 and so on, skipped while four or more
                // minions are listed; the list is only pruned every 20 ticks, so it can still
                // count minions that just died.
                if (tt % 400 == 200 && partie.minions.size() < 4) {
                    invoquer(monde, partie, class_1299.field_6123, 2, "Noyé de la Reine", 0.9, 40D * partie.facteur, partie.degats * 0.5);
                }
                // At tt = 120, 280, 440 and so on, the Queen announces and uses ability 6 (pull),
                // then ability 3 (frost).
                if (tt % 160 == 120) {
                    nommer(joueur, boss, 6);
                    capacite(monde, partie, 6, boss, joueur); // Aspiration
                    capacite(monde, partie, 3, boss, joueur); // Givre
                }
            }
            case 3 -> { // Roi des cendres
                // Ember rain at tt = 60, 160, 260 and so on; the ember ability fires at tt = 150,
                // 350 and so on.
                if (tt % 100 == 60) pluieBraises(monde, partie, boss, joueur);
                if (tt % 200 == 150) capacite(monde, partie, 4, boss, joueur); // Braises
            }
            case 4 -> { // L'Archiviste
                // Cadence qui accélère quand il faiblit : 70 → 40 ticks
                int periode = Math.max(30, (int) (70.0 - 30.0 * (1.0 - r)));
                if (tt % periode == 40 % periode) capaciteDuJoueur(monde, partie, boss, joueur);
            }
            default -> scriptCycle(monde, partie, boss, joueur, r, tt);
        }
    }

    // ----- Scripts -----

    /** Gardien de pierre : se scinde à 66 % et à 33 % (2 éclats chaque fois). */
    private static void scinder(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur) {
        // Stone Guardian split: a message, a sound and particles, then two small shards whose
        // health is 60 times the equipment factor and whose damage is half the boss's.
        joueur.method_7353(class_2561.method_43470("🗿 Le Gardien se brise en morceaux !")
                .method_27695(class_124.field_1080, class_124.field_1067), false);
        monde.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_15026, class_3419.field_15251, 2f, 0.6f);
        monde.method_14199(class_2398.field_11236, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 6, 1, 1, 1, 0);
        invoquer(monde, partie, class_1299.field_6147, 2, "Éclat de pierre", 0.6, 60D * partie.facteur, partie.degats * 0.5);
    }

    /** Gardien de pierre, lourdeur : piétinement qui projette. */
    private static void pietinement(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur) {
        // The effect only hits within a squared distance of 49, i.e. 7 blocks: 80 % of the boss
        // damage and a push away from the boss, 1.1 horizontally and 0.7 upward.
        monde.method_14199(class_2398.field_17430, boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(), 40, 3, 0.1, 3, 0.02);
        monde.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14649, class_3419.field_15251, 2f, 0.5f);
        if (joueur.method_5858(boss) < 49) {
            joueur.method_5643(monde.method_48963().method_48812(boss), (float) (partie.degats * 0.8));
            class_243 dir = joueur.method_19538().method_1020(boss.method_19538()).method_1029();
            joueur.method_18800(dir.field_1352 * 1.1, 0.7, dir.field_1350 * 1.1);
            // The same flag is set after every velocity push in this class, alongside the new
            // velocity.
            joueur.field_6037 = true;
        }
    }

    /** Roi des cendres : pluie de braises (impacts en différé autour du joueur). */
    private static void pluieBraises(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur) {
        joueur.method_7353(class_2561.method_43470("🔥 Pluie de braises !").method_27692(class_124.field_1065), true);
        // Four impacts: the first is exactly on the player's position at cast time, the others are
        // randomly offset up to 4 blocks on x and z.
        for (int v = 0; v < 4; v++) {
            class_243 cible = joueur.method_19538().method_1031((RNG.nextDouble() - 0.5) * 8, 0, (RNG.nextDouble() - 0.5) * 8);
            if (v == 0) cible = joueur.method_19538();
            // A fresh local is needed so each lambda captures this impact's final position.
            class_243 impact = cible;
            // Traînée sur 1 s
            for (int k = 0; k < 10; k++) {
                // Trail particles every 2 ticks, from t to t + 18; the impact itself lands at t +
                // 22, leaving time to step away.
                partie.plans.add(new Plan(partie.t + 2 * k, () ->
                        monde.method_14199(class_2398.field_11240, impact.field_1352, impact.field_1351 + 0.1, impact.field_1350, 6, 0.8, 0.05, 0.8, 0.01)));
            }
            partie.plans.add(new Plan(partie.t + 22, () -> {
                monde.method_14199(class_2398.field_11236, impact.field_1352, impact.field_1351 + 0.5, impact.field_1350, 2, 0.4, 0.2, 0.4, 0);
                monde.method_43128(null, impact.field_1352, impact.field_1351, impact.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 0.8f, 1.4f);
                // The impact hits only a living player within 2.5 blocks (6.25 squared) of the
                // point chosen at cast time, for 70 % of the boss damage, and sets the player on
                // fire.
                if (joueur.method_5805() && joueur.method_19538().method_1025(impact) < 6.25) {
                    joueur.method_5643(monde.method_48963().method_48812(boss), (float) (partie.degats * 0.7));
                    joueur.method_5639(4.0f);
                }
            }));
        }
    }

    /** Copie une capacité d'un métier maxé du joueur (à défaut, de n'importe quel métier), à tour de rôle. */
    private static void capaciteDuJoueur(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur) {
        // Candidates are the indices of the jobs the player has maxed; with none, every job is a
        // candidate. `rotation` walks through them in turn: with candidates [1, 4] and `rotation`
        // 5, 5 % 2 = 1 picks job 4.
        List<Integer> candidats = new ArrayList<>();
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(joueur.method_5667());
        List<Metier> metiers = MetiersMod.config.metiers;
        for (int i = 0; i < metiers.size(); i++) {
            if (Cycle.maxe(profil, metiers.get(i))) candidats.add(i);
        }
        if (candidats.isEmpty()) for (int i = 0; i < metiers.size(); i++) candidats.add(i);
        // The job index is passed on as is; `nommer` and `capacite` reduce it modulo 8 to choose
        // the ability.
        int indice = candidats.get(partie.rotation++ % candidats.size());
        nommer(joueur, boss, indice);
        capacite(monde, partie, indice, boss, joueur);
    }

    private static void nommer(class_3222 joueur, class_1309 boss, int indice) {
        List<Metier> metiers = MetiersMod.config.metiers;
        // The prefix uses the job's icon and name, wrapping the index around the job list; with an
        // empty job list the prefix is empty.
        String prefixe = metiers.isEmpty() ? "" : metiers.get(indice % metiers.size()).icone + " " + metiers.get(indice % metiers.size()).nom + " — ";
        // Bosses 4 and 5 announce a copied skill with the job prefix; the others show only the
        // ability name.
        if (numeroBoss(boss) == 4 || numeroBoss(boss) == 5) {
            joueur.method_7353(class_2561.method_43470("📖 Il copie ton art : " + prefixe + CAPACITES[indice % 8] + " !")
                    .method_27692(class_124.field_1076), true);
        } else {
            joueur.method_7353(class_2561.method_43470(CAPACITES[indice % 8] + " !").method_27692(class_124.field_1080), true);
        }
    }

    /**
     * Finds the boss number by scanning the running fights for this entity's UUID; an entity that
     * is no fight's boss gives 0.
     */
    private static int numeroBoss(class_1309 boss) {
        for (Partie p : parties.values()) if (boss.method_5667().equals(p.bossId)) return p.boss;
        return 0;
    }

    /**
     * The names follow the case order of `capacite`, indices 0 to 7.
     */
    private static final String[] CAPACITES = {"Éboulement", "Coup de tronc", "Moisson toxique", "Givre", "Braises", "Foudre", "Aspiration", "Aveuglement"};

    /** Une des 8 capacités, numérotée selon l'ordre des métiers de la config. */
    private static void capacite(class_3218 monde, Partie partie, int indice, class_1309 boss, class_3222 joueur) {
        // The damage source is attributed to the boss, and `origine` captures the player's
        // position when the ability is cast, so the delayed strikes land where the player stood.
        class_1282 source = monde.method_48963().method_48812(boss);
        float degats = (float) partie.degats;
        class_243 origine = joueur.method_19538();
        switch (indice % 8) {
            case 0 -> { // Éboulement
                // Falling-stone particles 3 blocks above the target every 2 ticks; at t + 22 the
                // strike deals full boss damage within 3 blocks (9 squared) of the marked spot.
                for (int k = 0; k < 10; k++) {
                    partie.plans.add(new Plan(partie.t + 2 * k, () ->
                            monde.method_14199(new class_2388(class_2398.field_11206, class_2246.field_10340.method_9564()),
                                    origine.field_1352, origine.field_1351 + 3, origine.field_1350, 8, 0.6, 0.2, 0.6, 0)));
                }
                partie.plans.add(new Plan(partie.t + 22, () -> {
                    monde.method_14199(class_2398.field_11236, origine.field_1352, origine.field_1351 + 0.5, origine.field_1350, 3, 0.5, 0.2, 0.5, 0);
                    monde.method_43128(null, origine.field_1352, origine.field_1351, origine.field_1350, class_3417.field_15026, class_3419.field_15251, 1.5f, 0.7f);
                    if (joueur.method_5805() && joueur.method_19538().method_1025(origine) < 9) joueur.method_5643(source, degats);
                }));
            }
            case 1 -> { // Coup de tronc
                // The trunk strike only hits within 10 blocks (100 squared): 70 % damage and a
                // strong horizontal push of 1.4 away from the boss.
                if (joueur.method_5858(boss) < 100) {
                    joueur.method_5643(source, degats * 0.7f);
                    class_243 dir = joueur.method_19538().method_1020(boss.method_19538()).method_1029();
                    joueur.method_18800(dir.field_1352 * 1.4, 0.5, dir.field_1350 * 1.4);
                    joueur.field_6037 = true;
                    monde.method_43128(null, joueur.method_23317(), joueur.method_23318(), joueur.method_23321(), class_3417.field_14999, class_3419.field_15251, 1.5f, 0.6f);
                }
            }
            case 2 -> { // Moisson toxique
                // Applies a 5-second status effect at amplifier 1, plus 40 % damage.
                joueur.method_6092(new class_1293(class_1294.field_5899, 5 * 20, 1));
                joueur.method_5643(source, degats * 0.4f);
                monde.method_14199(class_2398.field_17741, joueur.method_23317(), joueur.method_23318() + 1, joueur.method_23321(), 20, 0.5, 0.8, 0.5, 0.1);
            }
            case 3 -> { // Givre
                // Applies a 4-second status effect at amplifier 2, plus 50 % damage.
                joueur.method_6092(new class_1293(class_1294.field_5909, 4 * 20, 2));
                joueur.method_5643(source, degats * 0.5f);
                monde.method_14199(class_2398.field_28013, joueur.method_23317(), joueur.method_23318() + 1, joueur.method_23321(), 30, 0.6, 0.8, 0.6, 0.05);
            }
            case 4 -> { // Braises
                // Sets the player on fire (5.0) and deals 60 % damage.
                joueur.method_5639(5.0f);
                joueur.method_5643(source, degats * 0.6f);
                monde.method_14199(class_2398.field_11240, joueur.method_23317(), joueur.method_23318() + 1, joueur.method_23321(), 30, 0.5, 0.8, 0.5, 0.05);
            }
            case 5 -> { // Foudre
                // Warning particles every 3 ticks for six bursts; at t + 18 a lightning entity is
                // spawned on the marked spot, and full damage is applied separately within 2.5
                // blocks.
                for (int k = 0; k < 6; k++) {
                    partie.plans.add(new Plan(partie.t + 3 * k, () ->
                            monde.method_14199(class_2398.field_29644, origine.field_1352, origine.field_1351 + 1, origine.field_1350, 10, 0.8, 1.2, 0.8, 0.1)));
                }
                partie.plans.add(new Plan(partie.t + 18, () -> {
                    class_1538 eclair = class_1299.field_6112.method_5883(monde);
                    if (eclair != null) {
                        eclair.method_33574(origine);
                        eclair.method_29498(true); // pas de feu
                        monde.method_8649(eclair);
                    }
                    if (joueur.method_5805() && joueur.method_19538().method_1025(origine) < 6.25) joueur.method_5643(source, degats);
                }));
            }
            case 6 -> { // Aspiration
                // The pull uses only the horizontal direction toward the boss, normalised, with a
                // small lift of 0.3, then deals 30 % damage.
                class_243 dir = boss.method_19538().method_1020(joueur.method_19538());
                class_243 b = new class_243(dir.field_1352, 0, dir.field_1350).method_1029();
                joueur.method_18800(b.field_1352 * 1.3, 0.3, b.field_1350 * 1.3);
                joueur.field_6037 = true;
                joueur.method_5643(source, degats * 0.3f);
                monde.method_14199(class_2398.field_11214, joueur.method_23317(), joueur.method_23318() + 1, joueur.method_23321(), 40, 0.5, 0.8, 0.5, 0.5);
            }
            default -> { // Aveuglement
                // Two status effects, of 4 and 6 seconds, plus 30 % damage.
                joueur.method_6092(new class_1293(class_1294.field_5919, 4 * 20, 0));
                joueur.method_6092(new class_1293(class_1294.field_5911, 6 * 20, 0));
                joueur.method_5643(source, degats * 0.3f);
            }
        }
    }

    /** Gardien du Cycle : trois phases selon ses PV. */
    private static void scriptCycle(class_3218 monde, Partie partie, class_1309 boss, class_3222 joueur, double r, int tt) {
        // The phase comes from health: above 66 % it is 1, above 33 % it is 2, otherwise 3.
        // `etape` starts at 0, so the phase-1 title appears on the first active tick, and since
        // the phase can only rise, each title shows once.
        int phase = r > 0.66 ? 1 : r > 0.33 ? 2 : 3;
        if (phase > partie.etape) {
            partie.etape = phase;
            String msg = switch (phase) {
                case 1 -> "Phase 1 — Les échos du passé";
                case 2 -> "Phase 2 — Ton art se retourne contre toi";
                default -> "Phase 3 — Le Cycle se referme";
            };
            titre(joueur, class_2561.method_43470(msg).method_27692(class_124.field_1065), class_2561.method_43470(""), 5, 40, 10);
            monde.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.2f, 1.6f);
            // In phase 3 the boss's base speed is set to 1.4 times the value recorded at spawn, if
            // one was recorded.
            if (phase == 3 && partie.vitesseBase > 0 && boss.method_5996(class_5134.field_23719) != null) {
                boss.method_5996(class_5134.field_23719).method_6192(partie.vitesseBase * 1.4);
            }
        }

        // Échos : invocations périodiques que le joueur doit gérer (phase 1+)
        if (phase >= 1 && tt % (phase == 1 ? 300 : 450) == 120 && partie.minions.size() < 4) {
            int choisi = partie.rotation++ % 4;
            class_1299<?>[] types = {class_1299.field_6147, class_1299.field_6123, class_1299.field_6099, class_1299.field_6090};
            invoquer(monde, partie, types[choisi], 1, "Écho : " + NOMS[choisi], 0.75, 90D * partie.facteur, Renaissance.config.bossDegats[choisi] * 0.6);
        }

        // Frappe du Cycle avec TON art
        int intervalle = phase == 1 ? 160 : phase == 2 ? 80 : 50;
        if (phase >= 2 && tt % intervalle == 40) {
            capaciteDuJoueur(monde, partie, boss, joueur);
        } else if (phase == 1 && tt % intervalle == 60) {
            capacite(monde, partie, RNG.nextInt(8), boss, joueur);
        }

        // Phase 3 : l'arène rétrécit
        if (phase == 3 && tt % 60 == 0 && partie.rayon > 6) {
            partie.rayon--;
            Arene.reduire(monde, partie.centre, partie.rayon);
        }
    }

    private static void invoquer(class_3218 monde, Partie partie, class_1299<?> type, int nombre, String nom,
                                 double taille, double vie, double degats) {
        for (int k = 0; k < nombre; k++) {
            // Each minion appears at a random angle about 8 blocks from the slot centre, with
            // offsets truncated to whole blocks.
            double a = RNG.nextDouble() * Math.PI * 2;
            class_1309 minion = Bosses.creerMini(monde, type, partie.centre.method_10069((int) (Math.cos(a) * 8), 0, (int) (Math.sin(a) * 8)), nom, vie, degats, taille);
            // `creerMini` may return null; that minion is skipped. The others are tagged for the
            // load-time purge and listed for targeting and the summon caps.
            if (minion != null) {
                minion.method_5780(TAG);
                minion.method_5780(SESSION);
                monde.method_8649(minion);
                partie.minions.add(minion.method_5667());
                monde.method_14199(class_2398.field_11203, minion.method_23317(), minion.method_23318() + 0.5, minion.method_23321(), 15, 0.4, 0.5, 0.4, 0.05);
            }
        }
    }

    // ----- Fin de combat -----

    private static void terminer(MinecraftServer serveur, Partie partie, Fin fin, String motif) {
        // Removing the fight first makes later calls for the same fight return at once, so a fight
        // ends only once even if several paths trigger `terminer`.
        if (parties.remove(partie.joueur) == null) return; // garde : une seule fin
        Renaissance.LOGGER.info("[Renaissance] Combat terminé : boss {} · {} · t={} · {}", partie.boss, fin, partie.t, motif == null ? "" : motif);
        partie.barre.method_14094();
        class_3218 monde = serveur.method_3847(ARENE);
        // The slot is cleared before the player is moved, and the player is sent back before the
        // outcome is applied.
        if (monde != null) nettoyer(monde, partie);

        class_3222 joueur = serveur.method_3760().method_14602(partie.joueur);
        if (joueur != null) {
            ramener(joueur);
            if (motif != null) joueur.method_7353(class_2561.method_43470(motif).method_27692(class_124.field_1080), false);
        }
        // With the player offline, the fight stays removed and cleaned, but no reward or cooldown
        // is applied.
        if (joueur == null) return;

        switch (fin) {
            case VICTOIRE -> victoire(serveur, joueur, partie);
            case DEFAITE -> {
                if (partie.test) {
                    joueur.method_7353(class_2561.method_43470("✖ Test perdu (aucune pénalité).").method_27692(class_124.field_1061), false);
                } else {
                    Donnees.Joueur donnees = Renaissance.donnees.joueur(joueur.method_5667());
                    // The cooldown is stored as an absolute time in milliseconds: a 15-minute
                    // setting gives now + 900000.
                    donnees.echecJusque = System.currentTimeMillis() + Renaissance.config.attenteApresEchecMinutes * 60000L;
                    Renaissance.donnees.marquer();
                    titre(joueur, class_2561.method_43470("Défaite").method_27695(class_124.field_1061, class_124.field_1067),
                            class_2561.method_43470("Réessaie dans " + Renaissance.config.attenteApresEchecMinutes
                                    + " min. Tu n'as rien perdu.").method_27692(class_124.field_1080), 10, 70, 20);
                    joueur.method_7353(class_2561.method_43470("✖ " + NOMS[partie.boss - 1] + " t'a vaincu. Tu n'as rien perdu ; tu pourras réessayer dans "
                            + Renaissance.config.attenteApresEchecMinutes + " min.").method_27692(class_124.field_1061), false);
                }
            }
        }
    }

    /** Supprime toutes les entités non-joueurs autour de l'emplacement d'arène. */
    private static void nettoyer(class_3218 monde, Partie partie) {
        // Purge large : couvre aussi les mobs d'un crash de session passée
        for (class_1297 ent : monde.method_8333(null, new class_238(
                partie.centre.method_10263() - Arene.RAYON - 3, partie.centre.method_10264() - 5, partie.centre.method_10260() - Arene.RAYON - 3,
                partie.centre.method_10263() + Arene.RAYON + 3, partie.centre.method_10264() + Arene.HAUT + 3, partie.centre.method_10260() + Arene.RAYON + 3),
                e -> !(e instanceof class_1657))) {
            ent.method_31472();
        }
    }

    private static void victoire(MinecraftServer serveur, class_3222 joueur, Partie partie) {
        int boss = partie.boss;
        // A test win only sends a message: no progress, reset or reward.
        if (partie.test) {
            joueur.method_7353(class_2561.method_43470("✔ Test réussi : " + NOMS[boss - 1] + " est tombé (aucune récompense, rien n'est remis à zéro).")
                    .method_27692(class_124.field_1060), false);
            return;
        }

        Donnees.Joueur donnees = Renaissance.donnees.joueur(joueur.method_5667());
        // The boss is recorded once, and `renaissances` only rises, so beating a lower boss again
        // never lowers it.
        if (!donnees.boss.contains(boss)) donnees.boss.add(boss);
        donnees.renaissances = Math.max(donnees.renaissances, boss);
        // A win clears any defeat cooldown.
        donnees.echecJusque = 0L;

        // Remise à zéro des métiers
        Cycle.remettreAZero(joueur);

        // Cosmétiques : titre + relique
        Cosmetiques.donner(joueur, "titre_boss" + boss);
        Cosmetiques.porter(joueur, Cosmetiques.TITRE, "titre_boss" + boss);
        Reliques.Rel relique = Reliques.duBoss(boss);
        if (relique != null) joueur.method_31548().method_7398(Reliques.creer(serveur, relique.id()));
        // Clé de caisse : fer → or → mythique (2 pour le dernier boss)
        String typeCle = boss <= 1 ? "fer" : boss <= 3 ? "or" : "mythique";
        joueur.method_31548().method_7398(Objets.cle(typeCle, boss >= 5 ? 2 : 1));

        // Syncs and reapplies cosmetics after the job reset, then marks the data as changed and
        // saves it.
        Cycle.synchroniser(joueur);
        Cosmetiques.appliquer(joueur);
        Renaissance.donnees.marquer();
        Renaissance.donnees.sauver();

        titre(joueur, class_2561.method_43470("Renaissance " + boss).method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43470(NOMS[boss - 1] + " est vaincu").method_27692(class_124.field_1054), 10, 80, 20);
        // Announces the rebirth to every player, with the player's name in bold.
        serveur.method_3760().method_43514(class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(joueur.method_7334().getName()).method_27695(class_124.field_1068, class_124.field_1067))
                .method_10852(class_2561.method_43470(" vient de renaître (" + boss + "/" + Renaissance.config.renaissancesMax
                        + ") après avoir vaincu " + NOMS[boss - 1] + " !").method_27692(class_124.field_1065)), false);
        joueur.method_7353(class_2561.method_43470("✔ Tes métiers repartent de zéro, mais tout ce que tu avais débloqué reste à toi. La boutique est ouverte : /renaissance")
                .method_27692(class_124.field_1060), false);
        if (relique != null) {
            joueur.method_7353(class_2561.method_43470("✦ Relique : " + relique.nom() + " — " + relique.effet())
                    .method_27692(class_124.field_1076), false);
        }
    }

    // ----- Défaite / sortie / déconnexion -----

    /**
     * Mort du joueur en combat : annulée, PV rendus, défaite traitée au tick
     * suivant. Le Roi des cendres refuse sa première mort.
     */
    private static boolean autoriserMort(class_1309 entite, class_1282 source, float degats) {
        // A player who is fighting never dies: health is refilled, `perdu` is set so the next tick
        // records a defeat, and the damage hook blocks further hits until then.
        if (entite instanceof class_3222 joueur) {
            Partie partie = parties.get(joueur.method_5667());
            if (partie == null) return true;
            joueur.method_6033(joueur.method_6063());
            partie.perdu = true;
            Renaissance.LOGGER.info("[Renaissance] Mort interceptée (t={})", partie.t);
            return false;
        }
        // Only tagged entities are checked. The Roi des cendres, boss 3, refuses its first death
        // and comes back at 60 % of its max health; every later death goes through.
        if (entite.method_5752().contains(TAG)) {
            for (Partie partie : parties.values()) {
                // Le Roi des cendres renaît une fois, à 60 % de ses PV.
                if (entite.method_5667().equals(partie.bossId) && partie.boss == 3 && !partie.ressuscite) {
                    partie.ressuscite = true;
                    entite.method_6033((float) (entite.method_6063() * 0.6));
                    if (entite.method_37908() instanceof class_3218 monde) {
                        monde.method_14199(class_2398.field_11240, entite.method_23317(), entite.method_23318() + 1, entite.method_23321(), 80, 1, 1.5, 1, 0.1);
                        monde.method_43128(null, entite.method_23317(), entite.method_23318(), entite.method_23321(), class_3417.field_14970, class_3419.field_15251, 2f, 0.5f);
                    }
                    class_3222 joueur = entite.method_5682().method_3760().method_14602(partie.joueur);
                    if (joueur != null) joueur.method_7353(class_2561.method_43470("🔥 Le Roi des cendres renaît de ses braises !")
                            .method_27695(class_124.field_1065, class_124.field_1067), false);
                    return false;
                }
            }
        }
        // Deaths of untagged entities, and every other tagged death, proceed normally.
        return true;
    }

    /** Abandon : renvoi au point de départ, compté comme une défaite. */
    public static String abandonner(class_3222 joueur) {
        // Surrender counts as a defeat, so outside tests it sets the cooldown.
        Partie partie = parties.get(joueur.method_5667());
        if (partie == null) return "Tu n'es pas en combat.";
        terminer(joueur.method_5682(), partie, Fin.DEFAITE, "Tu as abandonné.");
        return null;
    }

    /** Déconnexion en combat : combat annulé, renvoi au départ, rien perdu. */
    public static void deconnexion(class_3222 joueur) {
        // A disconnect mid-fight cancels without penalty; `terminer` finds the player still online
        // here and sends them back at once.
        Partie partie = parties.get(joueur.method_5667());
        if (partie != null) terminer(joueur.method_5682(), partie, Fin.ABANDON_SANS_PENALITE, null);
    }

    /** Reconnexion : si le retour a été mémorisé (déconnexion ou crash), on ramène. */
    public static void connexion(class_3222 joueur) {
        // A player already in a fight is left alone; otherwise a stored return point, or simply
        // being in the arena, triggers `ramener`.
        if (parties.containsKey(joueur.method_5667())) return; // déjà en combat
        if (Renaissance.donnees.retours.containsKey(joueur.method_5667().toString()) || dansArene(joueur)) {
            ramener(joueur);
        }
    }

    /** Démarrage serveur : zones de l'arène libérées, puis premier emplacement forcé. */
    public static void demarrage(MinecraftServer serveur) {
        // On server start the arena zones are released, then slot 0 is forced so the first fight
        // has its chunk ready.
        class_3218 monde = serveur.method_3847(ARENE);
        if (monde == null) return; // pas d'arène sur ce monde
        Arene.libererTout(monde);
        Arene.forcer(monde, Arene.centre(0), true);
    }

    /** Arrêt serveur : combats annulés sans pénalité, zones de l'arène libérées. */
    public static void arret(MinecraftServer serveur) {
        // Iterates over a copy, because `terminer` removes each fight from `parties`.
        for (Partie partie : new ArrayList<>(parties.values())) {
            terminer(serveur, partie, Fin.ABANDON_SANS_PENALITE, null);
        }
        class_3218 monde = serveur.method_3847(ARENE);
        if (monde != null) Arene.libererTout(monde); // zones de l'arène libérées
    }

    // ----- Retour au point de départ -----

    private static Donnees.Retour memoriser(class_3222 joueur) {
        // Records the world id, position, rotation, health, food, saturation, game mode id and
        // each active effect in text form; `ramener` reads these values back.
        Donnees.Retour retour = new Donnees.Retour();
        retour.dim = joueur.method_37908().method_27983().method_29177().toString();
        retour.x = joueur.method_23317();
        retour.y = joueur.method_23318();
        retour.z = joueur.method_23321();
        retour.yaw = joueur.method_36454();
        retour.pitch = joueur.method_36455();
        retour.sante = joueur.method_6032();
        retour.faim = joueur.method_7344().method_7586();
        retour.saturation = joueur.method_7344().method_7589();
        retour.mode = joueur.field_13974.method_14257().method_15434();
        for (class_1293 effet : joueur.method_6026()) {
            retour.effets.add(effet.method_5582().toString());
        }
        return retour;
    }

    public static void ramener(class_3222 joueur) {
        // The return point is removed and the data saved before the player is moved, so it is used
        // only once.
        Donnees.Retour retour = Renaissance.donnees.retours.remove(joueur.method_5667().toString());
        MinecraftServer serveur = joueur.method_5682();
        Renaissance.donnees.sauver();

        // With no stored return, only a player who is in the arena is moved, to the main world's
        // spawn point; anywhere else nothing happens.
        if (retour == null) {
            // Hors combat mais dans l'arène : renvoi au point d'apparition du monde principal
            if (dansArene(joueur)) {
                class_3218 monde = serveur.method_30002();
                var r = monde.method_43126();
                joueur.method_14251(monde, r.method_10263() + 0.5, r.method_10264(), r.method_10260() + 0.5, joueur.method_36454(), joueur.method_36455());
                joueur.method_6012();
            }
            return;
        }

        // Searches the loaded worlds for the stored id; if none matches, or if it is the arena,
        // the main world is used.
        class_3218 monde = null;
        for (class_3218 w : serveur.method_3738()) {
            if (w.method_27983().method_29177().toString().equals(retour.dim)) monde = w;
        }
        if (monde == null || monde.method_27983().equals(ARENE)) monde = serveur.method_30002();

        joueur.method_14251(monde, retour.x, retour.y, retour.z, retour.yaw, retour.pitch);
        joueur.method_18799(class_243.field_1353);
        joueur.field_6017 = 0f;
        joueur.method_5646();
        joueur.method_6012();

        // Effets mémorisés, restitués
        for (String n : retour.effets) {
            try {
                class_1293 effet = class_1293.method_5583(class_2522.method_10718(n));
                if (effet != null) joueur.method_6092(effet);
            } catch (Exception ignore) {
                // NBT illisible → on n'applique rien (mieux que planter)
            }
        }
        // Health is clamped to the range 1 to current max: stored 0.5 gives 1, stored 30 with a
        // max of 20 gives 20.
        joueur.method_6033(Math.max(1f, Math.min(joueur.method_6063(), retour.sante)));
        joueur.method_7344().method_7580(retour.faim);
        joueur.method_7344().method_7581(retour.saturation);
        // An unknown stored mode id falls back to the default given here; the mode is only changed
        // when it differs from the current one.
        class_1934 mode = class_1934.method_8378(retour.mode, class_1934.field_9215);
        if (joueur.field_13974.method_14257() != mode) joueur.method_7336(mode);
    }

    /**
     * Sends the timings, then the subtitle, then the title.
     */
    private static void titre(class_3222 joueur, class_2561 titre, class_2561 sous, int entree, int tenue, int sortie) {
        joueur.field_13987.method_14364(new class_5905(entree, tenue, sortie));
        joueur.field_13987.method_14364(new class_5903(sous));
        joueur.field_13987.method_14364(new class_5904(titre));
    }
}
