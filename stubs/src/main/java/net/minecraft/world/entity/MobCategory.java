// Stand-in of the host.
package net.minecraft.world.entity;

/**
 * Fewer categories than the game, which also has AMBIENT.
 */
public enum MobCategory { MONSTER, CREATURE, MISC }
