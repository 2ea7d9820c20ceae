/** Stand-in de Minecraft 1.21.1 : net.minecraft.server.MinecraftServer. Remplacement simple, pas le code de Mojang. */
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7924;

/**
 * Le serveur de l'hôte : mondes (le monde principal et un par fichier data/&lt;ns&gt;/dimension/&lt;nom&gt;.json
 * trouvé sur le class path), joueurs, opérateurs, commandes, tâches différées et ticks (seulement quand on les demande).
 */
public class MinecraftServer implements Executor {
    /** Graine fixe : une même suite de commandes donne le même monde. */
    public static final long GRAINE = 20240613L;
    public static final class_2960 PRINCIPAL = class_2960.method_60655("minecraft", "overworld");

    private final Path dossierMonde;
    private final Map<class_5321<class_1937>, class_3218> mondes = new LinkedHashMap<>();
    private final class_3324 joueurs = new class_3324(this);
    private final Set<String> ops = new HashSet<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Deque<Runnable> taches = new ArrayDeque<>();
    private class_1863 recettes;
    private boolean demarre;
    private boolean arrete;

    public MinecraftServer(Path racine) {
        this.dossierMonde = racine.resolve("world");
    }

    // ----- cycle de vie -----

    /** Mondes, recettes, enregistrement des commandes, puis SERVER_STARTED. */
    public void demarrer() {
        if (demarre) return;
        demarre = true;
        hote.Amorce.initialiser();
        try {
            Files.createDirectories(dossierMonde);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        creerMonde(PRINCIPAL);
        for (String id : dimensionsDuClassPath()) {
            class_2960 cle = class_2960.method_60654(id);
            if (!cle.equals(PRINCIPAL)) creerMonde(cle);
        }
        recettes = class_1863.charger(dossierMonde);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.field_25420);
        List<String> noms = new ArrayList<>();
        for (class_5321<class_1937> cle : mondes.keySet()) noms.add(String.valueOf(cle.method_29177()));
        hote.Sortie.console("Serveur démarré : " + String.join(", ", noms));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    private void creerMonde(class_2960 id) {
        class_5321<class_1937> cle = class_5321.method_29179(class_7924.field_41223, id);
        mondes.put(cle, new class_3218(this, cle, GRAINE));
    }

    /** Un tick : tâches différées, entités (effets, morts, durées de vie), puis END_SERVER_TICK. */
    public void tick() {
        // Minecraft's tick also ticks each world (blocks, chunks, weather) and, with Fabric, fires
        // START_SERVER_TICK first; this one only moves entities. Because n is read first, tasks
        // queued during this tick wait for the next one.
        for (int n = taches.size(); n > 0; n--) taches.poll().run();
        for (class_3218 monde : mondes.values()) {
            for (class_1297 e : monde.entites()) if (!e.estRetiree()) e.avancer();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** SERVER_STOPPING, puis déconnexion de chaque joueur (DISCONNECT). */
    public void arreter() {
        // Unlike Minecraft's shutdown, stopping here saves no world and fires no SERVER_STOPPED
        // event.
        if (arrete || !demarre) return;
        arrete = true;
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 j : new ArrayList<>(joueurs.method_14571())) deconnecter(j);
        hote.Sortie.console("Serveur arrêté.");
    }

    public boolean estArrete() {
        return arrete;
    }

    /** Tâche exécutée au début du tick suivant. */
    @Override
    public void execute(Runnable tache) {
        // Always defers the task; Minecraft's server runs a task at once when execute is called on
        // its own thread, and queues it only from other threads.
        taches.add(tache);
    }

    // ----- joueurs -----

    /** Connecte un joueur (identifiant hors ligne tiré de son nom) au point d'apparition du monde principal ; JOIN. */
    public class_3222 connecter(String nom) {
        class_3222 deja = joueur(nom);
        if (deja != null) return deja;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes(StandardCharsets.UTF_8));
        class_3218 monde = method_30002();
        class_3222 joueur = new class_3222(this, monde, new GameProfile(id, nom));
        class_2338 r = monde.method_43126();
        joueur.method_5808(r.method_10263() + 0.5, r.method_10264(), r.method_10260() + 0.5, 0f, 0f);
        joueurs.ajouter(joueur);
        monde.ajouter(joueur);
        // Broadcasts a literal line; Minecraft sends the translatable yellow message
        // multiplayer.player.joined with the player's display name.
        joueurs.method_43514(class_2561.method_43470(nom + " a rejoint la partie."), false);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(joueur.field_13987, new PacketSender() { }, this);
        return joueur;
    }

    /** DISCONNECT, écran fermé, puis le joueur quitte son monde et la liste. */
    public void deconnecter(class_3222 joueur) {
        if (!joueurs.method_14571().contains(joueur)) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(joueur.field_13987, this);
        joueur.method_7346();
        hote.Ecrans.oublier(joueur);
        if (joueur.method_37908() != null) joueur.method_37908().retirer(joueur);
        joueurs.retirer(joueur);
        // Also a literal line, where Minecraft sends the translatable yellow
        // multiplayer.player.left message.
        joueurs.method_43514(class_2561.method_43470(joueur.nom() + " a quitté la partie."), false);
    }

    /** Le joueur connecté de ce nom (casse ignorée), ou null. */
    public class_3222 joueur(String nom) {
        return joueurs.parNom(nom);
    }

    public void op(String nom) {
        ops.add(nom.toLowerCase());
    }

    public boolean estOp(String nom) {
        return ops.contains(nom.toLowerCase());
    }

    public CommandDispatcher<class_2168> dispatcher() {
        return dispatcher;
    }

    // ----- noms de Minecraft -----

    public class_3324 method_3760() {
        return joueurs;
    }

    public Iterable<class_3218> method_3738() {
        return mondes.values();
    }

    public class_3218 method_3847(class_5321<class_1937> cle) {
        return mondes.get(cle);
    }

    public class_3218 method_30002() {
        return mondes.get(class_5321.method_29179(class_7924.field_41223, PRINCIPAL));
    }

    public class_1863 method_3772() {
        return recettes;
    }

    public class_5455.class_6890 method_30611() {
        return hote.Amorce.registres();
    }

    /** Dossier du monde (racine/world) plus le chemin demandé. */
    public Path method_27050(class_5218 chemin) {
        return ".".equals(chemin.chemin()) ? dossierMonde : dossierMonde.resolve(chemin.chemin());
    }

    // ----- dimensions du class path -----

    /** Ids « ns:nom » de chaque data/&lt;ns&gt;/dimension/&lt;nom&gt;.json des dossiers et jars du class path (Class-Path des manifestes compris). */
    static Set<String> dimensionsDuClassPath() {
        Set<String> ids = new TreeSet<>();
        Deque<Path> aVoir = new ArrayDeque<>();
        for (String entree : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entree.isBlank()) aVoir.add(Path.of(entree));
        }
        Set<Path> vus = new HashSet<>();
        while (!aVoir.isEmpty()) {
            Path p = aVoir.poll().toAbsolutePath().normalize();
            if (!vus.add(p)) continue;
            try {
                if (Files.isDirectory(p)) {
                    Path data = p.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> fichiers = Files.walk(data)) {
                        fichiers.filter(Files::isRegularFile)
                                .forEach(f -> dimension(data.relativize(f).toString().replace('\\', '/'), ids));
                    }
                } else if (Files.isRegularFile(p) && p.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String nom = e.nextElement().getName();
                            if (nom.startsWith("data/")) dimension(nom.substring(5), ids);
                        }
                        Manifest manifeste = jar.getManifest();
                        String cp = manifeste == null ? null : manifeste.getMainAttributes().getValue("Class-Path");
                        if (cp != null) {
                            URI base = p.getParent().toUri();
                            for (String u : cp.trim().split("\\s+")) {
                                if (u.isEmpty()) continue;
                                try {
                                    aVoir.add(Path.of(base.resolve(u)));
                                } catch (RuntimeException ignore) {
                                    // entrée illisible : ignorée
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // entrée du class path illisible : ignorée
            }
        }
        return ids;
    }

    /** « ns/dimension/chemin.json » → ajoute « ns:chemin ». */
    private static void dimension(String relatif, Set<String> ids) {
        int i = relatif.indexOf('/');
        if (i <= 0) return;
        String reste = relatif.substring(i + 1);
        if (!reste.startsWith("dimension/") || !reste.endsWith(".json")) return;
        ids.add(relatif.substring(0, i) + ":" + reste.substring("dimension/".length(), reste.length() - ".json".length()));
    }
}
