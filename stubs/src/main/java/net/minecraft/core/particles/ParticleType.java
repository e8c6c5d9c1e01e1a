// Stand-in of the host.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
