package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.bag.IBag;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

/**
 * Bolsa de experiencia.
 *
 * Máx. 30 niveles completos guardados en el ítem (1395 puntos en un DataComponent).
 *
 * Curvas reales de XP de Minecraft (vanilla):
 *   M(L) = total de puntos acumulados para alcanzar nivel L.
 *     - L ≤ 16 : M(L) = L² + 6L
 *     - L ≤ 31 : M(L) = 2.5L² − 40.5L + 360
 *     - L > 31 : M(L) = 4.5L² − 162.5L + 2220
 *   Coste para SUBIR del nivel L al L+1: Δ(L) = M(L+1) − M(L):
 *     - L ≥ 30 : 112 + (L − 30) · 9
 *     - L ≥ 15 : 37 + (L − 15) · 5
 *     - else   : 7 + L · 2
 *
 * Uso:
 *   - Click derecho:          depositar ~1 nivel del jugador en la bolsa.
 *   - Shift + click derecho:  retirar ~1 nivel de la bolsa al jugador.
 */
public class ExperienceBagItem extends Item implements IBag {

    /** Nivel máximo completo que puede guardar la bolsa. */
    public static final int MAX_LEVELS = 30;

    /** XP total (puntos) que caben en la bolsa (M(30) = 1395). */
    public static final int CAPACITY = totalXpForLevel(MAX_LEVELS);

    public ExperienceBagItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    // ── Curvas reales de XP ─────────────────────────────

    /** Coste en puntos para pasar del nivel {@code level} al {@code level + 1}. */
    public static int xpForNextLevel(int level) {
        // Steps up in cost at 15 and 30; e.g. level 29→30 costs 37 + 14·5 = 107 and 30→31 costs
        // 112.
        if (level >= 30) return 112 + (level - 30) * 9;
        if (level >= 15) return 37 + (level - 15) * 5;
        return 7 + level * 2;
    }

    /** Puntos totales acumulados para alcanzar el nivel {@code level}. */
    public static int totalXpForLevel(int level) {
        // Each branch includes its boundary level, which agrees with the other formula there;
        // M(16) = 352 in both.
        if (level <= 16) return level * level + 6 * level;
        // The double result is truncated; at level 30 it is 2250 − 1215 + 360 = 1395, the
        // capacity.
        if (level <= 31) return (int) (2.5 * level * level - 40.5 * level + 360);
        return (int) (4.5 * level * level - 162.5 * level + 2220);
    }

    /** Puntos totales del jugador (niveles completos + progreso interno). */
    public static int playerPoints(Player player) {
        int level = player.experienceLevel;
        // Progress is rounded to whole points, so depositing and withdrawing can gain or lose a
        // point.
        return totalXpForLevel(level) + Math.round(player.experienceProgress * xpForNextLevel(level));
    }

    /** Fija los puntos totales del jugador (actualiza nivel y progreso visuales). */
    public static void setPlayerPoints(Player player, int points) {
        int remaining = Math.max(0, points);
        int level = 0;
        // Walks level by level until the rest is below the next cost; 1395 points leaves level 30
        // with progress 0.
        while (remaining >= xpForNextLevel(level)) {
            remaining -= xpForNextLevel(level);
            level++;
        }
        player.experienceLevel = level;
        player.experienceProgress = remaining / (float) xpForNextLevel(level);
        // totalExperience is set to the clamped total, not the value of player.totalExperience
        // before.
        player.totalExperience = Math.max(0, points);
    }

    /** Convierte puntos totales a niveles fraccionarios (para tooltips). */
    public static double pointsToLevels(int points) {
        // Negative input stays at level 0 with negative progress, since the loop never runs.
        int remaining = points;
        int level = 0;
        while (remaining >= xpForNextLevel(level)) {
            remaining -= xpForNextLevel(level);
            level++;
        }
        return level + remaining / (double) xpForNextLevel(level);
    }

    // ── XP almacenado en el DataComponent ───────────────

    public static int getStored(ItemStack stack) {
        // Values above capacity in the component are read as capacity.
        return Math.min(CAPACITY, stack.getOrDefault(ModDataComponents.STORED_XP.get(), 0));
    }

    private static void setStored(ItemStack stack, int amount) {
        // Zero or negative removes the component, so an empty bag and a never-used bag compare
        // equal.
        if (amount <= 0) {
            stack.remove(ModDataComponents.STORED_XP.get());
        } else {
            stack.set(ModDataComponents.STORED_XP.get(), Math.min(CAPACITY, amount));
        }
    }

    /**
     * Puntos que el click derecho deposita: el coste del último nivel completo
     * (o la barra de progreso en nivel 0), limitado al espacio libre.
     */
    private static int depositAmount(Player player, ItemStack stack) {
        int level = player.experienceLevel;
        int bar = level > 0
                ? xpForNextLevel(level - 1)
                : Math.round(player.experienceProgress * xpForNextLevel(0));
        // Limited by free space; a full bag gives 0 and the use fails.
        return Math.max(0, Math.min(bar, CAPACITY - getStored(stack)));
    }

    /** Puntos que shift + click derecho retira (~1 nivel libre). */
    private static int withdrawAmount(Player player, ItemStack stack) {
        // Withdraw gives the cost of the player's current next level, limited by what is stored.
        return Math.min(getStored(stack), xpForNextLevel(player.experienceLevel));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean withdraw = player.isShiftKeyDown();
        int amount = withdraw ? withdrawAmount(player, stack) : depositAmount(player, stack);
        // Runs on both sides so client and server agree on failing an empty deposit or withdraw.
        if (amount <= 0) return InteractionResultHolder.fail(stack);

        if (!level.isClientSide) {
            // Points are recomputed from level and progress, not from totalExperience.
            int points = playerPoints(player);
            if (withdraw) {
                setPlayerPoints(player, points + amount);
                setStored(stack, getStored(stack) - amount);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.6F, 1.0F);
            } else {
                setPlayerPoints(player, points - amount);
                setStored(stack, getStored(stack) + amount);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.BOTTLE_FILL, SoundSource.PLAYERS, 0.8F, 1.2F);
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    // ── Barra de durabilidad como barra de llenado ──────

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return getStored(stack) > 0;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // 13 pixels wide bar; an almost empty bag still shows 1 pixel, e.g. 100/1395 gives
        // round(0.93) = 1.
        return Math.max(1, Math.min(13, Math.round(13f * getStored(stack) / CAPACITY)));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return 0x80FF20;
    }

    /** Brillo de encantamiento cuando la bolsa está llena (30 niveles almacenados). */
    @Override
    public boolean isFoil(ItemStack stack) {
        return getStored(stack) >= CAPACITY;
    }

    /** Con XP almacenado en el suelo no despawnea. */
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // Lifetime is made unlimited only while XP is stored; returning false keeps the normal
        // item update.
        if (getStored(stack) > 0) {
            entity.setUnlimitedLifetime();
        }
        return false;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        int stored = getStored(stack);
        double storedLevels = pointsToLevels(stored);
        // Free space is in levels counted from zero, not the levels a deposit would actually fill.
        double free = MAX_LEVELS - storedLevels;
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.xp.stored",
                String.format(Locale.ROOT, "%.1f", storedLevels), MAX_LEVELS).withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.xp.free",
                String.format(Locale.ROOT, "%.1f", free)).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.xp.deposit").withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.xp.withdraw").withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.bag.only_container")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
