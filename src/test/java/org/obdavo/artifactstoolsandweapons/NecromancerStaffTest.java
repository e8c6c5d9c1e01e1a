/*
 * Tests the necromancer staff through inputs as the game gives them: startAttack() for a left
 * click, use and useOn with or without sneaking for the right click, and interactOn for a click on
 * an entity, with level.tick() moving time forward. The SOUL_COUNT component sets the rank, and
 * the tests use 0 souls and 250, which is rank 2. Allies are marked by setting the SUMMON_OWNER
 * attachment to the player's UUID, and the tests check that bolts and explosions spare them.
 */
package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.entity.*;
import org.obdavo.artifactstoolsandweapons.entity.ai.SummonedLifetimeGoal;
import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;
import org.obdavo.artifactstoolsandweapons.registry.*;

class NecromancerStaffTest extends ModTestBase {
    private ItemStack staff(int souls) {
        ItemStack staff = hold(ModItems.NECROMANCER_STAFF.get());
        staff.set(ModDataComponents.SOUL_COUNT.get(), souls);
        // A tick passes, so a left click is not taken for the swing of a right click at time 0.
        level.tick();
        return staff;
    }

    private List<SkeletalMinionEntity> minions() {
        return near(SkeletalMinionEntity.class);
    }

    /**
     * Sneaking is held for this one use only, so later uses in the same test act as plain right
     * clicks.
     */
    private InteractionResult sneakUse() {
        player.setShiftKeyDown(true);
        InteractionResult result = use();
        player.setShiftKeyDown(false);
        return result;
    }

    /** A minion of the player's that stands still. */
    private SkeletalMinionEntity ownMinion(double x, double z) {
        SkeletalMinionEntity minion = spawn(ModEntities.SKELETAL_MINION.get(), x, 0, z);
        // This owner attachment is what makes the minion count as the player's ally.
        minion.setData(ModAttachments.SUMMON_OWNER, player.getUUID());
        minion.setNoAi(true);
        return minion;
    }

    @Test
    void leftClickCastsABoltOnTheSixthTickThatSparesAlliesAndSendsThemAfterItsVictim() {
        ItemStack staff = staff(250);
        SkeletalMinionEntity inTheWay = ownMinion(0.5, 4.5);
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, 0, 9.5);
        // The cooldown starts with the click, yet no bolt exists for 5 ticks and one appears on
        // the sixth.
        Minecraft.getInstance().startAttack();
        assertTrue(player.getCooldowns().isOnCooldown(staff.getItem()));
        level.tick(5);
        assertTrue(near(NecromancerBoltEntity.class).isEmpty());
        level.tick(1);
        assertEquals(1, near(NecromancerBoltEntity.class).size());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.NECROMANCER_BOLT.get()));
        level.tick(6);
        // Rank 2 (250 souls) bolts deal 12.
        assertEquals(8.0f, zombie.getHealth());
        // The minion stands between player and zombie on the bolt's path, is left unhurt, and is
        // sent after the zombie.
        assertEquals(20.0f, inTheWay.getHealth());
        assertSame(zombie, inTheWay.getCommandTarget());
    }

    @Test
    void castsAreRefusedOnCooldownDroppedWithTheStaffAndStoppedByBlocks() {
        // At 0 souls a bolt deals 8, so the zombie hit drops from 20 to 12.
        staff(0);
        spawn(EntityType.ZOMBIE, 0.5, 0, 17).setNoAi(true);
        Zombie nearer = spawn(EntityType.ZOMBIE, 0.5, 0, 16);
        nearer.setNoAi(true);
        Minecraft.getInstance().startAttack();
        level.tick(6);
        assertEquals(1, near(NecromancerBoltEntity.class).size());
        // This click comes 6 ticks after the first, inside the 14-tick cooldown.
        Minecraft.getInstance().startAttack();
        level.tick(6);
        assertEquals(1, near(NecromancerBoltEntity.class).size(), "no second cast during the 14-tick cooldown");
        level.tick(60);
        assertEquals(12.0f, nearer.getHealth(), "the nearer of two in one step is hit");
        Minecraft.getInstance().startAttack();
        // The staff sits in hotbar slot 0, so replacing that slot with stone before the sixth tick
        // drops the pending cast.
        player.getInventory().setItem(0, new ItemStack(Items.STONE));
        level.tick(10);
        assertTrue(near(NecromancerBoltEntity.class).isEmpty(), "a cast is dropped when the staff leaves the hand");

        staff(0);
        // 20 ticks let the cooldown from the dropped cast run out.
        level.tick(20);
        // Stone at z 4 stands between the zombie at z 3.5, which the bolt still hits, and the one
        // at z 6.5, which it never reaches.
        level.setBlockAndUpdate(new BlockPos(0, 1, 4), Blocks.STONE.defaultBlockState());
        Zombie behindWall = spawn(EntityType.ZOMBIE, 0.5, 0, 6.5);
        Zombie atWall = spawn(EntityType.ZOMBIE, 0.5, 0, 3.5);
        atWall.setNoAi(true);
        Minecraft.getInstance().startAttack();
        level.tick(20);
        assertEquals(12.0f, atWall.getHealth(), "reached in the step that meets the wall");
        atWall.discard();
        Minecraft.getInstance().startAttack();
        level.tick(10);
        assertEquals(20.0f, behindWall.getHealth());
        assertTrue(near(NecromancerBoltEntity.class).isEmpty());
    }

    @Test
    void ritualSummonsTheHordeByRankAndEndsWhenTheStaffIsPutAway() {
        Item staff = staff(0).getItem();
        // The sneaking right click starts the ritual; the startAttack() fired right after it
        // returns true but casts nothing.
        assertTrue(sneakUse().consumesAction());
        assertTrue(Minecraft.getInstance().startAttack());
        assertFalse(player.getCooldowns().isOnCooldown(staff), "the right click's own swing does not cast");
        level.tick(3);
        Minecraft.getInstance().startAttack();
        assertTrue(player.getCooldowns().isOnCooldown(staff), "a later left click casts");
        // The ritual has run 30 ticks at 0 souls when the player switches to stone, and no minion
        // appears in the next 60.
        level.tick(27);
        hold(Items.STONE);
        level.tick(60);
        assertTrue(minions().isEmpty(), "switching away from the staff cancels the ritual");

        staff(250);
        // 300 ticks let every cooldown from the first half run out.
        level.tick(300);
        player.setShiftKeyDown(true);
        assertTrue(useOn(new BlockPos(0, -1, 0)).consumesAction());
        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.FAIL, sneakUse(), "the summon cooldown runs");
        // The horde appears between 59 and 72 ticks after the ritual starts.
        level.tick(59);
        assertTrue(minions().isEmpty());
        level.tick(13);
        List<SkeletalMinionEntity> horde = minions();
        // At 250 souls the horde is 3 minions, each with 28 health and 7 attack damage.
        assertEquals(3, horde.size());
        for (SkeletalMinionEntity minion : horde) {
            assertEquals(player.getUUID(), minion.getData(ModAttachments.SUMMON_OWNER.get()));
            assertEquals("Aliado de Dev", minion.getName().getString());
            assertEquals(28.0f, minion.getMaxHealth());
            assertEquals(7.0, minion.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.SUMMON_MINIONS.get()));
    }

    @Test
    void rightClickLaunchesMinionsThatExplodeOnEnemiesOnly() {
        staff(0);
        // With no minions nothing is launched, and the failure starts no cooldown, so the later
        // use still succeeds.
        assertEquals(InteractionResult.FAIL, use(), "no minions, nothing launched");
        SkeletalMinionEntity a = ownMinion(-1.5, 0.5);
        SkeletalMinionEntity b = ownMinion(2.5, 0.5);
        Zombie target = spawn(EntityType.ZOMBIE, 0.5, 0, 8.5);
        target.setNoAi(true);
        Zombie nearby = spawn(EntityType.ZOMBIE, 1.5, 0, 8.5);
        nearby.setNoAi(true);
        Cow cow = spawn(EntityType.COW, -0.5, 0, 8.5);
        // A summon of the same owner is an enemy type too, and is spared.
        Zombie ownAlly = spawn(EntityType.ZOMBIE, 0.5, 0, 9.5);
        ownAlly.setData(ModAttachments.SUMMON_OWNER, player.getUUID());
        ownAlly.setNoAi(true);
        assertTrue(use().consumesAction(), "the failed try spent no cooldown");
        level.tick(60);
        // Both launched minions are gone and both zombies are hurt, while the cow keeps its full
        // 10 health, the owner's own zombie is unhurt and no item drops.
        assertTrue(a.isRemoved() && b.isRemoved());
        assertTrue(target.getHealth() < 20.0f && nearby.getHealth() < 20.0f);
        assertEquals(10.0f, cow.getHealth());
        assertEquals(20.0f, ownAlly.getHealth());
        assertTrue(near(ItemEntity.class).isEmpty());

        SkeletalMinionEntity c = ownMinion(-1.5, 0.5);
        // 200 ticks let the launch cooldown pass before a click on the zombie launches the new
        // minion.
        level.tick(200);
        player.interactOn(nearby, InteractionHand.MAIN_HAND);
        level.tick(60);
        assertTrue(c.isRemoved(), "a right click on the entity launches too");
    }

    @Test
    void killsWithTheStaffAddSoulsUpToFiveHundred() {
        ItemStack staff = staff(499);
        // At 499 souls the first kill reaches 500 and the second adds nothing beyond it.
        for (int i = 0; i < 2; i++) {
            Zombie zombie = spawn(EntityType.ZOMBIE, 0.5, 0, 1.5 + i);
            zombie.setHealth(1.0f);
            player.attack(zombie);
            assertTrue(zombie.isRemoved());
        }
        assertEquals(500, NecromancerStaffItem.getSouls(staff));
        staff.set(ModDataComponents.SOUL_COUNT.get(), 250);
        String tooltip = tooltip(staff);
        // At 250 souls the tooltip shows rank 2 of 5 and a bolt of 12 damage every 12 ticks, and
        // the horde total is 3.
        assertTrue(tooltip.contains("Almas: 250/500") && tooltip.contains("Rango necromantico: 2/5"));
        assertTrue(tooltip.contains("Proyectil: 12 dano | 12 ticks"));
        assertEquals(3, ((NecromancerStaffItem) staff.getItem()).getHordeTotal(staff));
    }

    @Test
    void ordersTakeOverFromAFightAtOnce() {
        staff(250);
        sneakUse();
        level.tick(75);
        List<SkeletalMinionEntity> horde = minions();
        Zombie first = spawn(EntityType.ZOMBIE, 6.5, 0, 0.5);
        Zombie second = spawn(EntityType.ZOMBIE, 8.5, 0, 0.5);
        level.tick(2);
        // Left alone, every minion picks the nearer zombie at x 6.5 over the one at 8.5.
        horde.forEach(minion -> assertSame(first, minion.getTarget()));
        NecromancerStaffItem.commandMinionsToAttack(level, player, second);
        level.tick(2);
        horde.forEach(minion -> assertSame(second, minion.getTarget(), "the order wins over the fight"));
        assertTrue(first.isAlive());
        double[] before = horde.stream().mapToDouble(SkeletalMinionEntity::getX).toArray();
        // A move order toward x -8 must pull every minion west within 10 ticks, leaving its fight.
        NecromancerStaffItem.commandMinionsToPoint(level, player, new BlockPos(-8, 0, 0));
        level.tick(10);
        for (int i = 0; i < horde.size(); i++) assertTrue(horde.get(i).getX() < before[i], "a move order wins too");
    }

    @Test
    void minionsFollowOrdersFightNeverBurnAndPlayTheirDeath() {
        staff(0);
        sneakUse();
        level.tick(61);
        SkeletalMinionEntity minion = minions().get(0);
        NecromancerStaffItem.commandMinionsToPoint(level, player, new BlockPos(8, 0, 0));
        // The order clears on arrival; 2.25 is 1.5 squared, so the minion ends within 1.5 blocks
        // of the block centre at 8.5, 0.5.
        for (int tick = 0; tick < 100 && minion.hasCommand(); tick++) {
            level.tick();
        }
        assertFalse(minion.hasCommand());
        assertTrue(minion.distanceToSqr(new net.minecraft.world.phys.Vec3(8.5, 0, 0.5)) <= 2.25);
        assertEquals(20.0f, minion.getHealth(), "never burns in daylight");

        Zombie zombie = spawn(EntityType.ZOMBIE, 12.5, 0, 0.5);
        zombie.setNoAi(true);
        level.tick(2);
        // With no order, the minion targets a hostile 4 blocks away on its own.
        assertSame(zombie, minion.getTarget(), "attacks hostiles near it");
        NecromancerStaffItem.commandMinionsToAttack(level, player, zombie);
        assertSame(zombie, minion.getCommandTarget());
        zombie.discard();

        // The lifetime counts the game ticks since the summon.
        level.tick(SummonedLifetimeGoal.LIFETIME_TICKS - 1 - minion.tickCount);
        assertFalse(minion.isDespawning());
        level.tick();
        assertTrue(minion.isDespawning());
        level.tick(57);
        assertTrue(minion.isRemoved());
        assertTrue(near(ItemEntity.class).isEmpty());

        SkeletalMinionEntity other = ownMinion(3, 3);
        // 50 damage exceeds a rank-0 minion's 20 health, but the hit starts the despawn and leaves
        // the minion alive.
        assertTrue(other.hurt(level.damageSources().generic(), 50.0f));
        assertTrue(other.isDespawning() && other.isAlive());
    }
}
