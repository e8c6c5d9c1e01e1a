package org.obdavo.artifactstoolsandweapons;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.*;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeEach;

/** Starts the mod through the stand-in's loader and acts as the game does for the player in it. */
public abstract class ModTestBase {
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void startGame() {
        level = StandInLoader.start();
        // The level's first player is the one every test acts as.
        player = level.players().get(0);
    }

    /** Puts a new stack of the item in the selected hotbar slot. */
    protected ItemStack hold(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        player.getInventory().setItem(player.getInventory().selected, stack);
        return stack;
    }

    /**
     * Places the entity with yaw and pitch 0 and adds it to the level at once.
     */
    protected <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.moveTo(x, y, z, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Every entity of the class within 60 blocks of the player. */
    protected <T extends Entity> List<T> near(Class<T> type) {
        return level.getEntitiesOfClass(type, player.getBoundingBox().inflate(60));
    }

    /**
     * Uses the main-hand item as the server game mode does for a right click in the air.
     */
    protected InteractionResult use() {
        return player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    /** Uses the held item on the top face of the block. */
    protected InteractionResult useOn(BlockPos pos) {
        // The hit point is the centre of the top face, which is the block centre raised by half a
        // block.
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false));
    }

    /**
     * Lines are joined with newlines, so a test can look for a substring in any line.
     */
    protected String tooltip(ItemStack stack) {
        List<String> lines = stack.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL)
                .stream().map(c -> c.getString()).toList();
        return String.join("\n", lines);
    }
}
