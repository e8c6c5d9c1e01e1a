// Stand-in of the host: a status effect.
package net.minecraft.world.effect;

public record MobEffect(boolean beneficial) {
}
