/*
 * Gives a staff whose power grows with a soul count stored on the item stack: souls divided by
 * 100, capped at 5, is a rank that indexes per-rank tables for bolt damage and cooldowns. Right
 * click spawns a summoning ritual when sneaking, and otherwise hurls the owner's skeletal minions
 * at the aimed creature. The bolt is a delayed cast: startProjectileCast queues it once, then
 * tickProjectileCast must be called each tick until it fires. Summon and sacrifice cooldowns are
 * static server-side maps from player UUID to a game-time deadline, while the bolt uses the
 * vanilla item cooldown. Minions are found through an owner-UUID attachment, which summonAlly sets
 * after replacing a mob's goals.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.entity.NecromancerBoltEntity;
import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;
import org.obdavo.artifactstoolsandweapons.entity.SummoningRitualEntity;
import org.obdavo.artifactstoolsandweapons.entity.ai.AllyAttackHostilesGoal;
import org.obdavo.artifactstoolsandweapons.entity.ai.SummonedLifetimeGoal;
import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;
import org.obdavo.artifactstoolsandweapons.registry.ModSounds;

public class NecromancerStaffItem extends Item {
    /**
     * Number of tickProjectileCast calls between queuing a bolt and firing it.
     */
    private static final int CAST_TIME_TICKS = 6;
    /**
     * Each table has six entries, one per rank 0 to 5 from getRank; e.g. 250 souls gives rank 2,
     * so damage 12, bolt cooldown 12 ticks, summon 240 ticks, sacrifice 160 ticks.
     */
    private static final int[] PROJECTILE_DAMAGE = {8, 10, 12, 14, 16, 18};
    private static final int[] PROJECTILE_COOLDOWN = {14, 13, 12, 11, 10, 9};
    private static final int[] SUMMON_COOLDOWN = {320, 280, 240, 200, 160, 140};
    private static final int[] SACRIFICE_COOLDOWN = {200, 180, 160, 130, 100, 80};
    /**
     * Remaining countdown per player for a pending bolt; while a key is present a new cast cannot
     * start.
     */
    private static final Map<UUID, Integer> ACTIVE_CASTS = new HashMap<>();
    /**
     * Absolute game time at which each player may summon again.
     */
    private static final Map<UUID, Long> NEXT_SUMMON_TIME = new HashMap<>();
    /**
     * Absolute game time at which each player may launch minions again.
     */
    private static final Map<UUID, Long> NEXT_SACRIFICE_TIME = new HashMap<>();
    /**
     * Last game tick on which a player's swing must not start a bolt.
     */
    private static final Map<UUID, Long> IGNORE_SWING_UNTIL = new HashMap<>();

    public NecromancerStaffItem(Properties properties) {
        super(properties);
    }

    public static int getSouls(ItemStack stack) {
        // A stack with no soul component counts as zero souls.
        return stack.getOrDefault(ModDataComponents.SOUL_COUNT.get(), 0);
    }

    public static void addSoul(ItemStack stack) {
        // Capped at 500, which is exactly the count that reaches the top rank.
        stack.set(ModDataComponents.SOUL_COUNT.get(), Math.min(500, getSouls(stack) + 1));
    }

    public static int getRank(ItemStack stack) {
        // Integer division: 0–99 souls is rank 0, 100–199 rank 1, 500 rank 5; the min keeps the
        // index inside the six-entry tables.
        return Math.min(5, getSouls(stack) / 100);
    }

    public static int getProjectileDamage(ItemStack stack) {
        return PROJECTILE_DAMAGE[getRank(stack)];
    }

    public static int getProjectileCooldown(ItemStack stack) {
        return PROJECTILE_COOLDOWN[getRank(stack)];
    }

    public static int getSummonCooldown(ItemStack stack) {
        return SUMMON_COOLDOWN[getRank(stack)];
    }

    public static int getSacrificeCooldown(ItemStack stack) {
        return SACRIFICE_COOLDOWN[getRank(stack)];
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // All logic runs on the server, so the static maps only ever hold server state.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        if (player.isShiftKeyDown()) {
            if (isOnAbilityCooldown(NEXT_SUMMON_TIME, player)) return InteractionResultHolder.fail(stack);
            // Refuses while a ritual entity already overlaps the player's box grown by 0.5, so
            // rituals cannot be stacked on one spot.
            if (!level.getEntitiesOfClass(SummoningRitualEntity.class, player.getBoundingBox().inflate(0.5)).isEmpty()) {
                return InteractionResultHolder.fail(stack);
            }
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.addFreshEntity(new SummoningRitualEntity(serverLevel, player));
                level.playSound(null, player.blockPosition(), SoundEvents.EVOKER_PREPARE_SUMMON, SoundSource.PLAYERS, 1.3F, 0.65F);
            }
            // Deadline is now plus the rank cooldown, e.g. rank 0 gives 320 ticks (16 s).
            setAbilityCooldown(NEXT_SUMMON_TIME, player, getSummonCooldown(stack));
            // Stops the swing from this same click from firing a bolt.
            suppressRightClickSwing(player);
            return InteractionResultHolder.success(stack);
        }

        if (isOnAbilityCooldown(NEXT_SACRIFICE_TIME, player)) return InteractionResultHolder.fail(stack);
        // The cooldown is set only after at least one minion was launched, so a miss costs
        // nothing.
        if (!launchMinionsAtAim(level, player)) return InteractionResultHolder.fail(stack);
        setAbilityCooldown(NEXT_SACRIFICE_TIME, player, getSacrificeCooldown(stack));
        suppressRightClickSwing(player);
        return InteractionResultHolder.success(stack);
    }

    public static void startProjectileCast(ServerLevel level, Player player) {
        // Prefers the main hand, falling back to the off hand.
        NecromancerStaffItem staff = player.getMainHandItem().getItem() instanceof NecromancerStaffItem item
                ? item
                : player.getOffhandItem().getItem() instanceof NecromancerStaffItem item ? item : null;

        // No cast without a held staff, while the item cooldown runs, or while a cast is already
        // pending.
        if (staff == null || player.getCooldowns().isOnCooldown(staff) || ACTIVE_CASTS.containsKey(player.getUUID())) {
            return;
        }

        ACTIVE_CASTS.put(player.getUUID(), CAST_TIME_TICKS);

        ItemStack staffStack = player.getMainHandItem().getItem() instanceof NecromancerStaffItem
                ? player.getMainHandItem()
                : player.getOffhandItem();
        // The item cooldown starts at cast time, e.g. 14 ticks at rank 0, which outlasts the
        // 6-tick cast and blocks re-casting until after the bolt.
        player.getCooldowns().addCooldown(staff, getProjectileCooldown(staffStack));
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                player.getX(), player.getEyeY() - 0.15D, player.getZ(),
                4, 0.1D, 0.1D, 0.1D, 0.01D);
    }

    public static void tickProjectileCast(ServerLevel level, Player player) {
        Integer remaining = ACTIVE_CASTS.get(player.getUUID());
        if (remaining == null) return;

        NecromancerStaffItem staff = player.getMainHandItem().getItem() instanceof NecromancerStaffItem item
                ? item
                : player.getOffhandItem().getItem() instanceof NecromancerStaffItem item ? item : null;
        // Switching away from the staff cancels the pending bolt, but the cooldown already applied
        // stays.
        if (staff == null) {
            ACTIVE_CASTS.remove(player.getUUID());
            return;
        }

        // Starting from 6, calls lower it to 5, 4, 3, 2, 1, so the bolt fires on the sixth call.
        if (remaining > 1) {
            ACTIVE_CASTS.put(player.getUUID(), remaining - 1);
            return;
        }

        ACTIVE_CASTS.remove(player.getUUID());
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                player.getX(), player.getEyeY() - 0.15D, player.getZ(),
                3, 0.08D, 0.08D, 0.08D, 0.01D);
        // Re-read at fire time, so damage uses the current soul count.
        ItemStack staffStack = player.getMainHandItem().getItem() instanceof NecromancerStaffItem
                ? player.getMainHandItem()
                : player.getOffhandItem();
        level.addFreshEntity(new NecromancerBoltEntity(level, player, player.getViewVector(1.0F), getProjectileDamage(staffStack)));
        level.playSound(null, player.blockPosition(), ModSounds.NECROMANCER_BOLT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    public static void commandMinionsAtAim(Level level, Player owner) {
        Vec3 start = owner.getEyePosition();
        Vec3 direction = owner.getViewVector(1.0F);
        Vec3 end = start.add(direction.scale(24.0D));
        // Only hostile creatures other than minions count as attack targets, searched within 24
        // blocks of the eyes.
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(
                owner,
                start,
                end,
                owner.getBoundingBox().expandTowards(direction.scale(24.0D)).inflate(1.0D),
                entity -> entity instanceof LivingEntity living
                        && living != owner
                        && living instanceof Enemy
                        && !(living instanceof SkeletalMinionEntity),
                24.0D
        );
        if (entityHit != null && entityHit.getEntity() instanceof LivingEntity target) {
            commandMinionsToAttack(level, owner, target);
            return;
        }

        // With no such enemy, minions walk to the aimed block, or to the point 24 blocks ahead if
        // nothing is hit.
        HitResult blockHit = owner.pick(24.0D, 0.0F, false);
        BlockPos destination = blockHit.getType() == HitResult.Type.BLOCK
                ? BlockPos.containing(blockHit.getLocation())
                : BlockPos.containing(end);
        commandMinionsToPoint(level, owner, destination);
    }

    public static void commandMinionsToPoint(Level level, Player owner, BlockPos pos) {
        for (SkeletalMinionEntity minion : getOwnedMinions(level, owner)) {
            minion.commandMoveTo(pos);
        }
        // The marker is shown even when the player owns no minions.
        showCommandEffect(level, pos);
    }

    public static void commandMinionsToAttack(Level level, Player owner, LivingEntity target) {
        for (SkeletalMinionEntity minion : getOwnedMinions(level, owner)) {
            minion.commandAttack(target);
        }
    }

    public static boolean launchMinionsAtAim(Level level, Player owner) {
        Vec3 start = owner.getEyePosition();
        Vec3 direction = owner.getViewVector(1.0F);
        Vec3 end = start.add(direction.scale(24.0D));
        // The ray is cut at the first solid block, so creatures behind a wall are not picked.
        HitResult blockHit = level.clip(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner));
        if (blockHit.getType() != HitResult.Type.MISS) {
            end = blockHit.getLocation();
        }

        LivingEntity target = null;
        double closestDistance = Double.MAX_VALUE;
        // The box spans the full 24 blocks even when the ray was shortened; the segment clip below
        // does the real filtering.
        AABB searchBox = owner.getBoundingBox().expandTowards(direction.scale(24.0D)).inflate(1.5D);
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, searchBox,
                entity -> entity != owner && !(entity instanceof SkeletalMinionEntity) && entity.isAlive())) {
            Optional<Vec3> hit = candidate.getBoundingBox().inflate(0.3D).clip(start, end);
            // Keeps the candidate whose entry point is nearest the eyes, compared as squared
            // distance.
            if (hit.isPresent() && start.distanceToSqr(hit.get()) < closestDistance) {
                target = candidate;
                closestDistance = start.distanceToSqr(hit.get());
            }
        }
        if (target != null) {
            return launchMinionsAtTarget(level, owner, target) > 0;
        }
        return false;
    }

    public static int launchMinionsAtTarget(Level level, Player owner, LivingEntity target) {
        int launched = 0;
        for (SkeletalMinionEntity minion : getOwnedMinions(level, owner)) {
            // launched times 3 staggers successful launches: the first gets 0, the second 3, the
            // third 6; minions whose launchAt returns false do not advance it.
            if (minion.launchAt(target, launched * 3)) {
                launched++;
            }
        }
        // Particles show on the target even when nothing was launched.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    target.getX(), target.getY() + target.getBbHeight() * 0.5D, target.getZ(),
                    12, 0.35D, 0.45D, 0.35D, 0.04D);
        }
        return launched;
    }

    private static List<SkeletalMinionEntity> getOwnedMinions(Level level, Player owner) {
        // Searches 128 blocks each way around the player's box, keeping mobs whose owner
        // attachment matches this player's UUID.
        return level.getEntitiesOfClass(SkeletalMinionEntity.class, owner.getBoundingBox().inflate(128.0D), minion -> {
            UUID id = minion.getData(ModAttachments.SUMMON_OWNER);
            return id != null && id.equals(owner.getUUID());
        });
    }

    private static void showCommandEffect(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SOUL,
                    pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D,
                    12, 0.3D, 0.2D, 0.3D, 0.03D);
        }
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // A sneaking click is left to the other use paths.
        if (player.isShiftKeyDown()) return InteractionResult.PASS;
        // Minions cannot be targeted, and the cooldown is charged only when at least one minion
        // was launched.
        if (!player.level().isClientSide && !(target instanceof SkeletalMinionEntity)
                && !isOnAbilityCooldown(NEXT_SACRIFICE_TIME, player)
                && launchMinionsAtTarget(player.level(), player, target) > 0) {
            setAbilityCooldown(NEXT_SACRIFICE_TIME, player, getSacrificeCooldown(player.getItemInHand(hand)));
            suppressRightClickSwing(player);
        }
        // Reports success on both sides whether or not anything was launched.
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // A non-sneaking click on a block does nothing; a sneaking one runs use and so summons.
        if (context.getPlayer() == null || !context.getPlayer().isShiftKeyDown()) {
            return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
        }
        return use(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
    }

    public int getHordeTotal(ItemStack staff) {
        // One more minion per 100 souls, capped at 5: 0 souls gives 1, 250 gives 3, 400 or more
        // gives 5.
        return Math.min(5, 1 + getSouls(staff) / 100);
    }

    public void startHorde(Level level, Player owner) {
        level.playSound(null, owner.blockPosition(), ModSounds.SUMMON_MINIONS.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
        if (level instanceof ServerLevel serverLevel) {
            ArtifactParticles.soulHorde(serverLevel, owner.blockPosition());
        }
    }

    public void summonHordeMobAt(Level level, Player owner, ItemStack staff, int index, int total) {
        summonAlly(level, ModEntities.SKELETAL_MINION.get(), owner, index, total);
        if (level instanceof ServerLevel serverLevel) {
            ArtifactParticles.soulHorde(serverLevel, owner.blockPosition());
        }
    }

    private void summonAlly(Level level, EntityType<? extends Mob> type, Player owner, int index, int total) {
        Mob ally = type.create(level);
        if (ally == null) return;

        // Spreads allies on a circle: index 1 of 4 is at angle π/2, so offset 0 in x and +2 in z;
        // max(1, total) avoids dividing by zero.
        double angle = Math.PI * 2.0D * index / Math.max(1, total);
        // Only hordes larger than 12 use the wider ring.
        double radius = total > 12 ? 3.0D : 2.0D;
        ally.moveTo(
                owner.getX() + Math.cos(angle) * radius,
                owner.getY(),
                owner.getZ() + Math.sin(angle) * radius,
                owner.getYRot(),
                0.0F
        );
        // This owner attachment is what getOwnedMinions filters on.
        ally.setData(ModAttachments.SUMMON_OWNER, owner.getUUID());
        ally.setCustomName(Component.literal("Aliado de " + owner.getName().getString()));
        // Goals are copied into lists first so removal does not change the collection being
        // iterated; this drops all of the mob's built-in behaviour.
        new ArrayList<>(ally.targetSelector.getAvailableGoals()).forEach(goal -> ally.targetSelector.removeGoal(goal.getGoal()));
        new ArrayList<>(ally.goalSelector.getAvailableGoals()).forEach(goal -> ally.goalSelector.removeGoal(goal.getGoal()));
        ally.targetSelector.addGoal(1, new AllyAttackHostilesGoal(ally));
        ally.goalSelector.addGoal(0, new SummonedLifetimeGoal(ally));
        if (ally instanceof PathfinderMob pathfinder) {
            pathfinder.goalSelector.addGoal(0, new FloatGoal(pathfinder));
            if (ally instanceof SkeletalMinionEntity skeletal) {
                // Progression uses the souls on the owner's main-hand item.
                skeletal.applyProgression(getSouls(owner.getMainHandItem()));
                pathfinder.goalSelector.addGoal(1, new MeleeAttackGoal(pathfinder, skeletal.getCombatSpeed(), false));
                skeletal.installCommandGoal();
            }
            pathfinder.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(pathfinder, 0.8D));
        }
        // Keeps allies from despawning by the normal distance rule.
        ally.setPersistenceRequired();
        level.addFreshEntity(ally);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.literal("Almas: " + getSouls(stack) + "/500").withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.literal("Rango necromantico: " + getRank(stack) + "/5").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.literal("Proyectil: " + getProjectileDamage(stack) + " dano | " + getProjectileCooldown(stack) + " ticks").withStyle(ChatFormatting.GRAY));
        // Cooldowns show in seconds by dividing ticks by 20, e.g. 320 ticks shows as 16.0s.
        tooltip.add(Component.literal("Invocar: " + getSummonCooldown(stack) / 20.0F + "s | Sacrificio: " + getSacrificeCooldown(stack) / 20.0F + "s").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal("Clic izquierdo: Proyectil necrótico").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal("Clic derecho: Lanzar minions al objetivo").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal("Agacharse + clic derecho: Horda aliada (uso libre)").withStyle(ChatFormatting.GRAY));
    }

    private static boolean isOnAbilityCooldown(Map<UUID, Long> cooldowns, Player player) {
        // Unknown players default to 0 and so are never on cooldown; the strict comparison makes
        // the deadline tick itself usable.
        return cooldowns.getOrDefault(player.getUUID(), 0L) > player.level().getGameTime();
    }

    private static void setAbilityCooldown(Map<UUID, Long> cooldowns, Player player, int ticks) {
        cooldowns.put(player.getUUID(), player.level().getGameTime() + ticks);
    }

    // Tras un clic derecho, el golpe de los proximos 2 ticks no lanza proyectil
    private static void suppressRightClickSwing(Player player) {
        IGNORE_SWING_UNTIL.put(player.getUUID(), player.level().getGameTime() + 2L);
    }

    public static boolean shouldIgnoreSwingCast(Player player) {
        // The >= means a click at tick T also ignores swings at T+1 and T+2.
        return IGNORE_SWING_UNTIL.getOrDefault(player.getUUID(), 0L) >= player.level().getGameTime();
    }
}
