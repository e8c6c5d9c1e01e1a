/*
 * Throwable item charged by holding use. On release, the ticks held give a charge fraction that
 * reaches full at 20 ticks. Below 30% charge nothing is thrown. Otherwise the server interpolates
 * damage and range between the tier's bounds and spawns a SlipperEntity holding a one-item copy of
 * the stack. It also plays a throw sound, clears the hand unless the player has infinite
 * materials, and awards the use stat.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.entity.SlipperEntity;

public class SlipperItem extends Item {

    /**
     * Ticks of holding that give full charge.
     */
    private static final int MAX_CHARGE_TICKS = 20;
    /**
     * Minimum charge to throw, which is 6 of the 20 ticks.
     */
    private static final float MIN_CHARGE_FRACTION = 0.3f;

    private final SlipperTier tier;

    public SlipperItem(SlipperTier tier, Properties props) {
        super(props);
        this.tier = tier;
    }

    public SlipperTier getTier() {
        return tier;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The very long duration keeps the hold from ending on its own. releaseUsing subtracts
        // timeLeft from it to get the ticks held.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (!(livingEntity instanceof Player player)) return;

        // Example: timeLeft 71990 gives 10 ticks held and a fraction of 0.5. Forty ticks held
        // clamps to 1.0.
        int ticksHeld = this.getUseDuration(stack, livingEntity) - timeLeft;
        float chargeFraction = Mth.clamp(ticksHeld / (float) MAX_CHARGE_TICKS, 0.0f, 1.0f);
        // The charge check runs on both sides, so a short tap throws nothing and leaves the item
        // in hand.
        if (chargeFraction < MIN_CHARGE_FRACTION) return;
        if (level.isClientSide) return;

        // IRON at 0.5 charge gives damage 4 + 4 × 0.5 = 6 and range 10 + 8 × 0.5 = 14.
        float damage = tier.getMinDamage() + (tier.getMaxDamage() - tier.getMinDamage()) * chargeFraction;
        double range = tier.getMinRange() + (tier.getMaxRange() - tier.getMinRange()) * chargeFraction;

        InteractionHand hand = livingEntity.getUsedItemHand();
        // The projectile gets its own one-count copy, so clearing the hand afterward does not
        // affect the thrown item.
        ItemStack thrownStack = stack.copy();
        thrownStack.setCount(1);

        SlipperEntity projectile = new SlipperEntity(
                level, player, thrownStack, damage, range,
                tier.getThrowSpeed(), tier.getReturnSpeed()
        );
        level.addFreshEntity(projectile);

        // A null player means the sound plays for everyone nearby, including the thrower, with
        // pitch between 0.9 and 1.1.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.TRIDENT_THROW, SoundSource.PLAYERS, 1.0f, 0.9f + level.random.nextFloat() * 0.2f);

        // Players with infinite materials keep the item in hand.
        if (!player.hasInfiniteMaterials()) {
            player.setItemInHand(hand, ItemStack.EMPTY);
        }

        player.awardStat(Stats.ITEM_USED.get(this));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.literal(String.format("Daño: %.1f - %.1f", tier.getMinDamage(), tier.getMaxDamage()))
                .withStyle(ChatFormatting.RED));
        tooltip.add(Component.literal(String.format("Alcance: %.0f - %.0f bloques", tier.getMinRange(), tier.getMaxRange()))
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal("Mantén click derecho para cargar, suelta para lanzar")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.literal("Rebota en paredes o se detiene en un mob, y regresa a tu mano")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
