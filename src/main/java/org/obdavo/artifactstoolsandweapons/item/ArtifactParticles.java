package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;

/**
 * Particle bursts shared by the mod's items.
 */
public final class ArtifactParticles {
    private ArtifactParticles() {}

    /**
     * A burst of souls and soul flames around the position, spread 1.5 blocks sideways at about
     * body height.
     */
    public static void soulHorde(ServerLevel level, BlockPos pos) {
        double x = pos.getX() + 0.5;
        // One block above the block's bottom, which is about body height for something standing on
        // it.
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        // Sent from the server to nearby clients. The three spreads scale each particle's random
        // offset, and the last value is the speed.
        level.sendParticles(ParticleTypes.SOUL, x, y, z, 24, 1.5, 0.6, 1.5, 0.03);
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 16, 1.5, 0.4, 1.5, 0.02);
    }
}
