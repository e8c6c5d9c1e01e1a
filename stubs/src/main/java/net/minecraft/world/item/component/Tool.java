// Stand-in of the host.
package net.minecraft.world.item.component;

/**
 * This stub has no mining rules, unlike the game's Tool.
 */
public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
