// Stand-in of the host.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation;
    private LivingEntity target;
    private boolean noAi;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        if (!level.isClientSide) registerGoals();
    }

    protected void registerGoals() { }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && !noAi && isAlive()) {
            // Goals are chosen, and all running ones ticked, every other game tick; in between only
            // the running goals that ask for every tick are ticked.
            boolean choose = (tickCount + getId()) % 2 == 0 || tickCount <= 1;
            if (choose) targetSelector.tick(); else targetSelector.tickRunningGoals(false);
            if (choose) goalSelector.tick(); else goalSelector.tickRunningGoals(false);
            navigation.tick();
        }
        // Sunburn deals 1 point of generic damage each tick here, where the game sets a burning
        // mob on fire.
        if (!level().isClientSide && isSunBurnTick()) hurt(damageSources().generic(), 1.0F);
    }

    /** Whether daylight burns the mob this tick; the stand-in's level is always day and open sky. */
    protected boolean isSunBurnTick() { return false; }

    /** The stand-in has no leads, so no mob is ever leashed. */
    public boolean isLeashed() { return false; }
    public void dropLeash(boolean broadcast, boolean dropItem) { }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public void setPersistenceRequired() { persistenceRequired = true; }

    public void lookAt(Entity entity) {
        double dx = entity.getX() - getX(), dz = entity.getZ() - getZ();
        setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        // The reach is the mob's own box grown by its width, as the game measures it.
        return getBoundingBox().inflate(getBbWidth() * 0.5 + 0.5, 0.0, getBbWidth() * 0.5 + 0.5).intersects(target.getBoundingBox());
    }

    /**
     * Deals only the damage attribute, where the game also adds enchantment bonuses and knockback.
     */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        return target.hurt(damageSources().mobAttack(this), damage);
    }
}
