/*
 * Makes a sword that, on a server-side hit against anything but the Ender Dragon or Wither,
 * paralyzes the target by writing a stun length, an anchor position and a per-target cooldown into
 * entity attachments. The item only sets these values; the attachments carry the stun.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;

public class ParalyzingSwordItem extends SwordItem {

    /** Ticks que dura la paralisis: 40 ticks = 2s. */
    public static final int STUN_DURATION_TICKS = 40;

    /**
     * Cooldown por objetivo: 100 ticks = 5s.
     */
    public static final int STUN_COOLDOWN_TICKS = 100;

    public ParalyzingSwordItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Normal sword damage and durability apply first, whether or not the stun lands.
        boolean result = super.hurtEnemy(stack, target, attacker);

        if (!target.level().isClientSide
                && !(target instanceof EnderDragon)
                && !(target instanceof WitherBoss)) {

            // Comprobar cooldown por objetivo
            int cooldown = target.getData(ModAttachments.STUN_COOLDOWN);
            // Stuns only when the target's cooldown is zero or less; a hit during the cooldown
            // deals normal damage but neither restarts nor lengthens the stun.
            if (cooldown <= 0) {
                target.setData(ModAttachments.STUN_TICKS, STUN_DURATION_TICKS);
                // Guardar la posicion de anclaje del objetivo
                target.setData(ModAttachments.STUN_ANCHOR, target.position());
                target.setData(ModAttachments.STUN_COOLDOWN, STUN_COOLDOWN_TICKS);
            }
        }
        return result;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal("Al golpear, paraliza al objetivo por 2 segundos")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.literal("No puede moverse, atacar, romper ni usar ítems")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.literal("Cada objetivo solo puede aturdirse 1 vez cada 5 segundos")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.literal("(Ender Dragon y Wither son inmunes)")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
