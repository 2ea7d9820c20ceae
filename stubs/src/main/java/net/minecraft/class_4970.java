/** Stand-in de Minecraft 1.21.1 : net.minecraft.block.AbstractBlock (intermediary class_4970). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {

    /** Le bloc accepte-t-il d'être posé là (selon le bloc du dessous) ? Vrai par défaut. */
    protected boolean peutEtrePose(class_2680 etat, class_4538 monde, class_2338 pos) {
        return true;
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 bloc, Map<class_2769<?>, Comparable<?>> valeurs) {
            super(bloc, valeurs);
        }

        /** getBlock */
        public class_2248 method_26204() {
            return proprietaire;
        }

        /** isAir */
        public boolean method_26215() {
            return proprietaire.estAir();
        }

        /** canPlaceAt */
        public boolean method_26184(class_4538 monde, class_2338 pos) {
            return proprietaire.peutEtrePose((class_2680) this, monde, pos);
        }
    }
}
