/** Stand-in de Minecraft 1.21.1 : net.minecraft.particle.ParticleEffect (intermediary class_2394). Remplacement simple, pas le code de Mojang. */
package net.minecraft;

public interface class_2394 {
    /** Description texte, ex. « minecraft:flame » ou « minecraft:falling_dust minecraft:stone ». */
    String idParticule();
}
