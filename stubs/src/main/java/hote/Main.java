/** Classe de l'hôte (pas de Minecraft) : le point d'entrée du serveur de remplacement. */
package hote;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** Charge les mods, démarre le serveur dans le dossier courant, lit la console jusqu'à « stop » ou la fin, puis arrête. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Chargeur.initialiser();
        MinecraftServer serveur = new MinecraftServer(Path.of("."));
        serveur.demarrer();
        BufferedReader entree = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String ligne;
        while ((ligne = entree.readLine()) != null) {
            if (ligne.strip().equals("stop")) break;
            Console.executer(serveur, ligne);
        }
        serveur.arreter();
        System.out.flush();
        System.exit(0);
    }
}
