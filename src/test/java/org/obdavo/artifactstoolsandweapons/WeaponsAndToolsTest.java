/*
 * Tests the mod's weapons and tools in the level and with the player that ModTestBase provides. It
 * covers the command spear's pull, sonic boom and summons, the thrown slippers, the black sword's
 * stun, the effect weapons, the glaive's wind charge, the scythes' crop cutting, and each item's
 * stats. Tests act through the player (attack, use, useOn, releaseUsingItem), advance time with
 * level.tick, then read health, motion, attachments and data components. Mobs whose position or
 * health must stay put get setNoAi(true), so their own movement cannot spoil the assertions.
 */
package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.*;



import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.entity.*;
import org.obdavo.artifactstoolsandweapons.entity.ai.*;
import org.obdavo.artifactstoolsandweapons.registry.*;

class WeaponsAndToolsTest extends ModTestBase {
    /**
     * True when any goal in the mob's target selector is an instance of the given class; this
     * tells which ally goal a summoned mob received.
     */
    private static boolean hasTargetGoal(Mob mob, Class<?> goal) {
        return mob.targetSelector.getAvailableGoals().stream().map(WrappedGoal::getGoal).anyMatch(goal::isInstance);
    }

    @Test
    void spearHitPullsTheTargetIn() {
        hold(ModItems.COMMAND_SPEAR.get());
        Zombie zombie = spawn(EntityType.ZOMBIE, 3.5, 0, 0.5);
        // A spear hit deals its 9 attack damage (20 - 9 = 11) and sets motion back toward the
        // player: -0.65 along x, because the zombie stands on the +x side, plus 0.15 upward.
        player.attack(zombie);
        assertEquals(11.0f, zombie.getHealth());
        assertEquals(-0.65, zombie.getDeltaMovement().x, 1e-6);
        assertEquals(0.15, zombie.getDeltaMovement().y, 1e-6);
    }

    @Test
    void sonicBoomHitsAlongTheLookSparesOwnSummonsAndRespectsCooldownAndWalls() {
        hold(ModItems.COMMAND_SPEAR.get());
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, 0, 8.5);
        Zombie ally = spawn(EntityType.ZOMBIE, 1.0, 0, 6.5);
        // The ally also stands in the boom's path, but marking it as the player's summon must keep
        // it at full health.
        ally.setData(ModAttachments.SUMMON_OWNER, player.getUUID());
        // The boom takes 10 off the zombie straight ahead and throws it along +z, the look
        // direction.
        assertTrue(use().consumesAction());
        assertEquals(10.0f, zombie.getHealth());
        assertTrue(zombie.getDeltaMovement().z > 2.0);
        assertEquals(20.0f, ally.getHealth());
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.COMMAND_SPEAR.get()));
        // Clearing the hurt frames makes sure the unchanged health afterwards comes from the
        // cooldown and not from hurt immunity.
        zombie.invulnerableTime = 0;
        use();
        assertEquals(10.0f, zombie.getHealth(), "no second boom while cooling down");

        zombie.discard();
        ally.discard();
        // The 200 ticks let the cooldown run out. The stone block then stands just ahead of the
        // player, so the boom has no clear line: use returns PASS and no cooldown starts.
        level.tick(200);
        level.setBlockAndUpdate(new BlockPos(0, 1, 1), Blocks.STONE.defaultBlockState());
        assertEquals(InteractionResult.PASS, use());
        assertFalse(player.getCooldowns().isOnCooldown(ModItems.COMMAND_SPEAR.get()));
    }

    @Test
    void spearSummonsItsStoredMobAsAnAlly() {
        ItemStack spear = hold(ModItems.COMMAND_SPEAR.get());
        // With no mob stored, using the spear on a block fails and sends the player exactly one
        // message.
        assertEquals(InteractionResult.FAIL, useOn(new BlockPos(2, -1, 2)));
        assertEquals(1, player.messages.size());
        // A stored id that names no entity type also fails, and it must cost no durability.
        spear.set(ModDataComponents.CAPTURED_MOB.get(), "minecraft:no_such_mob");
        assertEquals(InteractionResult.FAIL, useOn(new BlockPos(2, -1, 2)), "an id that names no type");
        assertEquals(0, spear.getDamageValue());
        spear.set(ModDataComponents.CAPTURED_MOB.get(), "minecraft:zombie");
        // The ally appears on top of the clicked block, at (2,0,2), and is owned by the player.
        // The summon costs 250 durability and clears the stored mob.
        assertEquals(InteractionResult.CONSUME, useOn(new BlockPos(2, -1, 2)));
        Zombie ally = near(Zombie.class).get(0);
        assertEquals(new BlockPos(2, 0, 2), ally.blockPosition());
        assertEquals(player.getUUID(), ally.getData(ModAttachments.SUMMON_OWNER.get()));
        assertTrue(hasTargetGoal(ally, AllyAttackHostilesGoal.class));
        assertEquals(250, spear.getDamageValue());
        assertNull(spear.get(ModDataComponents.CAPTURED_MOB.get()));

        // The goal depends on the mob. A warden only guards: one tick after a zombie hits the
        // player, the warden targets that zombie.
        spear.set(ModDataComponents.CAPTURED_MOB.get(), "minecraft:warden");
        useOn(new BlockPos(-3, -1, -3));
        Warden warden = near(Warden.class).get(0);
        assertTrue(hasTargetGoal(warden, AllyGuardGoal.class) && !hasTargetGoal(warden, AllyAttackHostilesGoal.class));
        Zombie foe = spawn(EntityType.ZOMBIE, -1, 0, -1);
        foe.doHurtTarget(player);
        level.tick();
        assertSame(foe, warden.getTarget());
        // A passive cow gets no target goals at all.
        spear.set(ModDataComponents.CAPTURED_MOB.get(), "minecraft:cow");
        useOn(new BlockPos(6, -1, -6));
        assertTrue(near(net.minecraft.world.entity.animal.Cow.class).get(0).targetSelector.getAvailableGoals().isEmpty());
    }

    /**
     * Starts using the held item, keeps it in use for the given ticks, then releases it; the ticks
     * held set how strong a slipper throw is.
     */
    private void chargeAndRelease(int ticks) {
        use();
        level.tick(ticks);
        player.releaseUsingItem();
    }

    @Test
    void slipperFliesOnAChargedThrowHitsOnceAndComesBack() {
        ItemStack slipper = hold(ModItems.IRON_SLIPPER.get());
        // Five ticks is 25% of a 20-tick full charge, which fits the 10-tick half charge asserted
        // below. That is under the 30% threshold, so nothing is thrown and the same stack stays in
        // hand.
        chargeAndRelease(5);
        assertSame(slipper, player.getMainHandItem());
        assertTrue(near(SlipperEntity.class).isEmpty(), "under 30% charge nothing flies");
        var cow = spawn(EntityType.COW, 0.5, 0, 5.5);
        cow.setNoAi(true);
        chargeAndRelease(10);
        // A real throw empties the hand; 30 ticks later the slipper has hit the cow once and come
        // back to the main hand.
        assertTrue(player.getMainHandItem().isEmpty());
        level.tick(30);
        // Half charge on iron: 4 + (8 - 4) * 0.5 = 6 damage, dealt once.
        assertEquals(4.0f, cow.getHealth());
        assertTrue(near(SlipperEntity.class).isEmpty());
        assertSame(ModItems.IRON_SLIPPER.get(), player.getMainHandItem().getItem());
    }

    @Test
    void slipperHitsTheMobAtTheWallItReachesAndTheNearerOfTwoInOneStep() {
        hold(ModItems.GOLD_SLIPPER.get());
        // The zombie at z 5.7 stands against the stone at z 6, so the slipper must hit it and not
        // stop at the block first.
        level.setBlockAndUpdate(new BlockPos(0, 1, 6), Blocks.STONE.defaultBlockState());
        Zombie atWall = spawn(EntityType.ZOMBIE, 0.5, 0, 5.7);
        atWall.setNoAi(true);
        chargeAndRelease(20);
        level.tick(30);
        // A full-charge gold slipper deals 7 (20 - 13).
        assertEquals(13.0f, atWall.getHealth());
        atWall.discard();
        level.setBlockAndUpdate(new BlockPos(0, 1, 6), Blocks.AIR.defaultBlockState());
        // With the wall gone, the slipper meets zombies at z 5.2 and 6.3; it must hit only the
        // nearer one, and the far one keeps 20.
        Zombie far = spawn(EntityType.ZOMBIE, 0.5, 0, 6.3);
        Zombie near = spawn(EntityType.ZOMBIE, 0.5, 0, 5.2);
        far.setNoAi(true);
        near.setNoAi(true);
        chargeAndRelease(20);
        level.tick(30);
        assertEquals(13.0f, near.getHealth());
        assertEquals(20.0f, far.getHealth());
    }

    @Test
    void slipperReturnPathsWhenTheOwnerIsFullOrGone() {
        hold(ModItems.GOLD_SLIPPER.get());
        level.setBlockAndUpdate(new BlockPos(0, 1, 4), Blocks.STONE.defaultBlockState());
        // With infinite materials the thrown slipper leaves the held one in place; the stone at z
        // 4 makes it bounce back.
        player.abilities.instabuild = true;
        chargeAndRelease(20);
        assertSame(ModItems.GOLD_SLIPPER.get(), player.getMainHandItem().getItem(), "kept with infinite materials");
        // Full stone stacks in all 36 inventory slots leave no room, so the returning slipper must
        // be dropped as an item.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Blocks.STONE.getDrop().getItem(), 64));
        level.tick(20);
        ItemEntity dropped = near(ItemEntity.class).get(0);
        assertSame(ModItems.GOLD_SLIPPER.get(), dropped.getItem().getItem(), "bounced off the wall and dropped at its full owner");
        // A squared distance under 4 means the drop lies within 2 blocks of the player.
        assertTrue(dropped.distanceToSqr(player) < 4.0);

        // A new slipper goes in slot 0 and the throw happens without infinite materials. The
        // player is then discarded, so the slipper has no owner to return to.
        player.getInventory().setItem(0, new ItemStack(ModItems.GOLD_SLIPPER.get()));
        player.abilities.instabuild = false;
        level.setBlockAndUpdate(new BlockPos(0, 1, 4), Blocks.AIR.defaultBlockState());
        chargeAndRelease(20);
        player.discard();
        level.tick(30);
        // Two item entities remain, the earlier drop and this slipper, so a slipper whose owner is
        // gone is dropped and not lost.
        assertEquals(2, near(ItemEntity.class).size());
    }

    @Test
    void blackSwordStunsNonBossesOncePerCooldown() {
        hold(ModItems.BLACK_SWORD_ITEM.get());
        Zombie zombie = spawn(EntityType.ZOMBIE, 1.5, 0, 0.5);
        player.attack(zombie);
        assertEquals(40, zombie.getData(ModAttachments.STUN_TICKS));
        // A slipper owned by the stunned zombie is launched at the player from x 1.0; it must not
        // hurt the player during the stun.
        SlipperEntity thrown = ModEntities.SLIPPER.get().create(level);
        thrown.setOwner(zombie);
        thrown.moveTo(1.0, 1.0, 0.5, 0, 0);
        thrown.setDeltaMovement(-0.5, 0, 0);
        level.addFreshEntity(thrown);
        float health = player.getHealth();
        // 39 ticks stay inside the 40-tick stun: the zombie has not moved from x 1.5 and the
        // player's health is unchanged.
        level.tick(39);
        assertEquals(1.5, zombie.getX(), 1e-9);
        assertEquals(health, player.getHealth(), "a stunned zombie cannot attack, nor can its projectile");
        level.tick(15);
        assertTrue(player.getHealth() < health, "the zombie attacks once the stun ends");
        // By now the first stun has run out, and a second hit adds none because the sword's
        // cooldown is still running.
        player.attack(zombie);
        assertEquals(0, zombie.getData(ModAttachments.STUN_TICKS), "still cooling down");

        // The wither is a boss, so the hit leaves its stun at 0.
        var wither = spawn(EntityType.WITHER, 0.5, 0, 2.5);
        player.attack(wither);
        assertEquals(0, wither.getData(ModAttachments.STUN_TICKS));

        hold(ModItems.IRON_SLIPPER.get());
        // The player starts charging a slipper, then is stunned for 30 ticks, anchored at its
        // current position. While stunned, the player cannot break blocks.
        use();
        player.setData(ModAttachments.STUN_TICKS, 30);
        player.setData(ModAttachments.STUN_ANCHOR, player.position());
        level.setBlockAndUpdate(new BlockPos(3, 0, 3), Blocks.STONE.defaultBlockState());
        assertFalse(player.gameMode.destroyBlock(new BlockPos(3, 0, 3)));
        // Releasing 20 ticks in, still within the 30-tick stun, must throw nothing.
        level.tick(20);
        player.releaseUsingItem();
        assertTrue(near(SlipperEntity.class).isEmpty(), "a use begun before the stun is ended by it");
        // Still stunned, so a fresh use does not start.
        use();
        assertFalse(player.isUsingItem());
    }

    @Test
    void venomousScytheAndWitheringSwordApplyTheirEffects() {
        hold(ModItems.VENOMOUS_SCYTHE.get());
        Zombie zombie = spawn(EntityType.ZOMBIE, 1.5, 0, 0.5);
        // Amplifiers count from 0, so 4 is Poison V and 1 is level II; 180 ticks is 9 seconds.
        player.attack(zombie);
        assertEquals(4, zombie.getEffect(MobEffects.POISON).getAmplifier());
        assertEquals(180, zombie.getEffect(MobEffects.POISON).getDuration());
        assertEquals(1, player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        hold(ModItems.WITHERING_SWORD.get());
        Zombie other = spawn(EntityType.ZOMBIE, 0.5, 0, 1.5);
        player.attack(other);
        assertEquals(4, other.getEffect(MobEffects.WITHER).getAmplifier());
        assertEquals(1, other.getEffect(MobEffects.BLINDNESS).getAmplifier());
        assertTrue(player.hasEffect(MobEffects.GLOWING) && player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void glaiveThrowsAWindChargeThatHitsForFour() {
        ItemStack glaive = hold(ModItems.ZAAHEN_GLAIVE.get());
        var cow = spawn(EntityType.COW, 0.5, 0, 4.5);
        cow.setNoAi(true);
        use();
        assertSame(glaive, player.getMainHandItem());
        assertTrue(player.getCooldowns().isOnCooldown(glaive.getItem()));
        assertEquals(1, near(ZaahenWindCharge.class).size());
        // Ticking until no wind charge remains covers its whole flight and burst without fixing a
        // tick count.
        while (!near(ZaahenWindCharge.class).isEmpty()) {
            level.tick();
        }
        // A cow has 10 health, so 6 is the four damage the test name states.
        assertEquals(6.0f, cow.getHealth());
        assertTrue(cow.getDeltaMovement().z > 0.3, "the burst pushes it away");
    }

    @Test
    void scythesCutTheirSquareOfCrops() {
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) {
            level.setBlockAndUpdate(new BlockPos(10 + x, 0, 10 + z), Blocks.WHEAT.defaultBlockState());
        }
        hold(ModItems.IRON_SCYTHE.get());
        player.gameMode.destroyBlock(new BlockPos(10, 0, 10));
        // The iron scythe cuts the 3×3 square around the broken block, giving one item entity per
        // crop; (12,0,10), two blocks out, stays wheat.
        assertEquals(9, near(ItemEntity.class).size());
        assertTrue(level.getBlockState(new BlockPos(12, 0, 10)).is(Blocks.WHEAT));
        hold(ModItems.NETHERITE_SCYTHE.get());
        // The new 12 fit a 7×7 square around the field corner (13,0,13). It covers x and z 10 to
        // 13 of the field, 16 crops, less the 4 at x and z 10 to 11 already cut.
        player.gameMode.destroyBlock(new BlockPos(13, 0, 13));
        assertEquals(9 + 12, near(ItemEntity.class).size());
    }

    @Test
    void toolsCarryTheirDamageSpeedReachDurabilityAndFireResistance() {
        // Each row holds the item, the attack damage and attack speed read from the player while
        // it is held, the max durability, and whether the stack is fire resistant.
        Object[][] table = {
                {ModItems.IRON_HAMMER.get(), 8.0, 0.8, 800, false}, {ModItems.NETHERITE_HEAVY_AXE.get(), 13.0, 0.7, 4062, true},
                {ModItems.DIAMOND_EXCAVATOR.get(), 5.5, 1.0, 2000, false}, {ModItems.IRON_SCYTHE.get(), 7.0, 1.0, 800, false},
                {ModItems.SWORD_GALAXY_ITEM.get(), 20.0, 2.0, 2031, false}, {ModItems.BLACK_SWORD_ITEM.get(), 10.0, 2.0, 2031, false},
                {ModItems.COMMAND_SPEAR.get(), 9.0, 1.6, 1000, false}, {ModItems.REFLECT_SWORD.get(), 8.0, 1.6, 25, false},
                {ModItems.NETHERITE_SLIPPER.get(), 1.0, 4.0, 1800, true}};
        for (Object[] row : table) {
            ItemStack stack = hold((net.minecraft.world.item.Item) row[0]);
            // The values are player totals, with base attack damage 1 and attack speed 4. The
            // netherite slipper's 1.0 and 4.0 therefore mean it changes neither.
            assertEquals((double) row[1], player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6, row[0].toString());
            assertEquals((double) row[2], player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6, row[0].toString());
            assertEquals((int) row[3], stack.getMaxDamage(), row[0].toString());
            assertEquals(row[4], stack.has(DataComponents.FIRE_RESISTANT), row[0].toString());
        }
        // The player's base entity interaction range is 3, so 4.5 and 8 are the totals with the
        // held item.
        hold(ModItems.ZAAHEN_GLAIVE.get());
        assertEquals(4.5, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
        hold(ModItems.VENOMOUS_SCYTHE.get());
        assertEquals(4.5, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
        hold(ModItems.COMMAND_SPEAR.get());
        assertEquals(8.0, player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
    }
}
