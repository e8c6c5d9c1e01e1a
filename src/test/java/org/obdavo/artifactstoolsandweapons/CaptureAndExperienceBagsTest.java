package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.item.CaptureBagItem;
import org.obdavo.artifactstoolsandweapons.item.ExperienceBagItem;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModItems;

class CaptureAndExperienceBagsTest extends ModTestBase {

    @Test
    void captureBagStoresAnEntityAndReleasesItWithANewIdentity() {
        ItemStack bag = hold(ModItems.CAPTURE_BAG.get());
        Cow cow = spawn(EntityType.COW, 2.5, 0, 0.5);
        UUID id = cow.getUUID();
        assertEquals(InteractionResult.SUCCESS, player.interactOn(cow, InteractionHand.MAIN_HAND));
        assertTrue(cow.isRemoved() && bag.hasFoil());
        assertTrue(tooltip(bag).contains("entity.minecraft.cow"));

        assertEquals(InteractionResult.SUCCESS, useOn(new BlockPos(4, -1, 4)));
        Cow released = level.getEntitiesOfClass(Cow.class, cow.getBoundingBox().inflate(20)).get(0);
        assertNotEquals(id, released.getUUID());
        assertEquals(new BlockPos(4, 0, 4), released.blockPosition());
        assertFalse(CaptureBagItem.hasCapture(bag));

        player.interactOn(released, InteractionHand.MAIN_HAND);
        ItemEntity dropped = new ItemEntity(level, 0, 0, 0, bag);
        level.addFreshEntity(dropped);
        level.tick();
        assertTrue(dropped.hasUnlimitedLifetime());
    }

    @Test
    void captureRefusesPlayersDeadRidersMountsBossesAndOthersPets() {
        ItemStack bag = hold(ModItems.CAPTURE_BAG.get());
        ServerPlayer other = new ServerPlayer(level, "Other");
        Zombie dead = spawn(EntityType.ZOMBIE, 2, 0, 2);
        dead.setHealth(0);
        Cow rider = spawn(EntityType.COW, 3, 0, 3);
        Cow mount = spawn(EntityType.COW, 3, 0, 3);
        rider.startRiding(mount);
        Wolf pet = spawn(EntityType.WOLF, 4, 0, 4);
        pet.tame(other);
        for (var target : new net.minecraft.world.entity.LivingEntity[] {other, dead, rider, mount, pet,
                spawn(EntityType.ENDER_DRAGON, 9, 0, 9), spawn(EntityType.WITHER, 5, 0, 5)}) {
            assertFalse(CaptureBagItem.capture(player, bag, target), target.toString());
        }
        pet.tame(player);
        assertTrue(CaptureBagItem.capture(player, bag, pet));
        assertFalse(CaptureBagItem.capture(player, bag, spawn(EntityType.COW, 6, 0, 6)), "a full bag takes no second capture");
    }

    @Test
    void experienceBagDepositsAndWithdrawsLevels() {
        ItemStack bag = hold(ModItems.EXPERIENCE_BAG.get());
        assertEquals(InteractionResult.FAIL, use());
        player.experienceLevel = 20;
        // The last full level, 19 to 20, costs 37 + 4 * 5 = 57 points.
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(19, player.experienceLevel);
        assertEquals(57, ExperienceBagItem.getStored(bag));
        assertTrue(tooltip(bag).contains("5.1/30"));
        player.setShiftKeyDown(true);
        use();
        assertEquals(20, player.experienceLevel);
        assertEquals(0, ExperienceBagItem.getStored(bag));
        assertEquals(InteractionResult.FAIL, use());

        bag.set(ModDataComponents.STORED_XP.get(), ExperienceBagItem.CAPACITY);
        assertTrue(bag.hasFoil() && bag.isBarVisible());
        assertEquals(13, bag.getBarWidth());
        bag.set(ModDataComponents.STORED_XP.get(), 20);
        assertEquals(1, bag.getBarWidth());
        player.setShiftKeyDown(false);
        bag.set(ModDataComponents.STORED_XP.get(), ExperienceBagItem.CAPACITY);
        assertEquals(InteractionResult.FAIL, use(), "a full bag takes no deposit");
    }

    @Test
    void experienceCurveSeamsAgree() {
        assertEquals(352, ExperienceBagItem.totalXpForLevel(16));
        assertEquals(1395, ExperienceBagItem.totalXpForLevel(30));
        assertEquals(1507, ExperienceBagItem.totalXpForLevel(31));
        // Each level's cost must equal the step between the totals, across the 15/16 and 30/31 seams.
        for (int level = 0; level < 40; level++) {
            assertEquals(ExperienceBagItem.totalXpForLevel(level + 1) - ExperienceBagItem.totalXpForLevel(level),
                    ExperienceBagItem.xpForNextLevel(level), "level " + level);
        }
        assertEquals(30.0, ExperienceBagItem.pointsToLevels(1395));
    }
}
