package org.obdavo.artifactstoolsandweapons.example;

import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;

import org.obdavo.artifactstoolsandweapons.registry.ModItems;

/**
 * Example run: starts the mod through the stand-in's loader, hands the player an overworld bag, opens
 * it, shift-clicks a stack of diamonds into it through its menu and prints the bag's tooltip.
 */
public final class BagExample {
    public static void main(String[] args) {
        ServerLevel level = StandInLoader.start();
        ServerPlayer player = level.players().get(0);
        ItemStack bag = new ItemStack(ModItems.OVERWORLD_BAG.get());
        player.getInventory().setItem(0, bag);
        // The diamonds sit in hotbar slot 1, which the quick move below sends into the bag.
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 5));

        // Opening the bag makes it the player's containerMenu, which the click below goes through.
        player.gameMode.useItem(player, level, bag, InteractionHand.MAIN_HAND);
        // The menu lists the 27 bag slots, then the 27 main inventory slots, then the hotbar: hotbar
        // slot 1 is menu slot 55.
        player.containerMenu.clicked(55, 0, ClickType.QUICK_MOVE, player);
        player.closeContainer();

        for (var line : bag.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL)) {
            System.out.println(line.getString());
        }
    }
}
