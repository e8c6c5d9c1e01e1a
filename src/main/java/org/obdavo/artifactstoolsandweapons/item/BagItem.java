/*
 * Implements a single-stack bag item whose capacity and content rules come from its BagTier. On
 * the server, right-click builds a BagContainer over the held stack and opens a BagMenu around it.
 * It passes the tier and the locked hotbar slot to the client through the extra-data buffer, so
 * the client can build a matching menu. The tooltip reads the BAG_CONTENTS component to show how
 * many slots are filled out of the tier's total.
 */
package org.obdavo.artifactstoolsandweapons.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

import org.obdavo.artifactstoolsandweapons.bag.BagContainer;
import org.obdavo.artifactstoolsandweapons.bag.BagMenu;
import org.obdavo.artifactstoolsandweapons.bag.BagTier;
import org.obdavo.artifactstoolsandweapons.bag.IBag;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;

/**
 * Bag: right-click opens an inventory window sized by its {@link BagTier}.
 */
public class BagItem extends Item implements IBag {
    private final BagTier tier;

    public BagItem(BagTier tier, Properties props) {
        // Forcing a stack size of 1 keeps each bag's contents tied to exactly one stack.
        super(props.stacksTo(1));
        this.tier = tier;
    }

    public BagTier getTier() {
        return tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server opens the menu. The client just returns the success result so the hand
        // animates.
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            // Lock the hotbar slot holding the bag while the GUI is open (-1 when held in the off hand).
            int lockedSlot = (hand == InteractionHand.MAIN_HAND) ? player.getInventory().selected : -1;
            // The container, the menu and the locked slot all refer to this same held stack.
            BagContainer container = new BagContainer(stack, tier.slots);
            sp.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new BagMenu(id, inv, tier, container, stack, lockedSlot),
                    stack.getHoverName()),
                extra -> {
                    // The client reads these two varints back in this order, tier ordinal first
                    // and then the locked slot. Reordering them here would break the client-side
                    // menu.
                    extra.writeVarInt(tier.ordinal());
                    extra.writeVarInt(lockedSlot);
                });
            // Passing a null player makes the server send the sound to every nearby player,
            // including the one holding the bag.
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 0.8f, 1.0f);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        var container = stack.getOrDefault(ModDataComponents.BAG_CONTENTS.get(), ItemContainerContents.EMPTY);
        // This counts non-empty slots, not items. For example, three full stacks in a 9-slot tier
        // show 3 of 9.
        int used = (int) container.nonEmptyStream().count();
        tooltip.add(Component.translatable("tooltip.artifactstoolsandweapons.bag.slots", used, tier.slots)
                .withStyle(ChatFormatting.GRAY));
        // The second line states the tier's restriction: either it holds only bags or it refuses
        // bags.
        tooltip.add(Component.translatable(tier.onlyBags()
                        ? "tooltip.artifactstoolsandweapons.bag.only_bags"
                        : "tooltip.artifactstoolsandweapons.bag.no_bags")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
