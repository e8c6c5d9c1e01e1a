// Stand-in of the host.
package net.minecraft.world.item;

/**
 * Only three of the game's display contexts.
 */
public enum ItemDisplayContext { NONE, GUI, GROUND }
