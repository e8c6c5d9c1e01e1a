// Stand-in of the host.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false, 0.0F, () -> ItemStack.EMPTY));
    public static final Block STONE = register("stone", new Block(true, 1.5F, () -> new ItemStack(Items.STONE)));
    public static final Block WHEAT = register("wheat", new Block(false, 0.0F, () -> new ItemStack(Items.WHEAT)));

    static {
        // Binds the crops tag in code, where Minecraft loads tags from data.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.CROPS, WHEAT);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, "minecraft:" + name, block);
    }
}
