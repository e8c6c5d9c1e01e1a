/*
 * Drives the bag items as the game would, through ModTestBase's player: a bag is opened by using
 * it from hotbar slot 0, its menu is clicked by slot index, upgrades are crafted through the
 * level's recipe manager, and the capture bag is used on entities and blocks. Each test gets a
 * fresh level and player from ModTestBase, so held items, sneak state and experience set here last
 * for one test only. Menu indexes assume the bag's own slots come first, then the 27 main
 * inventory slots, then the 9 hotbar slots.
 */
package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.*;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.bag.*;
import org.obdavo.artifactstoolsandweapons.item.*;
import org.obdavo.artifactstoolsandweapons.recipe.BagUpgradeRecipe;
import org.obdavo.artifactstoolsandweapons.registry.*;

/** Bags, their menu and upgrade recipes, the capture bag and the experience bag. */
class BagsTest extends ModTestBase {
    /**
     * Puts the bag in hotbar slot 0 and uses it; this opens the bag only while slot 0 is the
     * selected one, since use() acts on the main hand, and the cast fails if no BagMenu opened.
     */
    private BagMenu open(ItemStack bag) {
        player.getInventory().setItem(0, bag);
        use();
        return (BagMenu) player.containerMenu;
    }

    @Test
    void eachTierOpensItsMenuAndStacksPlacedThroughItStayInTheBag() {
        // For every tier, the client-side menu must see the same tier, lock slot 0 where the bag
        // sits, and hold the tier's slots plus the player's 36.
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
        // With the overworld bag's 27 slots first, menu slot 27 is inventory slot 9, so these two
        // clicks pick up the diamonds and drop them into bag slot 4.
        menu.clicked(27, 0, ClickType.PICKUP, player);
        menu.clicked(4, 0, ClickType.PICKUP, player);
        // Closing the menu writes the slots back into BAG_CONTENTS, which the next lines read from
        // the stack, from its tooltip (one used slot of 27) and from a reopened menu.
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
        // The container bag takes other bags, the capture bag among them, but neither a second
        // container bag nor plain items.
        assertTrue(menu.getSlot(0).mayPlace(overworld) && menu.getSlot(0).mayPlace(capture));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(ModItems.CONTAINER_BAG.get())));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(Items.DIAMOND)));
        menu = open(new ItemStack(ModItems.OVERWORLD_BAG.get()));
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(ModItems.EXPERIENCE_BAG.get())));
        assertFalse(menu.getSlot(0).mayPlace(capture));
        // Menu slot 54 is hotbar slot 0, which holds the open bag.
        assertFalse(menu.getSlot(54).mayPickup(player) || menu.getSlot(54).mayPlace(new ItemStack(Items.DIAMOND)));
        player.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 3));
        // A shift-click on menu slot 55, hotbar slot 1, sends all 3 diamonds to the first bag
        // slot.
        menu.clicked(55, 0, ClickType.QUICK_MOVE, player);
        assertEquals(3, menu.getSlot(0).getItem().getCount());
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        // Back from the bag the stack fills the player's slots from the end.
        assertEquals(3, player.getInventory().getItem(8).getCount());
        // The menu stays valid only while the bag is in hotbar slot 0; once that slot is emptied
        // it turns invalid and the next player tick closes it.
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
        // The bag in the centre ringed by four blaze rods matches a recipe whose assembled result
        // is a nether bag carrying the same contents.
        CraftingInput grid = CraftingInput.of(3, 3, List.of(ItemStack.EMPTY, rod, ItemStack.EMPTY, rod, bag, rod, ItemStack.EMPTY, rod, ItemStack.EMPTY));
        ItemStack result = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow()
                .value().assemble(grid, level.registryAccess());
        assertSame(ModItems.NETHER_BAG.get(), result.getItem());
        assertEquals(contents, result.get(ModDataComponents.BAG_CONTENTS.get()));

        // A BagUpgradeRecipe decoded from JSON with a diamond as result: the filled bag does not
        // match it, while an empty overworld bag does.
        BagUpgradeRecipe toDiamond = ((ModRecipeSerializers.BAG_UPGRADE.get())).codec().decode(JsonParser.parseString(
                "{\"category\":\"misc\",\"pattern\":[\"B\"],\"key\":{\"B\":{\"item\":\"artifactstoolsandweapons:overworld_bag\"}},"
                        + "\"result\":{\"id\":\"minecraft:diamond\",\"count\":1}}").getAsJsonObject());
        CraftingInput one = CraftingInput.of(1, 1, List.of(bag));
        assertFalse(toDiamond.matches(one, level));
        assertTrue(toDiamond.matches(CraftingInput.of(1, 1, List.of(new ItemStack(ModItems.OVERWORLD_BAG.get()))), level));
    }

    @Test
    void captureBagStoresAnEntityAndReleasesItWithANewIdentity() {
        ItemStack bag = hold(ModItems.CAPTURE_BAG.get());
        Cow cow = spawn(EntityType.COW, 2.5, 0, 0.5);
        UUID id = cow.getUUID();
        // Right-clicking the cow removes it, makes the bag shine and puts the cow's translation
        // key in the tooltip.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(cow, InteractionHand.MAIN_HAND));
        assertTrue(cow.isRemoved() && bag.hasFoil());
        assertTrue(tooltip(bag).contains("entity.minecraft.cow"));

        // Used on the top face of the block at y -1, the bag releases the cow one block up at y 0,
        // under a new UUID, and is empty afterwards.
        assertEquals(InteractionResult.SUCCESS, useOn(new BlockPos(4, -1, 4)));
        Cow released = near(Cow.class).get(0);
        assertNotEquals(id, released.getUUID());
        assertEquals(new BlockPos(4, 0, 4), released.blockPosition());
        assertFalse(CaptureBagItem.hasCapture(bag));

        // The bag is refilled before it is dropped; after one level tick the item entity holding
        // it has unlimited lifetime.
        player.interactOn(released, InteractionHand.MAIN_HAND);
        ItemEntity dropped = new ItemEntity(level, 0, 0, 0, bag);
        level.addFreshEntity(dropped);
        level.tick();
        assertTrue(dropped.hasUnlimitedLifetime());
    }

    @Test
    void captureRefusesPlayersDeadRidersMountsBossesAndOthersPets() {
        ItemStack bag = hold(ModItems.CAPTURE_BAG.get());
        ServerPlayer other = new ServerPlayer(level, "Other");
        Zombie dead = spawn(EntityType.ZOMBIE, 2, 0, 2);
        dead.setHealth(0);
        Cow rider = spawn(EntityType.COW, 3, 0, 3);
        Cow mount = spawn(EntityType.COW, 3, 0, 3);
        rider.startRiding(mount);
        Wolf pet = spawn(EntityType.WOLF, 4, 0, 4);
        pet.tame(other);
        // Each target is refused: another player, a zombie at 0 health, a cow riding another and
        // its mount, the ender dragon and the wither.
        for (var target : new LivingEntity[] {other, dead, rider, mount,
                spawn(EntityType.ENDER_DRAGON, 9, 0, 9), spawn(EntityType.WITHER, 5, 0, 5)}) {
            assertFalse(CaptureBagItem.capture(player, bag, target), target.toString());
        }
        assertEquals(InteractionResult.PASS, player.interactOn(pet, InteractionHand.MAIN_HAND), "another player's pet");
        pet.tame(player);
        // Once the wolf is the player's own, the same right-click captures it instead of making it
        // sit.
        assertEquals(InteractionResult.SUCCESS, player.interactOn(pet, InteractionHand.MAIN_HAND), "taken before it sits");
        assertTrue(pet.isRemoved());
        // The bag already holds the wolf, so a second capture is refused.
        assertFalse(CaptureBagItem.capture(player, bag, spawn(EntityType.COW, 6, 0, 6)), "a full bag takes no second capture");
    }

    @Test
    void experienceBagDepositsAndWithdrawsLevels() {
        ItemStack bag = hold(ModItems.EXPERIENCE_BAG.get());
        // At level 0 there is nothing to deposit, so use fails.
        assertEquals(InteractionResult.FAIL, use());
        player.experienceLevel = 20;
        // The last full level, 19 to 20, costs 37 + 4 * 5 = 57 points.
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(19, player.experienceLevel);
        assertEquals(57, ExperienceBagItem.getStored(bag));
        // 57 points reach level 5 (7+9+11+13+15 = 55) plus 2 of the 17 toward level 6, shown as
        // 5.1 of a 30-level capacity.
        assertTrue(tooltip(bag).contains("5.1/30"));
        // Sneaking withdraws: the 57 points return level 20 and empty the bag, after which a
        // further withdrawal fails.
        player.setShiftKeyDown(true);
        use();
        assertEquals(20, player.experienceLevel);
        assertEquals(0, ExperienceBagItem.getStored(bag));
        assertEquals(InteractionResult.FAIL, use());

        // A full bag shines and shows a bar 13 pixels wide, while 20 stored points show a 1-pixel
        // bar.
        bag.set(ModDataComponents.STORED_XP.get(), ExperienceBagItem.CAPACITY);
        assertTrue(bag.hasFoil() && bag.isBarVisible());
        assertEquals(13, bag.getBarWidth());
        bag.set(ModDataComponents.STORED_XP.get(), 20);
        assertEquals(1, bag.getBarWidth());
        player.setShiftKeyDown(false);
        // Without sneaking, use deposits, and a full bag refuses it.
        bag.set(ModDataComponents.STORED_XP.get(), ExperienceBagItem.CAPACITY);
        assertEquals(InteractionResult.FAIL, use(), "a full bag takes no deposit");
    }

    @Test
    void experienceCurveSeamsAgree() {
        // Totals meet the curve's seams: 352 at 16, 1395 at 30, and 1507 at 31, a step of 112 that
        // must equal the cost of level 30.
        assertEquals(352, ExperienceBagItem.totalXpForLevel(16));
        assertEquals(1395, ExperienceBagItem.totalXpForLevel(30));
        assertEquals(1507, ExperienceBagItem.totalXpForLevel(31));
        // Each level's cost must equal the step between the totals, across the 15/16 and 30/31 seams.
        for (int level = 0; level < 40; level++) {
            assertEquals(ExperienceBagItem.totalXpForLevel(level + 1) - ExperienceBagItem.totalXpForLevel(level),
                    ExperienceBagItem.xpForNextLevel(level), "level " + level);
        }
        // The 1395 points of level 30 convert back to exactly 30.0 levels, with no fraction left
        // over.
        assertEquals(30.0, ExperienceBagItem.pointsToLevels(1395));
    }
}
