/*
 * Extends a sword with three behaviours. A melee hit pulls the victim toward the wielder. A
 * right-click in the air fires a straight sonic-boom sweep with a cooldown, but only while no mob
 * is captured. A right-click on a block spawns the entity type whose id is stored in the
 * CAPTURED_MOB component. That id is the shared state: use() steps aside whenever it is set, and
 * useOn() removes it after a successful summon, which re-enables the boom. Summoned entities get
 * the owner's UUID in SUMMON_OWNER, which the boom reads to spare that owner's allies, and mobs
 * have their AI goals replaced by kind.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.obdavo.artifactstoolsandweapons.entity.ai.AllyAttackHostilesGoal;
import org.obdavo.artifactstoolsandweapons.entity.ai.AllyGuardGoal;
import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

/**
 * Lanza de mando.
 *
 * - Click derecho al aire: lanza un sonic boom (daño, knockback, cooldown, no desgasta durabilidad)
 * - Click derecho en bloque: invoca mob capturado → 25% durabilidad → se vacía
 * - Click derecho en el aire: IGNORADO si tiene mob capturado (sin sonic boom, sin proyectil)
 */
public class CommandSpearItem extends SwordItem {

    /**
     * Fraction of max durability charged per summon; for a max damage of 250, 250 × 0.25 = 62.5,
     * which rounds to 63 points.
     */
    private static final float  SUMMON_DURABILITY_COST_PCT = 0.25f;
    /**
     * Horizontal speed added to a struck target, pointing toward the attacker.
     */
    private static final double PULL_STRENGTH              = 0.65;

    /**
     * At 20 ticks per second this is 10 seconds, the figure the tooltip shows.
     */
    private static final int    SONIC_BOOM_COOLDOWN_TICKS = 200;
    /**
     * Length in blocks of both the close-block ray check and the damage sweep.
     */
    private static final double SONIC_BOOM_RANGE          = 15.0;
    private static final float  SONIC_BOOM_DAMAGE         = 10.0f;
    /**
     * Multiplier for the horizontal knockback; the vertical push is a fixed 0.4 instead.
     */
    private static final double SONIC_BOOM_KNOCKBACK      = 2.5;

    public CommandSpearItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    /** Golpe normal: hace daño y recoge la víctima hacia el portador */
    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.hurtEnemy(stack, target, attacker);
        // Normalizing makes the pull speed 0.65 whatever the distance; only x and z are used, and
        // a fixed 0.15 lift is added so the target leaves the ground.
        Vec3 pull = attacker.position().subtract(target.position()).normalize().scale(PULL_STRENGTH);
        target.setDeltaMovement(target.getDeltaMovement().add(pull.x, 0.15, pull.z));
        // Flags the velocity change so the server sends it to clients; without it the client may
        // not show the pull.
        target.hurtMarked = true;
        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Off-hand use passes, so this item acts only from the main hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResultHolder.pass(stack);

        // Si tiene mob capturado, el click derecho en el aire no hace nada (lo usa useOn)
        String captured = stack.get(ModDataComponents.CAPTURED_MOB.get());
        boolean hasCaptured = captured != null && !captured.isEmpty();
        // With a capture, air clicks do nothing; summoning is left to useOn, which runs when a
        // block is targeted.
        if (hasCaptured) return InteractionResultHolder.pass(stack);

        // The client only reports success; the cooldown check, sound, particles and damage all
        // happen on the server.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        if (player.getCooldowns().isOnCooldown(this)) return InteractionResultHolder.fail(stack);

        // No disparar sonic boom si hay un bloque a < 2 bloques del jugador
        HitResult rayTrace = player.pick(SONIC_BOOM_RANGE, 0f, false);
        if (rayTrace.getType() == HitResult.Type.BLOCK) {
            // The squared distance is measured from the feet, so 4.0 means 2 blocks; a block hit
            // 1.5 blocks away gives 2.25 < 4, and the click passes without starting a cooldown.
            double blockDist = player.position().distanceToSqr(rayTrace.getLocation());
            if (blockDist < 4.0) return InteractionResultHolder.pass(stack);
        }

        // The cooldown is applied only after a boom actually fires, so cancelled attempts cost
        // nothing.
        performSonicBoom(level, player);
        player.getCooldowns().addCooldown(this, SONIC_BOOM_COOLDOWN_TICKS);
        return InteractionResultHolder.success(stack);
    }

    /** Barrido recto desde los ojos + daño en área + partículas */
    private void performSonicBoom(Level level, Player player) {
        Vec3 eyePos  = player.getEyePosition();
        Vec3 lookDir = player.getViewVector(1.0f);
        // The sweep below ignores blocks, so a wall between the player and a target does not stop
        // the damage.
        Vec3 endPos  = eyePos.add(lookDir.scale(SONIC_BOOM_RANGE));

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0f, 1.0f);

        if (level instanceof ServerLevel serverLevel) {
            // The loop runs from 0 to 40 inclusive, placing 41 particles 15/40 = 0.375 blocks
            // apart along the line.
            int steps = 40;
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps;
                Vec3 point = eyePos.lerp(endPos, t);
                serverLevel.sendParticles(ParticleTypes.SONIC_BOOM,
                        point.x, point.y, point.z, 1, 0, 0, 0, 0);
            }
        }

        // The box spans eye and end point corner to corner, plus 1 block on each side. A diagonal
        // look therefore covers far more than the line: looking 45° sideways on the flat gives
        // about 10.6 by 10.6 blocks before the margin.
        AABB sweepBox = new AABB(eyePos, endPos).inflate(1.0);
        DamageSource damageSource = level.damageSources().sonicBoom(player);

        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, sweepBox,
                e -> e != player && e.isAlive())) {

            UUID ownerUUID = entity.getData(ModAttachments.SUMMON_OWNER.get());
            // Entities summoned by this same player are skipped; those owned by others, or with no
            // owner, are hit.
            if (ownerUUID != null && ownerUUID.equals(player.getUUID())) continue;

            entity.hurt(damageSource, SONIC_BOOM_DAMAGE);
            // The push points away from the eye position, and its horizontal parts are scaled by
            // 2.5.
            Vec3 knockDir = entity.position().subtract(eyePos).normalize();
            entity.setDeltaMovement(entity.getDeltaMovement().add(
                    knockDir.x * SONIC_BOOM_KNOCKBACK, 0.4, knockDir.z * SONIC_BOOM_KNOCKBACK));
            entity.hurtMarked = true;
        }
    }

    /**
     * Click derecho en bloque: invoca el mob capturado si hay uno.
     * Sin mob capturado: muestra un aviso y falla.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level   = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();

        // The client returns SUCCESS without any checks. A use with no player, which the context
        // allows, also does nothing.
        if (level.isClientSide || player == null) return InteractionResult.SUCCESS;

        String capturedId = stack.get(ModDataComponents.CAPTURED_MOB.get());
        // An empty id counts as no capture, matching the checks in use() and the tooltip.
        if (capturedId == null || capturedId.isEmpty()) {
            player.displayClientMessage(
                    Component.literal("La lanza no tiene ningún mob capturado").withStyle(ChatFormatting.GRAY), true);
            return InteractionResult.FAIL;
        }

        // An id that cannot be parsed, or that names no registered type, fails silently and leaves
        // the component in place.
        ResourceLocation typeLoc = ResourceLocation.tryParse(capturedId);
        if (typeLoc == null) return InteractionResult.FAIL;

        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(typeLoc).orElse(null);
        if (type == null) return InteractionResult.FAIL;

        // The mob spawns in the block above the clicked one, whichever face was clicked.
        BlockPos spawnPos = context.getClickedPos().above();
        boolean spawned = summonAlly(level, type, spawnPos, player);

        if (spawned) {
            // Math.max keeps the cost at one point or more even when max damage is very small.
            // hurtAndBreak may destroy the spear, and the component is removed after that.
            int durCost = Math.max(1, Math.round(stack.getMaxDamage() * SUMMON_DURABILITY_COST_PCT));
            stack.hurtAndBreak(durCost, player, EquipmentSlot.MAINHAND);
            // Clearing the id makes air clicks fire the boom again.
            stack.remove(ModDataComponents.CAPTURED_MOB.get());
            level.playSound(null, spawnPos, SoundEvents.EVOKER_PREPARE_SUMMON,
                    SoundSource.PLAYERS, 1.0f, 1.0f);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.FAIL;
    }

    // ── Invocación ────────────────────────────────────────────────────

    private boolean summonAlly(Level level, EntityType<?> type, BlockPos pos, Player owner) {
        Entity entity = type.create(level);
        // If creation fails, the method returns false and useOn charges no durability.
        if (entity == null) return false;

        // The spawn point is centred on the block, with a random facing.
        entity.moveTo(
                pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                level.random.nextFloat() * 360f, 0f);
        // The owner tag is set before the entity enters the world, so the boom already spares it.
        entity.setData(ModAttachments.SUMMON_OWNER.get(), owner.getUUID());

        // Only a Mob has goal selectors; other entities spawn with their own behaviour plus the
        // owner tag. The Warden check comes first, so a Warden gets the guard setup even though it
        // may also have attack damage.
        if (entity instanceof Mob mob) {
            clearAllGoals(mob);
            if (mob instanceof Warden warden) {
                assignGuardAI(warden);
            } else if (hasAttackDamageAttribute(mob)) {
                assignAttackAI(mob);
            } else {
                assignPassiveFollowAI(mob);
            }
        }

        // The result of addFreshEntity is ignored, so durability is charged whenever creation
        // succeeded.
        level.addFreshEntity(entity);
        return true;
    }

    // ── IA de aliado ──────────────────────────────────────────────────

    private void clearAllGoals(Mob mob) {
        // The goal set is copied before removal so that removing goals does not alter the
        // collection while it is being iterated.
        new ArrayList<>(mob.goalSelector.getAvailableGoals())
                .forEach(g -> mob.goalSelector.removeGoal(g.getGoal()));
        new ArrayList<>(mob.targetSelector.getAvailableGoals())
                .forEach(g -> mob.targetSelector.removeGoal(g.getGoal()));
        // Drops any target the mob chose on creation.
        mob.setTarget(null);
    }

    private boolean hasAttackDamageAttribute(Mob mob) {
        // A missing attribute means this mob type has no attack damage, so it gets the passive
        // setup.
        return mob.getAttribute(Attributes.ATTACK_DAMAGE) != null;
    }

    private void assignAttackAI(Mob mob) {
        // Mobs that are not PathfinderMob keep the emptied goal lists. A lower number means higher
        // priority: floating first, melee before wandering.
        if (!(mob instanceof PathfinderMob pm)) return;
        mob.goalSelector.addGoal(0, new FloatGoal(pm));
        mob.goalSelector.addGoal(1, new MeleeAttackGoal(pm, 1.0, false));
        mob.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(pm, 0.8));
        mob.goalSelector.addGoal(3, new LookAtPlayerGoal(pm, Player.class, 8f));
        // Targets come only from AllyAttackHostilesGoal, since all default target goals were
        // removed.
        mob.targetSelector.addGoal(1, new AllyAttackHostilesGoal(pm));
    }

    private void assignGuardAI(Mob mob) {
        if (!(mob instanceof PathfinderMob pm)) return;
        mob.goalSelector.addGoal(0, new FloatGoal(pm));
        mob.goalSelector.addGoal(1, new MeleeAttackGoal(pm, 1.2, false));
        // Wanders slowly, at speed 0.6 with an interval of 10.
        mob.goalSelector.addGoal(2, new RandomStrollGoal(pm, 0.6, 10));
        mob.targetSelector.addGoal(1, new AllyGuardGoal(pm));
    }

    /**
     * No target goal is added, so this mob only floats, wanders and looks at nearby players.
     */
    private void assignPassiveFollowAI(Mob mob) {
        if (!(mob instanceof PathfinderMob pm)) return;
        mob.goalSelector.addGoal(0, new FloatGoal(pm));
        mob.goalSelector.addGoal(1, new WaterAvoidingRandomStrollGoal(pm, 1.0));
        mob.goalSelector.addGoal(2, new LookAtPlayerGoal(pm, Player.class, 6f));
    }

    // ── Tooltip ───────────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        // The first two lines are fixed text, shown for every stack.
        tooltip.add(Component.literal("Atrae enemigos al golpear")
                .withStyle(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.literal("Alcance de golpe: 8 bloques")
                .withStyle(ChatFormatting.DARK_PURPLE));

        String captured = stack.get(ModDataComponents.CAPTURED_MOB.get());
        // Follows the same empty-means-none rule as use(); the raw registry id is shown as stored.
        if (captured != null && !captured.isEmpty()) {
            tooltip.add(Component.literal("⚡ Capturado: ")
                    .withStyle(ChatFormatting.LIGHT_PURPLE)
                    .append(Component.literal(captured).withStyle(ChatFormatting.WHITE)));
            tooltip.add(Component.literal("Click derecho en el suelo para invocar (25% durabilidad)")
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.literal("Sin mob capturado").withStyle(ChatFormatting.GRAY));
            // The 10 s here matches SONIC_BOOM_COOLDOWN_TICKS.
            tooltip.add(Component.literal("Click derecho al aire: Sonic Boom (10s cooldown)")
                    .withStyle(ChatFormatting.AQUA));
        }
    }
}
