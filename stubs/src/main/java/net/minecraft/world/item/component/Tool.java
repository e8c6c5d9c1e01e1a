// Stand-in of the host: the tool component (mining speed and durability cost per block).
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
