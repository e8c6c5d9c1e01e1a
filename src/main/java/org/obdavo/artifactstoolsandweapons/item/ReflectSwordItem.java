/*
 * Keeps a rebound charge on each sword stack and caps it by a limit set by the max_rebound
 * enchantment. The charge is a float data component. Reads clamp it to the current limit, writes
 * clamp it into zero to the limit, and a write of zero removes the component. On the server, a
 * per-stack tick counter takes 10% off the charge every 60 ticks. The tooltip shows the clamped
 * charge against the limit.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

public class ReflectSwordItem extends SwordItem {

    // Máximo base (nivel 0) = 50 HP
    public static final float BASE_REBOUND_LIMIT = 50.0f;

    // HP máximo añadido por cada nivel de max_rebound
    public static final float LIMIT_PER_LEVEL = 50.0f;

    /**
     * Registry key of the enchantment. getMaxReboundLevel compares it against each entry of the
     * stack's enchantments.
     */
    public static final ResourceKey<Enchantment> MAX_REBOUND = ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "max_rebound")
    );

    public ReflectSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Both values pass through the clamped getters. With a stored 120 and no enchantment, the
        // tooltip shows 50.0 / 50.
        float stored = getStoredDamage(stack);
        float max = getMaxReboundDamage(stack);

        // The uncharged lines show when the component is absent or clamps to zero.
        if (stored > 0) {
            tooltip.add(Component.literal("⚡ Daño de rebote: ")
                    .withStyle(ChatFormatting.RED)
                    .append(Component.literal(String.format("%.1f / %.0f", stored, max))
                            .withStyle(ChatFormatting.GOLD)));
        } else {
            tooltip.add(Component.literal("Sin carga — hará 0 de daño")
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.literal("Límite de rebote: " + String.format("%.0f", max))
                    .withStyle(ChatFormatting.AQUA));
        }

        tooltip.add(Component.literal("Absorbe el daño recibido y lo devuelve de un golpe")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Runs only on the server and keeps its 60-tick counter in the stack's TICK_COUNTER component,
     * so the count travels with the stack.
     */
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.isClientSide()) return;

        float current = getStoredDamage(stack);
        // An uncharged stack returns before the counter is touched, so the counter only advances
        // while there is a charge.
        if (current <= 0) return;

        int ticks = stack.getOrDefault(ModDataComponents.TICK_COUNTER.get(), 0) + 1;

        // Worked example: 100 becomes 90 after 60 ticks, then 81. A charge of 1.05 becomes 0.945,
        // which is below 1 and is set to 0, so the component is removed.
        if (ticks >= 60) {
            float reduced = current * 0.90f;
            setStoredDamage(stack, reduced < 1.0f ? 0.0f : reduced);
            stack.set(ModDataComponents.TICK_COUNTER.get(), 0);
        } else {
            stack.set(ModDataComponents.TICK_COUNTER.get(), ticks);
        }
    }

    // === ENCHANTMENT HELPERS ===

    /** Devuelve el nivel actual del enchantment max_rebound (0-5). */
    public static int getMaxReboundLevel(ItemStack stack) {
        ItemEnchantments enchants = stack.getOrDefault(
                DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (var entry : enchants.entrySet()) {
            if (entry.getKey().is(MAX_REBOUND)) {
                // Levels above 5 count as 5, and the first matching entry decides the level.
                return Math.min(5, entry.getIntValue());
            }
        }
        return 0;
    }

    /** Devuelve el HP máximo de rebote = BASE + nivel × LIMIT_PER_LEVEL. */
    public static float getMaxReboundDamage(ItemStack stack) {
        // Level 0 gives 50, level 3 gives 200, and the clamped top of level 5 gives 300.
        return BASE_REBOUND_LIMIT + getMaxReboundLevel(stack) * LIMIT_PER_LEVEL;
    }

    // === COMPONENT HELPERS ===

    public static int getUpgradeLevel(ItemStack stack) {
        // Returns 0 when the stack has no upgrade component.
        return stack.getOrDefault(ModDataComponents.UPGRADE_LEVEL.get(), 0);
    }

    public static float getStoredDamage(ItemStack stack) {
        // Clamps only the returned value. If the limit drops after charging, the stored component
        // keeps its old larger number.
        return Math.min(
                stack.getOrDefault(ModDataComponents.STORED_DAMAGE.get(), 0.0f),
                getMaxReboundDamage(stack)
        );
    }

    public static void setStoredDamage(ItemStack stack, float value) {
        float max = getMaxReboundDamage(stack);
        // Negative input becomes 0 and input above the limit becomes the limit.
        float clamped = Math.min(max, Math.max(0.0f, value));
        // A zero charge is stored as an absent component rather than 0f, so stacks without a
        // charge carry no extra data.
        if (clamped <= 0.0f) {
            stack.remove(ModDataComponents.STORED_DAMAGE.get());
        } else {
            stack.set(ModDataComponents.STORED_DAMAGE.get(), clamped);
        }
    }

    public static void addStoredDamage(ItemStack stack, float amount) {
        // The sum starts from the clamped charge. With limit 50, charge 40 and 30 added, the
        // result is 50.
        setStoredDamage(stack, getStoredDamage(stack) + amount);
    }
}
