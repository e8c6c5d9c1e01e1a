// Stand-in of the host.
package net.minecraft.world.item;

import java.util.*;

import com.mojang.serialization.Codec;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final Codec<ItemStack> CODEC = net.minecraft.world.item.crafting.ItemStackCodecs.ITEM_STACK;

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new HashMap<>(this.item == null ? Map.of() : this.item.components);
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return EMPTY;
        ItemStack c = new ItemStack(item, n);
        c.components.clear();
        c.components.putAll(components);
        return c;
    }

    public ItemStack split(int n) {
        int taken = Math.min(n, count);
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public boolean is(Item other) { return getItem() == other; }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T def) {
        T v = get(type);
        return v != null ? v : def;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    /**
     * Any damageable item is unstackable here, whereas the game stacks an undamaged one when its
     * stack size allows.
     */
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamageableItem(); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.max(0, getOrDefault(DataComponents.DAMAGE, 0)); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(getMaxDamage(), damage))); }
    /**
     * Ignores the unbreakable component, which in the game makes an item not damageable.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    /**
     * Runs on either side with no Unbreaking, criteria, break sound or particles. On breaking it
     * resets damage to 0, whereas the game leaves the damage at its maximum.
     */
    public void hurtAndBreak(int amount, LivingEntity owner, EquipmentSlot slot) {
        if (!isDamageableItem() || owner instanceof Player p && p.hasInfiniteMaterials()) return;
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        } else {
            setDamageValue(damage);
        }
    }

    /**
     * Skips the item-name component, which the game checks after the custom name.
     */
    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment, level));
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    /**
     * Awards no item-used stat when the hit counts, whereas the game's stack does.
     */
    public boolean hurtEnemy(LivingEntity target, Player attacker) { return getItem().hurtEnemy(this, target, attacker); }
    public void postHurtEnemy(LivingEntity target, Player attacker) { getItem().postHurtEnemy(this, target, attacker); }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) { getItem().mineBlock(this, level, state, pos, player); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().releaseUsing(this, level, entity, timeLeft); }
    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }
    public boolean hasFoil() { return getItem().isFoil(this); }
    public boolean isBarVisible() { return getItem().isBarVisible(this); }
    public int getBarWidth() { return getItem().getBarWidth(this); }

    /**
     * Gives only the name and the item's own lines. The game also adds enchantments, lore,
     * attribute modifiers and, with advanced tooltips, durability and the item id.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
