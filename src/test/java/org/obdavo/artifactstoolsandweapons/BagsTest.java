package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.bag.BagMenu;
import org.obdavo.artifactstoolsandweapons.bag.BagTier;
import org.obdavo.artifactstoolsandweapons.item.BagItem;
import org.obdavo.artifactstoolsandweapons.recipe.BagUpgradeRecipe;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModItems;
import org.obdavo.artifactstoolsandweapons.registry.ModRecipeSerializers;

class BagsTest extends ModTestBase {
    private BagMenu open(ItemStack bag) {
        player.getInventory().setItem(0, bag);
        use();
        return (BagMenu) player.containerMenu;
    }

    @Test
    void eachTierOpensItsMenuAndStacksPlacedThroughItStayInTheBag() {
        for (BagItem item : List.of(ModItems.OVERWORLD_BAG.get(), ModItems.NETHER_BAG.get(), ModItems.END_BAG.get(), ModItems.CONTAINER_BAG.get())) {
            open(new ItemStack(item));
            BagMenu client = (BagMenu) player.clientMenu;
            assertSame(item.getTier(), client.getTier());
            assertEquals(0, client.getLockedSlot());
            assertEquals(item.getTier().slots + 36, player.containerMenu.slots.size());
        }
        ItemStack bag = new ItemStack(ModItems.OVERWORLD_BAG.get());
        BagMenu menu = open(bag);
        player.getInventory().setItem(9, new ItemStack(Items.DIAMOND, 5));
        menu.clicked(27, 0, ClickType.PICKUP, player);
        menu.clicked(4, 0, ClickType.PICKUP, player);
        player.closeContainer();
        assertEquals(5, bag.get(ModDataComponents.BAG_CONTENTS.get()).nonEmptyStream().findFirst().orElseThrow().getCount());
        assertTrue(tooltip(bag).contains("1/27"));
        assertEquals(5, open(bag).getSlot(4).getItem().getCount());
    }

    @Test
    void slotRulesShiftClicksAndValidity() {
        ItemStack capture = new ItemStack(ModItems.CAPTURE_BAG.get());
        ItemStack overworld = new ItemStack(ModItems.OVERWORLD_BAG.get());
        BagMenu menu = open(new ItemStack(ModItems.CONTAINER_BAG.get()));
        assertTrue(menu.getSlot(0).mayPlace(overworld) && menu.getSlot(0).mayPlace(capture));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(ModItems.CONTAINER_BAG.get())));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(Items.DIAMOND)));
        menu = open(new ItemStack(ModItems.OVERWORLD_BAG.get()));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(ModItems.EXPERIENCE_BAG.get())));
        assertFalse(menu.getSlot(0).mayPlace(capture));
        // Menu slot 54 is hotbar slot 0, which holds the open bag.
        assertFalse(menu.getSlot(54).mayPickup(player) || menu.getSlot(54).mayPlace(new ItemStack(Items.DIAMOND)));
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 3));
        menu.clicked(55, 0, ClickType.QUICK_MOVE, player);
        assertEquals(3, menu.getSlot(0).getItem().getCount());
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        // Back from the bag the stack fills the player's slots from the end.
        assertEquals(3, player.getInventory().getItem(8).getCount());
        assertTrue(menu.stillValid(player));
        player.getInventory().setItem(0, ItemStack.EMPTY);
        assertFalse(menu.stillValid(player));
        player.tick();
        assertNull(player.containerMenu);
    }

    @Test
    void upgradeRecipesKeepContentsAndNonBagResultsRefuseFilledBags() {
        ItemStack bag = new ItemStack(ModItems.OVERWORLD_BAG.get());
        ItemContainerContents contents = ItemContainerContents.fromItems(List.of(new ItemStack(Items.DIAMOND, 7)));
        bag.set(ModDataComponents.BAG_CONTENTS.get(), contents);
        ItemStack rod = new ItemStack(Items.BLAZE_ROD);
        CraftingInput grid = CraftingInput.of(3, 3, List.of(ItemStack.EMPTY, rod, ItemStack.EMPTY, rod, bag, rod, ItemStack.EMPTY, rod, ItemStack.EMPTY));
        ItemStack result = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow()
                .value().assemble(grid, level.registryAccess());
        assertSame(ModItems.NETHER_BAG.get(), result.getItem());
        assertEquals(contents, result.get(ModDataComponents.BAG_CONTENTS.get()));

        BagUpgradeRecipe toDiamond = ((ModRecipeSerializers.BAG_UPGRADE.get())).codec().decode(JsonParser.parseString(
                "{\"category\":\"misc\",\"pattern\":[\"B\"],\"key\":{\"B\":{\"item\":\"artifactstoolsandweapons:overworld_bag\"}},"
                        + "\"result\":{\"id\":\"minecraft:diamond\",\"count\":1}}").getAsJsonObject());
        CraftingInput one = CraftingInput.of(1, 1, List.of(bag));
        assertFalse(toDiamond.matches(one, level));
        assertTrue(toDiamond.matches(CraftingInput.of(1, 1, List.of(new ItemStack(ModItems.OVERWORLD_BAG.get()))), level));
    }
}
