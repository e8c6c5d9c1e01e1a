// Stand-in of the host.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
