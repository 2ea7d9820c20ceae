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
import net.minecraft.class_2520;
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
    public static final class_5321<class_1937> ARENE = class_5321.method_29179(class_7924.field_41223,
            class_2960.method_60655("renaissance", "arene"));

    /** Noms canoniques. */
    public static final String[] NOMS = {"Gardien de pierre", "Reine des profondeurs", "Roi des cendres", "L'Archiviste", "Gardien du Cycle"};
    private static final class_1259.class_1260[] COULEURS = {class_1259.class_1260.field_5786, class_1259.class_1260.field_5780,
            class_1259.class_1260.field_5784, class_1259.class_1260.field_5783, class_1259.class_1260.field_5782};
    private static final class_124[] FORMATS = {class_124.field_1080, class_124.field_1075, class_124.field_1061, class_124.field_1076, class_124.field_1065};

    /** Compte à rebours avant le combat (en ticks, 5 s). */
    private static final int COMPTE = 100;
    /** Tag posé sur le boss et ses invocations. */
    private static final String TAG = "ren_boss";
    private static final Random RNG = new Random();
    /** Tag propre à cette session du serveur : les mobs d'une session
     *  précédente sont supprimés à leur chargement. */
    private static final String SESSION = "ren_s" + Long.toHexString(System.nanoTime());

    private static final class Partie {
        final UUID joueur;
        final int boss;
        final int slot;
        final boolean test;
        final class_2338 centre;
        final class_3213 barre;
        /** Facteur de difficulté selon l'équipement réel. */
        final double facteur;
        /** PV adaptés au facteur. */
        final double vieMax;
        /** Dégâts adaptés (√facteur). */
        final double degats;
        UUID bossId;
        final List<UUID> minions = new ArrayList<>();
        final List<Plan> plans = new ArrayList<>();

        int t = 0;
        boolean ressuscite = false;
        /** Mort interceptée ce tick (finalisée dans tick). */
        boolean perdu = false;
        /** Phase de script déjà lancée. */
        int etape = 0;
        int rotation = 0;
        /** Rayon courant de l'arène (phase 3 du Cycle). */
        int rayon = 18;

        /** Le boss est dans le monde. */
        boolean apparu = false;
        /** Compte à rebours écoulé : le boss se bat. */
        boolean actif = false;
        /** Le boss créé, gardé entre deux tentatives d'apparition. */
        class_1309 bossObj;
        int essais = 0;
        /** Vitesse de base du boss à son apparition. */
        double vitesseBase = 0.0;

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

    private static final class Plan {
        final int quand;
        final Runnable action;

        Plan(int quand, Runnable action) {
            this.quand = quand;
            this.action = action;
        }
    }

    private static final Map<UUID, Partie> parties = new LinkedHashMap<>();

    private Combat() {}

    // ----- Hooks & événements -----

    public static void init() {
        // La mort du joueur en combat est interceptée : défaite sans mourir.
        ServerLivingEntityEvents.ALLOW_DEATH.register(Combat::autoriserMort);

        // Le joueur en combat ne subit aucun dégât pendant le compte à rebours
        // ni après sa défaite.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entidade, fonte, dano) -> {
            if (entidade instanceof class_3222 p) {
                Partie x = parties.get(p.method_5667());
                if (x != null && (!x.actif || x.perdu)) return false;
            }
            return true;
        });

        // Dans l'arène, hors créatif : ni casser de bloc ni interagir avec blocs et entités.
        PlayerBlockBreakEvents.BEFORE.register((mundo, jogador, pos, estado, ent) ->
                !dansArene(jogador) || jogador.method_7337());
        UseBlockCallback.EVENT.register((jogador, mundo, mao, resultado) ->
                dansArene(jogador) && !jogador.method_7337() ? class_1269.field_5814 : class_1269.field_5811);
        UseEntityCallback.EVENT.register((jogador, mundo, mao, entidade, resultado) ->
                dansArene(jogador) && !jogador.method_7337() ? class_1269.field_5814 : class_1269.field_5811);
        // Objets interdits dans l'arène (hors créatif).
        UseItemCallback.EVENT.register((jogador, mundo, mao) -> {
            class_1799 pilha = jogador.method_5998(mao);
            if (dansArene(jogador) && !jogador.method_7337() && interdit(pilha)) {
                if (!mundo.method_8608()) jogador.method_7353(class_2561.method_43470("Pas dans l'arène.").method_27692(class_124.field_1061), true);
                return class_1271.method_22431(pilha);
            }
            return class_1271.method_22430(pilha);
        });

        // Purge des mobs orphelins d'une session précédente qui se rechargent dans l'arène.
        ServerEntityEvents.ENTITY_LOAD.register((entidade, mundo) -> {
            if (!mundo.method_27983().equals(ARENE) || entidade instanceof class_1657) return;
            if (!entidade.method_5752().contains(TAG)) return;
            if (entidade.method_5752().contains(SESSION)) return; // la nôtre
            // Suppression différée : pas pendant le chargement de l'entité.
            mundo.method_8503().execute(entidade::method_31472);
        });
    }

    /** Objets interdits dans l'arène : certains types d'objets, et tout objet du mod « creatures ». */
    private static boolean interdit(class_1799 pilha) {
        class_1792 item = pilha.method_7909();
        if (item instanceof class_1776 || item instanceof class_1757
                || item instanceof class_1755 || item instanceof class_1749
                || item instanceof class_1826) {
            return true;
        }
        if (item == class_1802.field_49098 || item == class_1802.field_8449
                || item == class_1802.field_8833) return false;
        return class_7923.field_41178.method_10221(item).method_12836().equals("creatures");
    }

    public static boolean dansArene(class_1657 jogador) {
        return jogador.method_37908().method_27983().equals(ARENE);
    }

    public static boolean enCombat(class_3222 jogador) {
        return parties.containsKey(jogador.method_5667());
    }

    // ----- Lancement -----

    /** Retourne un message d'erreur destiné au joueur, ou null si le défi part. */
    public static String lancer(class_3222 jogador) {
        String refus = Cycle.refus(jogador);
        if (refus != null) return refus;
        return demarrer(jogador, Renaissance.donnees.joueur(jogador.method_5667()).renaissances + 1, false);
    }

    /** Combat de test contre le boss n : aucune récompense, aucune pénalité. */
    public static String lancerTest(class_3222 jogador, int n) {
        if (n < 1 || n > 5) return "Boss de 1 à 5.";
        return demarrer(jogador, n, true);
    }

    private static String demarrer(class_3222 jogador, int n, boolean test) {
        MinecraftServer servico = jogador.method_5682();
        if (parties.containsKey(jogador.method_5667())) return "Tu es déjà en combat.";
        class_3218 mundoArena = servico.method_3847(ARENE);
        if (mundoArena == null) return "L'arène n'existe pas sur ce monde (le fichier du mod est-il bien installé ?).";
        if (dansArene(jogador)) return "Tu es déjà dans une arène.";
        if (jogador.method_37908().method_27983().method_29177().method_12836().equals("arsenal")) return "Termine ton duel d'abord.";
        if (Caisses_animation(jogador)) return "Une caisse est en train de s'ouvrir.";

        int vaga = 0;
        procura:
        while (true) {
            for (Partie x : parties.values()) if (x.slot == vaga) { vaga++; continue procura; }
            break;
        }
        double facteurEquipamento = facteurEquipement(jogador);
        Partie partie = new Partie(jogador.method_5667(), n, vaga, test, facteurEquipamento);

        // Le retour est mémorisé et sauvé sur disque avant toute téléportation.
        Renaissance.donnees.retours.put(jogador.method_5667().toString(), memoriser(jogador));
        Renaissance.donnees.sauver();

        // Arène (chunk forcé + décor), puis préparatifs du joueur.
        Arene.forcer(mundoArena, partie.centre, true);
        Arene.construire(mundoArena, partie.centre, n);
        jogador.method_5848();
        jogador.method_7346();
        if (jogador.field_13974.method_14257() != class_1934.field_9215
                && jogador.field_13974.method_14257() != class_1934.field_9216) {
            jogador.method_7336(class_1934.field_9215);
        }
        jogador.method_6012();
        jogador.method_6033(jogador.method_6063());
        jogador.method_7344().method_7580(20);
        jogador.method_7344().method_7581(10f);
        jogador.method_5646();
        jogador.field_6017 = 0f;
        jogador.method_14251(mundoArena, partie.centre.method_10263() - 12 + 0.5, partie.centre.method_10264(), partie.centre.method_10260() + 0.5,
                -90f, 0f);
        jogador.method_18799(class_243.field_1353);

        partie.barre.method_14088(jogador);
        parties.put(jogador.method_5667(), partie);

        titre(jogador, class_2561.method_43470(NOMS[n - 1]).method_27695(FORMATS[n - 1], class_124.field_1067),
                class_2561.method_43470(test ? "Test (aucune récompense)" : "Renaissance " + n + " / " + Renaissance.config.renaissancesMax)
                        .method_27692(class_124.field_1080), 10, 70, 10);
        jogador.method_7353(class_2561.method_43470("⚔ " + NOMS[n - 1] + " — " + Math.round(partie.vieMax) + " PV · "
                + String.format("%.1f", partie.degats / 2.0) + " ❤ par coup · adapté à ton équipement (×"
                + String.format("%.2f", facteurEquipamento) + ")")
                .method_27692(class_124.field_1080), false);
        return null;
    }

    private static boolean Caisses_animation(class_3222 jogador) {
        return Caisses.animationDe(jogador) != null;
    }

    /**
     * Facteur de difficulté du combat selon l'équipement réel du joueur
     * (armure 35 % + dégâts d'attaque 35 % + PV max 15 % + robustesse 15 %),
     * borné dans [min, max] de la config.
     */
    public static double facteurEquipement(class_3222 jogador) {
        double armure = jogador.method_45325(class_5134.field_23724) / 20.0;
        double dureza = jogador.method_45325(class_5134.field_23725) / 8.0;
        double arme = jogador.method_45325(class_5134.field_23721) / 12.0;
        double pontos = jogador.method_6063() / 20.0;
        double brut = (0.35 * armure + 0.35 * arme + 0.15 * pontos + 0.15 * dureza) / 0.9;
        return Math.max(Renaissance.config.bossFacteurMin, Math.min(Renaissance.config.bossFacteurMax, brut));
    }

    // ----- Boucle de tick (serveur) -----

    public static void tick(MinecraftServer servico) {
        if (parties.isEmpty()) return;
        for (Partie partie : new ArrayList<>(parties.values())) {
            try {
                tickPartie(servico, partie);
            } catch (Exception e) {
                // Un bug ne doit ni planter le serveur ni coincer le joueur dans
                // l'arène : combat annulé.
                Renaissance.LOGGER.error("[Renaissance] Erreur dans le combat : ", e);
                terminer(servico, partie, Fin.ABANDON_SANS_PENALITE, "Erreur interne, combat annulé (pas de pénalité).");
            }
        }
    }

    private enum Fin { VICTOIRE, DEFAITE, ABANDON_SANS_PENALITE }

    private static void tickPartie(MinecraftServer servico, Partie partie) {
        class_3222 jogador = servico.method_3760().method_14602(partie.joueur);
        class_3218 mundo = servico.method_3847(ARENE);
        if (jogador == null || mundo == null) {
            terminer(servico, partie, Fin.ABANDON_SANS_PENALITE, null);
            return;
        }
        if (jogador.method_37908() != mundo) {
            terminer(servico, partie, Fin.ABANDON_SANS_PENALITE, "Tu as quitté l'arène : combat annulé.");
            return;
        }

        partie.t++;

        if (partie.perdu) { // mort interceptée
            terminer(servico, partie, Fin.DEFAITE, "Tu es tombé.");
            return;
        }

        // Apparition du boss, retentée toutes les 5 ticks.
        if (!partie.apparu) {
            if (partie.t >= 5 && partie.t % 5 == 0) {
                faireApparaitre(mundo, partie);
            }
            if (!partie.apparu) {
                // Garde-fou : après 30 s ou trop d'échecs, on annule sans pénalité.
                if (partie.t > 600 || partie.essais > 12) {
                    terminer(servico, partie, Fin.ABANDON_SANS_PENALITE,
                            "L'arène n'a pas pu se préparer : combat annulé (pas de pénalité).");
                    return;
                }
                if (partie.t % 20 == 1) {
                    jogador.method_7353(class_2561.method_43470(partie.t < COMPTE
                            ? "Début du combat dans " + ((COMPTE - partie.t) / 20 + 1) + " s..."
                            : "L'arène se prépare...").method_27692(class_124.field_1054), true);
                }
                return;
            }
        }
        class_1297 ent = mundo.method_14190(partie.bossId);
        if (!(ent instanceof class_1309 boss)) {
            terminer(servico, partie, Fin.ABANDON_SANS_PENALITE, "Le boss a disparu : combat annulé (pas de pénalité).");
            return;
        }

        if (!partie.actif) {
            // Compte à rebours : le boss attend, IA coupée.
            if (partie.t < COMPTE) {
                int s = (COMPTE - partie.t) / 20 + 1;
                if (partie.t % 20 == 1) {
                    jogador.method_7353(class_2561.method_43470("Début du combat dans " + s + " s...").method_27692(class_124.field_1054), true);
                }
                partie.barre.method_5408(1f);
                return;
            }
            partie.actif = true;
            Renaissance.LOGGER.info("[Renaissance] Combat actif t={} boss {}", partie.t, partie.boss);
            if (boss instanceof class_1308 mob) mob.method_5977(false);
            jogador.method_7353(class_2561.method_43470("⚔ Combat !").method_27695(class_124.field_1061, class_124.field_1067), true);
            mundo.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.5f, 1.2f);
        }

        if (boss.method_29504() || boss.method_6032() <= 0f) {
            terminer(servico, partie, Fin.VICTOIRE, null);
            return;
        }

        partie.barre.method_5408(Math.max(0f, Math.min(1f, boss.method_6032() / boss.method_6063())));

        // Temps limite (sécurité anti-stalemate)
        if (partie.t > Renaissance.config.dureeMaxCombatMinutes * 60 * 20) {
            terminer(servico, partie, Fin.DEFAITE, "Le temps est écoulé.");
            return;
        }

        // Plans différés
        for (Plan plano : new ArrayList<>(partie.plans)) {
            if (partie.t >= plano.quand) {
                partie.plans.remove(plano);
                plano.action.run();
            }
        }

        // Ciblage du joueur chaque seconde
        if (partie.t % 20 == 0) {
            viser(boss, jogador);
            for (UUID u : partie.minions) {
                class_1297 e = mundo.method_14190(u);
                if (e instanceof class_1308 mob) viser(mob, jogador);
            }
            // Oubli des invocations mortes ou disparues.
            partie.minions.removeIf(id -> {
                class_1297 e = mundo.method_14190(id);
                return e == null || !e.method_5805();
            });
        }

        // Scripts par boss
        script(mundo, partie, boss, jogador);
    }

    private static void faireApparaitre(class_3218 mundo, Partie partie) {
        if (partie.bossObj == null) {
            class_1309 boss = Bosses.creer(mundo, partie.centre, partie.boss, partie.vieMax, partie.degats);
            boss.method_5780(TAG);
            boss.method_5780(SESSION);
            if (boss instanceof class_1308 mob) mob.method_5977(true);
            partie.bossObj = boss;
            partie.bossId = boss.method_5667();
            if (!mundo.method_8649(boss)) { // refusé : nouvel essai plus tard
                partie.bossObj = null;
                partie.bossId = null;
                partie.essais++;
                return;
            }
        }
        class_1309 boss = partie.bossObj;
        if (mundo.method_14190(partie.bossId) == null) return; // pas encore dans le monde : on garde la référence
        partie.apparu = true;
        Renaissance.LOGGER.info("[Renaissance] Boss {} apparu à t={} (joueur {})", partie.boss, partie.t, partie.joueur);
        if (boss.method_5996(class_5134.field_23719) != null) {
            partie.vitesseBase = boss.method_45326(class_5134.field_23719);
        }
    }

    private static void viser(class_1309 boss, class_3222 jogador) {
        if (boss instanceof class_1308 mob) {
            mob.method_5980(jogador);
            // Les mobs rancuniers gardent leur colère contre le joueur.
            if (mob instanceof class_5354 ang) {
                ang.method_29513(jogador.method_5667());
                ang.method_29514(600);
            }
        }
    }

    /** Pourcentage de PV restants du boss. */
    private static double pv(Partie partie, class_1309 boss) {
        return boss.method_6032() / boss.method_6063();
    }

    private static void script(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador) {
        double r = pv(partie, boss);
        // Temps écoulé depuis la fin du compte à rebours
        int tt = partie.t - COMPTE;
        switch (partie.boss) {
            case 1 -> { // Gardien de pierre
                if (r <= 0.66 && partie.etape < 1) { partie.etape = 1; scinder(mundo, partie, boss, jogador); }
                else if (r <= 0.33 && partie.etape < 2) { partie.etape = 2; scinder(mundo, partie, boss, jogador); }
                if (tt % 120 == 100) piétinement(mundo, partie, boss, jogador);
            }
            case 2 -> { // Reine des profondeurs
                if (tt % 400 == 200 && partie.minions.size() < 4) {
                    invoquer(mundo, partie, class_1299.field_6123, 2, "Noyé de la Reine", 0.9, 40D * partie.facteur, partie.degats * 0.5);
                }
                if (tt % 160 == 120) {
                    nommer(jogador, boss, 6);
                    capacite(mundo, partie, 6, boss, jogador); // Aspiration
                    capacite(mundo, partie, 3, boss, jogador); // Givre
                }
            }
            case 3 -> { // Roi des cendres
                if (tt % 100 == 60) pluieBraises(mundo, partie, boss, jogador);
                if (tt % 200 == 150) capacite(mundo, partie, 4, boss, jogador); // Braises
            }
            case 4 -> { // L'Archiviste
                // Cadence qui accélère quand il faiblit : 70 → 40 ticks
                int periode = Math.max(30, (int) (70.0 - 30.0 * (1.0 - r)));
                if (tt % periode == 40 % periode) capaciteDuJoueur(mundo, partie, boss, jogador);
            }
            default -> scriptCycle(mundo, partie, boss, jogador, r, tt);
        }
    }

    // ----- Scripts -----

    /** Gardien de pierre : se scinde à 66 % et à 33 % (2 éclats chaque fois). */
    private static void scinder(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador) {
        jogador.method_7353(class_2561.method_43470("🗿 Le Gardien se brise en morceaux !")
                .method_27695(class_124.field_1080, class_124.field_1067), false);
        mundo.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_15026, class_3419.field_15251, 2f, 0.6f);
        mundo.method_14199(class_2398.field_11236, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 6, 1, 1, 1, 0);
        invoquer(mundo, partie, class_1299.field_6147, 2, "Éclat de pierre", 0.6, 60D * partie.facteur, partie.degats * 0.5);
    }

    /** Gardien de pierre, lourdeur : piétinement qui projette. */
    private static void piétinement(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador) {
        mundo.method_14199(class_2398.field_17430, boss.method_23317(), boss.method_23318() + 0.2, boss.method_23321(), 40, 3, 0.1, 3, 0.02);
        mundo.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14649, class_3419.field_15251, 2f, 0.5f);
        if (jogador.method_5858(boss) < 49) {
            jogador.method_5643(mundo.method_48963().method_48812(boss), (float) (partie.degats * 0.8));
            class_243 dir = jogador.method_19538().method_1020(boss.method_19538()).method_1029();
            jogador.method_18800(dir.field_1352 * 1.1, 0.7, dir.field_1350 * 1.1);
            jogador.field_6037 = true;
        }
    }

    /** Roi des cendres : pluie de braises (impacts en différé autour du joueur). */
    private static void pluieBraises(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador) {
        jogador.method_7353(class_2561.method_43470("🔥 Pluie de braises !").method_27692(class_124.field_1065), true);
        for (int v = 0; v < 4; v++) {
            class_243 cible = jogador.method_19538().method_1031((RNG.nextDouble() - 0.5) * 8, 0, (RNG.nextDouble() - 0.5) * 8);
            if (v == 0) cible = jogador.method_19538();
            class_243 alvo = cible;
            // Traînée sur 1 s
            for (int k = 0; k < 10; k++) {
                int quand = partie.t + 2 * k;
                partie.plans.add(new Plan(quand, () ->
                        mundo.method_14199(class_2398.field_11240, alvo.field_1352, alvo.field_1351 + 0.1, alvo.field_1350, 6, 0.8, 0.05, 0.8, 0.01)));
            }
            partie.plans.add(new Plan(partie.t + 22, () -> {
                mundo.method_14199(class_2398.field_11236, alvo.field_1352, alvo.field_1351 + 0.5, alvo.field_1350, 2, 0.4, 0.2, 0.4, 0);
                mundo.method_43128(null, alvo.field_1352, alvo.field_1351, alvo.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15251, 0.8f, 1.4f);
                if (jogador.method_5805() && jogador.method_19538().method_1025(alvo) < 6.25) {
                    jogador.method_5643(mundo.method_48963().method_48812(boss), (float) (partie.degats * 0.7));
                    jogador.method_5639(4.0f);
                }
            }));
        }
    }

    /** Copie une capacité d'un métier maxé du joueur (à défaut, de n'importe quel métier), à tour de rôle. */
    private static void capaciteDuJoueur(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador) {
        List<Integer> candidatas = new ArrayList<>();
        DonneesJoueurs.Profil profil = MetiersMod.donnees.profil(jogador.method_5667());
        List<Metier> metiers = MetiersMod.config.metiers;
        for (int i = 0; i < metiers.size(); i++) {
            if (Cycle.maxe(profil, metiers.get(i))) candidatas.add(i);
        }
        if (candidatas.isEmpty()) for (int i = 0; i < metiers.size(); i++) candidatas.add(i);
        int indice = candidatas.get(partie.rotation++ % candidatas.size());
        nommer(jogador, boss, indice);
        capacite(mundo, partie, indice, boss, jogador);
    }

    private static void nommer(class_3222 jogador, class_1309 boss, int indice) {
        List<Metier> metiers = MetiersMod.config.metiers;
        String prefixo = metiers.isEmpty() ? "" : metiers.get(indice % metiers.size()).icone + " " + metiers.get(indice % metiers.size()).nom + " — ";
        if (pa_boss(boss) == 4 || pa_boss(boss) == 5) {
            jogador.method_7353(class_2561.method_43470("📖 Il copie ton art : " + prefixo + CAPACITES[indice % 8] + " !")
                    .method_27692(class_124.field_1076), true);
        } else {
            jogador.method_7353(class_2561.method_43470(CAPACITES[indice % 8] + " !").method_27692(class_124.field_1080), true);
        }
    }

    private static int pa_boss(class_1309 boss) {
        for (Partie p : parties.values()) if (boss.method_5667().equals(p.bossId)) return p.boss;
        return 0;
    }

    private static final String[] CAPACITES = {"Éboulement", "Coup de tronc", "Moisson toxique", "Givre", "Braises", "Foudre", "Aspiration", "Aveuglement"};

    /** Une des 8 capacités, numérotée selon l'ordre des métiers de la config. */
    private static void capacite(class_3218 mundo, Partie partie, int indice, class_1309 boss, class_3222 jogador) {
        class_1282 fonte = mundo.method_48963().method_48812(boss);
        float dano = (float) partie.degats;
        class_243 origem = jogador.method_19538();
        switch (indice % 8) {
            case 0 -> { // Éboulement
                for (int k = 0; k < 10; k++) {
                    partie.plans.add(new Plan(partie.t + 2 * k, () ->
                            mundo.method_14199(new class_2388(class_2398.field_11206, class_2246.field_10340.method_9564()),
                                    origem.field_1352, origem.field_1351 + 3, origem.field_1350, 8, 0.6, 0.2, 0.6, 0)));
                }
                partie.plans.add(new Plan(partie.t + 22, () -> {
                    mundo.method_14199(class_2398.field_11236, origem.field_1352, origem.field_1351 + 0.5, origem.field_1350, 3, 0.5, 0.2, 0.5, 0);
                    mundo.method_43128(null, origem.field_1352, origem.field_1351, origem.field_1350, class_3417.field_15026, class_3419.field_15251, 1.5f, 0.7f);
                    if (jogador.method_5805() && jogador.method_19538().method_1025(origem) < 9) jogador.method_5643(fonte, dano);
                }));
            }
            case 1 -> { // Coup de tronc
                if (jogador.method_5858(boss) < 100) {
                    jogador.method_5643(fonte, dano * 0.7f);
                    class_243 dir = jogador.method_19538().method_1020(boss.method_19538()).method_1029();
                    jogador.method_18800(dir.field_1352 * 1.4, 0.5, dir.field_1350 * 1.4);
                    jogador.field_6037 = true;
                    mundo.method_43128(null, jogador.method_23317(), jogador.method_23318(), jogador.method_23321(), class_3417.field_14999, class_3419.field_15251, 1.5f, 0.6f);
                }
            }
            case 2 -> { // Moisson toxique
                jogador.method_6092(new class_1293(class_1294.field_5899, 5 * 20, 1));
                jogador.method_5643(fonte, dano * 0.4f);
                mundo.method_14199(class_2398.field_17741, jogador.method_23317(), jogador.method_23318() + 1, jogador.method_23321(), 20, 0.5, 0.8, 0.5, 0.1);
            }
            case 3 -> { // Givre
                jogador.method_6092(new class_1293(class_1294.field_5909, 4 * 20, 2));
                jogador.method_5643(fonte, dano * 0.5f);
                mundo.method_14199(class_2398.field_28013, jogador.method_23317(), jogador.method_23318() + 1, jogador.method_23321(), 30, 0.6, 0.8, 0.6, 0.05);
            }
            case 4 -> { // Braises
                jogador.method_5639(5.0f);
                jogador.method_5643(fonte, dano * 0.6f);
                mundo.method_14199(class_2398.field_11240, jogador.method_23317(), jogador.method_23318() + 1, jogador.method_23321(), 30, 0.5, 0.8, 0.5, 0.05);
            }
            case 5 -> { // Foudre
                for (int k = 0; k < 6; k++) {
                    partie.plans.add(new Plan(partie.t + 3 * k, () ->
                            mundo.method_14199(class_2398.field_29644, origem.field_1352, origem.field_1351 + 1, origem.field_1350, 10, 0.8, 1.2, 0.8, 0.1)));
                }
                partie.plans.add(new Plan(partie.t + 18, () -> {
                    class_1538 eclair = class_1299.field_6112.method_5883(mundo);
                    if (eclair != null) {
                        eclair.method_33574(origem);
                        eclair.method_29498(true); // pas de feu
                        mundo.method_8649(eclair);
                    }
                    if (jogador.method_5805() && jogador.method_19538().method_1025(origem) < 6.25) jogador.method_5643(fonte, dano);
                }));
            }
            case 6 -> { // Aspiration
                class_243 dir = boss.method_19538().method_1020(jogador.method_19538());
                class_243 b = new class_243(dir.field_1352, 0, dir.field_1350).method_1029();
                jogador.method_18800(b.field_1352 * 1.3, 0.3, b.field_1350 * 1.3);
                jogador.field_6037 = true;
                jogador.method_5643(fonte, dano * 0.3f);
                mundo.method_14199(class_2398.field_11214, jogador.method_23317(), jogador.method_23318() + 1, jogador.method_23321(), 40, 0.5, 0.8, 0.5, 0.5);
            }
            default -> { // Aveuglement
                jogador.method_6092(new class_1293(class_1294.field_5919, 4 * 20, 0));
                jogador.method_6092(new class_1293(class_1294.field_5911, 6 * 20, 0));
                jogador.method_5643(fonte, dano * 0.3f);
            }
        }
    }

    /** Gardien du Cycle : trois phases selon ses PV. */
    private static void scriptCycle(class_3218 mundo, Partie partie, class_1309 boss, class_3222 jogador, double r, int tt) {
        int phase = r > 0.66 ? 1 : r > 0.33 ? 2 : 3;
        if (phase > partie.etape) {
            partie.etape = phase;
            String msg = switch (phase) {
                case 1 -> "Phase 1 — Les échos du passé";
                case 2 -> "Phase 2 — Ton art se retourne contre toi";
                default -> "Phase 3 — Le Cycle se referme";
            };
            titre(jogador, class_2561.method_43470(msg).method_27692(class_124.field_1065), class_2561.method_43470(""), 5, 40, 10);
            mundo.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.2f, 1.6f);
            if (phase == 3 && partie.vitesseBase > 0 && boss.method_5996(class_5134.field_23719) != null) {
                boss.method_5996(class_5134.field_23719).method_6192(partie.vitesseBase * 1.4);
            }
        }

        // Échos : invocations périodiques que le joueur doit gérer (phase 1+)
        if (phase >= 1 && tt % (phase == 1 ? 300 : 450) == 120 && partie.minions.size() < 4) {
            int escolhido = partie.rotation++ % 4;
            class_1299<?>[] L = {class_1299.field_6147, class_1299.field_6123, class_1299.field_6099, class_1299.field_6090};
            invoquer(mundo, partie, L[escolhido], 1, "Écho : " + NOMS[escolhido], 0.75, 90D * partie.facteur, Renaissance.config.bossDegats[escolhido] * 0.6);
        }

        // Frappe du Cycle avec TON art
        int intervalo = phase == 1 ? 160 : phase == 2 ? 80 : 50;
        if (phase >= 2 && tt % intervalo == 40) {
            capaciteDuJoueur(mundo, partie, boss, jogador);
        } else if (phase == 1 && tt % intervalo == 60) {
            capacite(mundo, partie, RNG.nextInt(8), boss, jogador);
        }

        // Phase 3 : l'arène rétrécit
        if (phase == 3 && tt % 60 == 0 && partie.rayon > 6) {
            partie.rayon--;
            Arene.reduire(mundo, partie.centre, partie.rayon);
        }
    }

    private static void invoquer(class_3218 mundo, Partie partie, class_1299<?> tipo, int quantos, String nome,
                                 double escala, double vida, double dano) {
        for (int k = 0; k < quantos; k++) {
            double a = RNG.nextDouble() * Math.PI * 2;
            class_1309 minion = Bosses.creerMini(mundo, tipo, partie.centre.method_10069((int) (Math.cos(a) * 8), 0, (int) (Math.sin(a) * 8)), nome, vida, dano, escala);
            if (minion != null) {
                minion.method_5780(TAG);
                minion.method_5780(SESSION);
                mundo.method_8649(minion);
                partie.minions.add(minion.method_5667());
                mundo.method_14199(class_2398.field_11203, minion.method_23317(), minion.method_23318() + 0.5, minion.method_23321(), 15, 0.4, 0.5, 0.4, 0.05);
            }
        }
    }

    // ----- Fin de combat -----

    private static void terminer(MinecraftServer servico, Partie partie, Fin fin, String motivo) {
        if (parties.remove(partie.joueur) == null) return; // garde : une seule fin
        Renaissance.LOGGER.info("[Renaissance] Combat terminé : boss {} · {} · t={} · {}", partie.boss, fin, partie.t, motivo == null ? "" : motivo);
        partie.barre.method_14094();
        class_3218 mundo = servico.method_3847(ARENE);
        if (mundo != null) nettoyer(mundo, partie);

        class_3222 jogador = servico.method_3760().method_14602(partie.joueur);
        if (jogador != null) {
            ramener(jogador);
            if (motivo != null) jogador.method_7353(class_2561.method_43470(motivo).method_27692(class_124.field_1080), false);
        }
        if (jogador == null) return;

        switch (fin) {
            case VICTOIRE -> victoire(servico, jogador, partie);
            case DEFAITE -> {
                if (partie.test) {
                    jogador.method_7353(class_2561.method_43470("✖ Test perdu (aucune pénalité).").method_27692(class_124.field_1061), false);
                } else {
                    Donnees.Joueur joueur = Renaissance.donnees.joueur(jogador.method_5667());
                    joueur.echecJusque = System.currentTimeMillis() + Renaissance.config.attenteApresEchecMinutes * 60000L;
                    Renaissance.donnees.marquer();
                    titre(jogador, class_2561.method_43470("Défaite").method_27695(class_124.field_1061, class_124.field_1067),
                            class_2561.method_43470("Réessaie dans " + Renaissance.config.attenteApresEchecMinutes
                                    + " min. Tu n'as rien perdu.").method_27692(class_124.field_1080), 10, 70, 20);
                    jogador.method_7353(class_2561.method_43470("✖ " + NOMS[partie.boss - 1] + " t'a vaincu. Tu n'as rien perdu ; tu pourras réessayer dans "
                            + Renaissance.config.attenteApresEchecMinutes + " min.").method_27692(class_124.field_1061), false);
                }
            }
        }
    }

    /** Supprime toutes les entités non-joueurs autour de l'emplacement d'arène. */
    private static void nettoyer(class_3218 mundo, Partie partie) {
        // Purge large : couvre aussi les mobs d'un crash de session passée
        for (class_1297 ent : mundo.method_8333(null, new class_238(
                partie.centre.method_10263() - 20 - 3, partie.centre.method_10264() - 5, partie.centre.method_10260() - 20 - 3,
                partie.centre.method_10263() + 20 + 3, partie.centre.method_10264() + 16 + 3, partie.centre.method_10260() + 20 + 3),
                e -> !(e instanceof class_1657))) {
            ent.method_31472();
        }
    }

    private static void victoire(MinecraftServer servico, class_3222 jogador, Partie partie) {
        int boss = partie.boss;
        if (partie.test) {
            jogador.method_7353(class_2561.method_43470("✔ Test réussi : " + NOMS[boss - 1] + " est tombé (aucune récompense, rien n'est remis à zéro).")
                    .method_27692(class_124.field_1060), false);
            return;
        }

        Donnees.Joueur joueur = Renaissance.donnees.joueur(jogador.method_5667());
        if (!joueur.boss.contains(boss)) joueur.boss.add(boss);
        joueur.renaissances = Math.max(joueur.renaissances, boss);
        joueur.echecJusque = 0L;

        // Remise à zéro des métiers
        Cycle.remettreAZero(jogador);

        // Cosmétiques : titre + relique
        Cosmetiques.donner(jogador, "titre_boss" + boss);
        Cosmetiques.porter(jogador, "titre", "titre_boss" + boss);
        Reliques.Rel relique = Reliques.duBoss(boss);
        if (relique != null) jogador.method_31548().method_7398(Reliques.creer(servico, relique.id()));
        // Clé de caisse : fer → or → mythique (2 pour le dernier boss)
        String typeCle = boss <= 1 ? "fer" : boss <= 3 ? "or" : "mythique";
        jogador.method_31548().method_7398(Objets.cle(typeCle, boss >= 5 ? 2 : 1));

        Cycle.synchroniser(jogador);
        Cosmetiques.appliquer(jogador);
        Renaissance.donnees.marquer();
        Renaissance.donnees.sauver();

        titre(jogador, class_2561.method_43470("Renaissance " + boss).method_27695(class_124.field_1065, class_124.field_1067),
                class_2561.method_43470(NOMS[boss - 1] + " est vaincu").method_27692(class_124.field_1054), 10, 80, 20);
        servico.method_3760().method_43514(class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(jogador.method_7334().getName()).method_27695(class_124.field_1068, class_124.field_1067))
                .method_10852(class_2561.method_43470(" vient de renaître (" + boss + "/" + Renaissance.config.renaissancesMax
                        + ") après avoir vaincu " + NOMS[boss - 1] + " !").method_27692(class_124.field_1065)), false);
        jogador.method_7353(class_2561.method_43470("✔ Tes métiers repartent de zéro, mais tout ce que tu avais débloqué reste à toi. La boutique est ouverte : /renaissance")
                .method_27692(class_124.field_1060), false);
        if (relique != null) {
            jogador.method_7353(class_2561.method_43470("✦ Relique : " + relique.nom() + " — " + relique.effet())
                    .method_27692(class_124.field_1076), false);
        }
    }

    // ----- Défaite / sortie / déconnexion -----

    /**
     * Mort du joueur en combat : annulée, PV rendus, défaite traitée au tick
     * suivant. Le Roi des cendres refuse sa première mort.
     */
    private static boolean autoriserMort(class_1309 entidade, class_1282 fonte, float dano) {
        if (entidade instanceof class_3222 jogador) {
            Partie partie = parties.get(jogador.method_5667());
            if (partie == null) return true;
            jogador.method_6033(jogador.method_6063());
            partie.perdu = true;
            Renaissance.LOGGER.info("[Renaissance] Mort interceptée (t={})", partie.t);
            return false;
        }
        if (entidade.method_5752().contains(TAG)) {
            for (Partie partie : parties.values()) {
                // Le Roi des cendres renaît une fois, à 60 % de ses PV.
                if (entidade.method_5667().equals(partie.bossId) && partie.boss == 3 && !partie.ressuscite) {
                    partie.ressuscite = true;
                    entidade.method_6033((float) (entidade.method_6063() * 0.6));
                    if (entidade.method_37908() instanceof class_3218 mundo) {
                        mundo.method_14199(class_2398.field_11240, entidade.method_23317(), entidade.method_23318() + 1, entidade.method_23321(), 80, 1, 1.5, 1, 0.1);
                        mundo.method_43128(null, entidade.method_23317(), entidade.method_23318(), entidade.method_23321(), class_3417.field_14970, class_3419.field_15251, 2f, 0.5f);
                    }
                    class_3222 dono = entidade.method_5682().method_3760().method_14602(partie.joueur);
                    if (dono != null) dono.method_7353(class_2561.method_43470("🔥 Le Roi des cendres renaît de ses braises !")
                            .method_27695(class_124.field_1065, class_124.field_1067), false);
                    return false;
                }
            }
        }
        return true;
    }

    /** Abandon : renvoi au point de départ, compté comme une défaite. */
    public static String abandonner(class_3222 jogador) {
        Partie partie = parties.get(jogador.method_5667());
        if (partie == null) return "Tu n'es pas en combat.";
        terminer(jogador.method_5682(), partie, Fin.DEFAITE, "Tu as abandonné.");
        return null;
    }

    /** Déconnexion en combat : combat annulé, renvoi au départ, rien perdu. */
    public static void deconnexion(class_3222 jogador) {
        Partie partie = parties.get(jogador.method_5667());
        if (partie != null) terminer(jogador.method_5682(), partie, Fin.ABANDON_SANS_PENALITE, null);
    }

    /** Reconnexion : si le retour a été mémorisé (déconnexion ou crash), on ramène. */
    public static void connexion(class_3222 jogador) {
        if (parties.containsKey(jogador.method_5667())) return; // déjà en combat
        if (Renaissance.donnees.retours.containsKey(jogador.method_5667().toString()) || dansArene(jogador)) {
            ramener(jogador);
        }
    }

    /** Démarrage serveur : zones de l'arène libérées, puis premier emplacement forcé. */
    public static void demarrage(MinecraftServer servico) {
        class_3218 mundo = servico.method_3847(ARENE);
        if (mundo == null) return; // pas d'arène sur ce monde
        Arene.libererTout(mundo);
        Arene.forcer(mundo, Arene.centre(0), true);
    }

    /** Arrêt serveur : combats annulés sans pénalité, zones de l'arène libérées. */
    public static void arret(MinecraftServer servico) {
        for (Partie partie : new ArrayList<>(parties.values())) {
            terminer(servico, partie, Fin.ABANDON_SANS_PENALITE, null);
        }
        class_3218 mundo = servico.method_3847(ARENE);
        if (mundo != null) Arene.libererTout(mundo); // zones de l'arène libérées
    }

    // ----- Retour au point de départ -----

    private static Donnees.Retour memoriser(class_3222 jogador) {
        Donnees.Retour retour = new Donnees.Retour();
        retour.dim = jogador.method_37908().method_27983().method_29177().toString();
        retour.x = jogador.method_23317();
        retour.y = jogador.method_23318();
        retour.z = jogador.method_23321();
        retour.yaw = jogador.method_36454();
        retour.pitch = jogador.method_36455();
        retour.sante = jogador.method_6032();
        retour.faim = jogador.method_7344().method_7586();
        retour.saturation = jogador.method_7344().method_7589();
        retour.mode = jogador.field_13974.method_14257().method_15434();
        for (class_1293 effet : jogador.method_6026()) {
            class_2520 nbt = effet.method_5582();
            retour.effets.add(nbt.toString());
        }
        return retour;
    }

    public static void ramener(class_3222 jogador) {
        Donnees.Retour retour = Renaissance.donnees.retours.remove(jogador.method_5667().toString());
        MinecraftServer servico = jogador.method_5682();
        Renaissance.donnees.sauver();

        if (retour == null) {
            // Hors combat mais dans l'arène : renvoi au point d'apparition du monde principal
            if (dansArene(jogador)) {
                class_3218 mundo = servico.method_30002();
                var r = mundo.method_43126();
                jogador.method_14251(mundo, r.method_10263() + 0.5, r.method_10264(), r.method_10260() + 0.5, jogador.method_36454(), jogador.method_36455());
                jogador.method_6012();
            }
            return;
        }

        class_3218 mundo = null;
        for (class_3218 w : servico.method_3738()) {
            if (w.method_27983().method_29177().toString().equals(retour.dim)) mundo = w;
        }
        if (mundo == null || mundo.method_27983().equals(ARENE)) mundo = servico.method_30002();

        jogador.method_14251(mundo, retour.x, retour.y, retour.z, retour.yaw, retour.pitch);
        jogador.method_18799(class_243.field_1353);
        jogador.field_6017 = 0f;
        jogador.method_5646();
        jogador.method_6012();

        // Effets mémorisés, restitués
        for (String n : retour.effets) {
            try {
                class_1293 effet = class_1293.method_5583(class_2522.method_10718(n));
                if (effet != null) jogador.method_6092(effet);
            } catch (Exception ignore) {
                // NBT illisible → on n'applique rien (mieux que planter)
            }
        }
        jogador.method_6033(Math.max(1f, Math.min(jogador.method_6063(), retour.sante)));
        jogador.method_7344().method_7580(retour.faim);
        jogador.method_7344().method_7581(retour.saturation);
        class_1934 modo = class_1934.method_8378(retour.mode, class_1934.field_9215);
        if (jogador.field_13974.method_14257() != modo) jogador.method_7336(modo);
    }

    private static void titre(class_3222 jogador, class_2561 titulo, class_2561 sous, int entree, int tenue, int sortie) {
        jogador.field_13987.method_14364(new class_5905(entree, tenue, sortie));
        jogador.field_13987.method_14364(new class_5903(sous));
        jogador.field_13987.method_14364(new class_5904(titulo));
    }
}
