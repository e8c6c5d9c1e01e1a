package org.obdavo.artifactstoolsandweapons.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.entity.ZaahenWindCharge;

/**
 * Glaive that, used in the air, throws a {@link ZaahenWindCharge} the way the wind charge item
 * throws its charge, without being used up.
 */
public class ZaahenGlaiveItem extends SwordItem {
    /** Ticks before the next throw, as for the wind charge item. */
    private static final int COOLDOWN_TICKS = 10;

    public ZaahenGlaiveItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The charge is spawned on the server only, so each throw makes exactly one entity.
        if (!level.isClientSide) {
            // Starts at the eyes and flies along the look at 1.5 blocks a tick, spread by 1.0.
            ZaahenWindCharge charge = new ZaahenWindCharge(player, level, player.getX(), player.getEyeY(), player.getZ());
            charge.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, 1.5f, 1.0f);
            level.addFreshEntity(charge);
        }
        // Played on both sides with no excluded player; the divisor lies in 0.8 to 1.2, so the
        // pitch falls between about 0.33 and 0.5.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WIND_CHARGE_THROW, SoundSource.NEUTRAL, 0.5f, 0.4f / (level.random.nextFloat() * 0.4f + 0.8f));
        // The cooldown is set on both sides, and the stack is never shrunk, so the glaive is not
        // used up by throwing.
        player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        // Success on the client, which swings the arm, and consume on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
