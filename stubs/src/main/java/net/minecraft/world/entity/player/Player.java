// Stand-in of the host.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    public final List<Component> messages = new ArrayList<>();
    public final Abilities abilities = new Abilities();
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack s = inventory.getItem(i);
            if (!s.isEmpty()) s.inventoryTick(level(), this, i, i == inventory.selected);
        }
        cooldowns.tick();
        if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    @Override public Component getName() { return Component.literal(name); }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean isCreative() { return abilities.instabuild; }
    public void awardStat(Stat<?> stat) { }
    /**
     * Keeps each message in the messages list, whereas the game's base player shows nothing here
     * and leaves that to its server and client players.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    /**
     * Leaves containerMenu null, whereas the game falls back to the player's own inventory menu.
     */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Called from the base constructor before the inventory exists.
        if (inventory == null) return ItemStack.EMPTY;
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
        }
    }

    /**
     * Ignores randomly. The stack appears at eye height less 0.3 with no motion and no pickup
     * delay, whereas the game throws it forward, or in a random direction when randomly is true,
     * with a 40-tick pickup delay.
     */
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        ItemEntity e = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }

    /**
     * Deals only the attack-damage attribute. The game also scales by attack charge and adds
     * critical hits, knockback, sweeping and enchantment damage.
     */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this)).isCanceled()) return;
        ItemStack weapon = getMainHandItem();
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        swing(InteractionHand.MAIN_HAND);
        if (target.hurt(damageSources().playerAttack(this), damage) && target instanceof LivingEntity living) {
            if (weapon.hurtEnemy(living, this)) weapon.postHurtEnemy(living, this);
        }
    }

    /** In the game's order: the interact event, the entity's own interaction, then the held item's. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
        if (event.isCanceled()) return event.getCancellationResult();
        InteractionResult own = target.interact(this, hand);
        if (own.consumesAction()) return own;
        if (target instanceof LivingEntity living) {
            ItemStack stack = getItemInHand(hand);
            InteractionResult result = stack.interactLivingEntity(this, living, hand);
            if (result.consumesAction()) return result;
        }
        return InteractionResult.PASS;
    }

    public static class Abilities {
        public boolean instabuild;
    }
}
