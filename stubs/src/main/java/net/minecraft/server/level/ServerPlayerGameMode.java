// Stand-in of the host.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player)).isCanceled()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /**
     * Goes straight to the item's useOn. Unlike the game, the clicked block is never asked to
     * handle the click first.
     */
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player)).isCanceled()) {
            return InteractionResult.PASS;
        }
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }

    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player)).isCanceled()) return false;
        ItemStack tool = player.getMainHandItem();
        boolean removed = level.destroyBlock(pos, !player.isCreative(), player);
        if (removed) tool.mineBlock(level, state, pos, player);
        return removed;
    }
}
