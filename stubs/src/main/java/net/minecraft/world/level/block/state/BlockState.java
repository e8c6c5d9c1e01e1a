// Stand-in of the host.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.*;

public class BlockState {
    private final Block block;

    /**
     * One state per block, without properties, unlike Minecraft.
     */
    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.getTag(tag).contains(block); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean blocksMotion() { return block.hasCollision(); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(block)); }
}
