/*
 * Builds and reshapes square boss arenas in a server world. Each numbered slot gets its own
 * centre. construire fills the whole volume column by column (sub-floor, themed floor, perimeter
 * wall, ceiling and interior) and then lays the decor, with the integer type choosing the theme in
 * sol, mur and decor. reduire later shrinks the usable floor in place. forcer keeps the chunks
 * under one arena loaded or releases them, while libererTout drops every forced chunk of the
 * world.
 */
package fr.pelmeto.renaissance.boss;

import java.util.ArrayList;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public final class Arene {

    /**
     * The arena spans 2*RAYON+1 = 41 blocks per side, and the wall sits on the ring where
     * max(|dx|, |dz|) equals RAYON.
     */
    public static final int RAYON = 20;  // en blocs
    public static final int HAUT = 16;   // hauteur de l'arène, plafond à ce niveau
    private static final int SANS_MISE_A_JOUR = 18; // drapeaux de pose : sans déclencher de blockUpdate/shape

    private Arene() {}

    /** Centre de l'emplacement d'arène donné (chaque emplacement dans sa colonne voisine). */
    public static class_2338 centre(int emplacement) {
        // Slots are 128 blocks apart on x, at fixed y 64 and z 0; slot 3 gives (384, 64, 0). With
        // its 2-block margin an arena is 45 blocks wide, so neighbouring slots never overlap.
        return new class_2338(emplacement * 128, 64, 0);
    }

    /** Force le chargement (ou relâche) toutes les chunks qui couvrent l'arène. */
    public static void forcer(class_3218 monde, class_2338 c, boolean charger) {
        // The range adds a 2-block margin beyond the wall, and >> 4 floors block coordinates to
        // chunk coordinates, negatives included. For centre x 128, blocks 106..150 give chunks
        // 6..9.
        for (int cx = (c.method_10263() - RAYON - 2) >> 4; cx <= (c.method_10263() + RAYON + 2) >> 4; cx++) {
            for (int cz = (c.method_10260() - RAYON - 2) >> 4; cz <= (c.method_10260() + RAYON + 2) >> 4; cz++) {
                monde.method_17988(cx, cz, charger);
            }
        }
    }

    /** Relâche toutes les chunks forcées du monde. */
    public static void libererTout(class_3218 monde) {
        // The loop walks a copy, so releasing chunks, which shrinks the forced set, cannot disturb
        // the iteration.
        for (long ref : new ArrayList<>(monde.method_17984())) {
            monde.method_17988(class_1923.method_8325(ref), class_1923.method_8332(ref), false);
        }
    }

    private static class_2680 etatDe(class_2248 bloc) {
        return bloc.method_9564();
    }

    /** Construit ou reconstruit l'arène : sol selon le thème, mur du bord, et décor. */
    public static void construire(class_3218 monde, class_2338 c, int type) {
        for (int dx = -RAYON; dx <= RAYON; dx++) {
            for (int dz = -RAYON; dz <= RAYON; dz++) {
                // bord is the ring index, the Chebyshev distance from the centre; dx -7 with dz 15
                // gives 15.
                int bord = Math.max(Math.abs(dx), Math.abs(dz));
                class_2338 pied = c.method_10069(dx, 0, dz);
                // Each column gets two layers under the arena: y-2 always takes the same block,
                // and y-1 takes the themed floor.
                monde.method_8652(pied.method_10087(2), etatDe(class_2246.field_10499), SANS_MISE_A_JOUR);
                monde.method_8652(pied.method_10087(1), sol(type, dx, dz, bord), SANS_MISE_A_JOUR);
                // Every cell from 0 to HAUT is written, with etat's initial state as the fallback,
                // so rebuilding wipes whatever an earlier fight left inside.
                for (int y = 0; y <= HAUT; y++) {
                    class_2680 etat = class_2246.field_10124.method_9564();
                    if (bord == RAYON) {
                        // Only the lowest four rows of the wall follow the theme; higher rows
                        // share the ceiling block.
                        etat = (y < 4) ? mur(type, dx, dz, y) : etatDe(class_2246.field_10499);
                    } else if (y == HAUT) {
                        etat = etatDe(class_2246.field_10499); // plafond
                    } else if (type == 2 && y <= 2) {
                        etat = etatDe(class_2246.field_10382);   // fond d'eau de l'arène 2
                    }
                    monde.method_8652(pied.method_10086(y), etat, SANS_MISE_A_JOUR);
                }
            }
        }
        // Decor has to come after the loop, because the loop would otherwise overwrite the pillars
        // and wall-side blocks at y 0 to 5.
        decor(monde, c, type);
    }

    // Sol propre à chaque type ; les deux anneaux extérieurs forment une bordure.
    private static class_2680 sol(int type, int dx, int dz, int bord) {
        // The checkerboard follows the parity of dx+dz: (3, 4) sums to 7, so that cell takes the
        // odd branch.
        boolean damier = ((dx + dz) & 1) == 0;
        switch (type) {
            case 1 -> {
                if (bord >= RAYON - 1) return etatDe(class_2246.field_10552);
                // This is a disc of radius 3 at the centre, covering every cell with dx²+dz² ≤ 9.
                if (dx * dx + dz * dz <= 9) return etatDe(class_2246.field_10093);
                // Odd cells where |7dx+3dz| is a multiple of 5 get an accent. For (1, -4), 7-12 =
                // -5, so that cell is marked.
                return damier ? etatDe(class_2246.field_10056)
                        : (Math.abs(dx * 7 + dz * 3) % 5 == 0 ? etatDe(class_2246.field_10065) : etatDe(class_2246.field_10416));
            }
            case 2 -> {
                if (bord >= RAYON - 1) return etatDe(class_2246.field_10297);
                return damier ? etatDe(class_2246.field_10006) : etatDe(class_2246.field_10135);
            }
            case 3 -> {
                if (bord >= RAYON - 1) return etatDe(class_2246.field_10266);
                // This matches four 2-by-3 patches, one per quadrant, at |dx| 10 to 11 and |dz| 9
                // to 11.
                if ((Math.abs(dx) == 10 || Math.abs(dx) == 11) && Math.abs(dz) >= 9 && Math.abs(dz) <= 11) {
                    return etatDe(class_2246.field_10164);
                }
                return damier ? etatDe(class_2246.field_23869)
                        : (Math.abs(dx * 5 + dz) % 7 == 0 ? etatDe(class_2246.field_10092) : etatDe(class_2246.field_22091));
            }
            case 4 -> {
                if (bord >= RAYON - 1) return etatDe(class_2246.field_10286);
                if (dx * dx + dz * dz <= 16) return etatDe(class_2246.field_27159);
                return damier ? etatDe(class_2246.field_10462) : etatDe(class_2246.field_28896);
            }
            default -> {
                if (bord >= RAYON - 1) return etatDe(class_2246.field_22423);
                return damier ? etatDe(class_2246.field_10540) : etatDe(class_2246.field_23873);
            }
        }
    }

    private static class_2680 mur(int type, int dx, int dz, int y) {
        return switch (type) {
            case 1 -> etatDe(class_2246.field_10056);
            case 2 -> etatDe(class_2246.field_10006);
            case 3 -> etatDe(class_2246.field_10266);
            // For theme 4, wall rows 0 to 2 take one block and row 3 takes another.
            case 4 -> (y < 3 ? etatDe(class_2246.field_10504) : etatDe(class_2246.field_10505));
            default -> etatDe(class_2246.field_10540);
        };
    }

    /** Décor : piliers aux quatre coins, surmontés d'un bloc thématique, et blocs posés le long des parois. */
    private static void decor(class_3218 monde, class_2338 c, int type) {
        int[][] angles = {{-12, -12}, {12, -12}, {-12, 12}, {12, 12}};
        for (int[] a : angles) {
            for (int h = 0; h < 5; h++) { // pilier de cinq blocs, surmonté du joyau thématique
                class_2680 pilier = switch (type) {
                    case 1 -> etatDe(class_2246.field_10252);
                    case 2 -> etatDe(class_2246.field_10530);
                    case 3 -> etatDe(class_2246.field_10364);
                    case 4 -> etatDe(class_2246.field_10505);
                    default -> etatDe(class_2246.field_10540);
                };
                monde.method_8652(c.method_10069(a[0], h, a[1]), pilier, SANS_MISE_A_JOUR);
            }
            // Each pillar's top block sits at height 5, directly above the five blocks placed at
            // heights 0 to 4.
            class_2680 joyau = switch (type) {
                case 2 -> etatDe(class_2246.field_10174);
                case 3 -> etatDe(class_2246.field_22122);
                case 4 -> etatDe(class_2246.field_10174);
                case 5 -> etatDe(class_2246.field_22423);
                default -> etatDe(class_2246.field_16541);
            };
            monde.method_8652(c.method_10069(a[0], 5, a[1]), joyau, SANS_MISE_A_JOUR);
        }
        // Blocs posés au sol le long des parois, tous les six blocs.
        for (int x = -RAYON + 3; x <= RAYON - 3; x += 6) {
            monde.method_8652(c.method_10069(x, 0, -RAYON + 1), etatDe(class_2246.field_10174), SANS_MISE_A_JOUR);
            monde.method_8652(c.method_10069(x, 0, RAYON - 1), etatDe(class_2246.field_10174), SANS_MISE_A_JOUR);
            monde.method_8652(c.method_10069(-RAYON + 1, 0, x), etatDe(class_2246.field_10174), SANS_MISE_A_JOUR);
            monde.method_8652(c.method_10069(RAYON - 1, 0, x), etatDe(class_2246.field_10174), SANS_MISE_A_JOUR);
        }
    }

    /** Rétrécit le sol de l'arène au rayon donné : au-delà, le sol est remplacé, et l'anneau du rayon est marqué. */
    public static void reduire(class_3218 monde, class_2338 c, int rayon) {
        // The bounds stop at ring 18, so the two border rings that sol draws are never touched.
        for (int dx = -RAYON + 2; dx <= RAYON - 2; dx++) {
            for (int dz = -RAYON + 2; dz <= RAYON - 2; dz++) {
                int bord = Math.max(Math.abs(dx), Math.abs(dz));
                // With rayon 10, floor rings 11 to 18 are replaced and ring 10 is marked. Cells
                // inside rayon stay as they are, so a later larger rayon does not restore the
                // floor; only construire rewrites it.
                if (bord > rayon) {
                    monde.method_8652(c.method_10069(dx, -1, dz), etatDe(class_2246.field_10164), SANS_MISE_A_JOUR);
                } else if (bord == rayon) {
                    monde.method_8652(c.method_10069(dx, -1, dz), etatDe(class_2246.field_10092), SANS_MISE_A_JOUR);
                }
            }
        }
    }
}
