// Stand-in of the host.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean collision;
    private final float destroyTime;
    private final Supplier<ItemStack> drop;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean collision, float destroyTime, Supplier<ItemStack> drop) {
        this.collision = collision;
        this.destroyTime = destroyTime;
        this.drop = drop;
    }

    public BlockState defaultBlockState() { return defaultState; }
    public boolean hasCollision() { return collision; }
    public float getDestroyTime() { return destroyTime; }
    /**
     * One fixed drop per block, where Minecraft uses loot tables.
     */
    public ItemStack getDrop() { return drop.get(); }
}
