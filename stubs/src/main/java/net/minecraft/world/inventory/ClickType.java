// Stand-in of the host.
package net.minecraft.world.inventory;

/**
 * Only two of the game's click types.
 */
public enum ClickType { PICKUP, QUICK_MOVE }
