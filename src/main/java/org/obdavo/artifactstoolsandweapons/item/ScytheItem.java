package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Guadaña: breaking one crop also cuts every crop in a square around it on the same layer.
 */
public class ScytheItem extends HoeItem {
    /**
     * Side of the square of crops cut per break: 3, 5 or 7 blocks.
     */
    private final int size;

    public ScytheItem(Tier tier, int size, Properties properties) {
        super(tier, properties);
        // Only odd sizes give a square of that side: 4 still reaches 2 blocks each way and sweeps
        // 5 by 5.
        this.size = size;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Only a crop broken on the server starts the sweep; the clicked crop is already broken.
        if (!level.isClientSide && state.is(BlockTags.CROPS)) {
            // A side of 5 reaches 2 blocks each way from the centre.
            int reach = size / 2;
            for (int dx = -reach; dx <= reach; dx++) {
                for (int dz = -reach; dz <= reach; dz++) {
                    // Same y layer only, so crops on a terrace above or below are left alone.
                    BlockPos other = pos.offset(dx, 0, dz);
                    // The clicked crop is already gone by now, so it is not broken twice.
                    if (level.getBlockState(other).is(BlockTags.CROPS)) {
                        // Drops are spawned and the miner is named as the breaker. No durability
                        // is spent for these extra crops in this loop.
                        level.destroyBlock(other, true, miner);
                    }
                }
            }
        }
        // Called for every block, crop or not, so tool wear works as for any hoe.
        return super.mineBlock(stack, level, state, pos, miner);
    }
}
