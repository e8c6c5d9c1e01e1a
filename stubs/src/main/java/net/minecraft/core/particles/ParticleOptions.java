// Stand-in of the host: a particle to send.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
