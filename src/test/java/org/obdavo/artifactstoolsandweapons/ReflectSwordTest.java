/*
 * Tests the reflect sword's charge through ReflectSwordItem's static accessors. Damage the holder
 * takes is stored on the stack, and a hit deals exactly the stored amount and empties it. The cap
 * grows with the max rebound enchantment, and a held sword's charge decays over time. Anvil events
 * with nether stars are posted on NeoForge's event bus to check repair and naming, and the
 * smithing recipe is assembled to check the upgrade.
 */
package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.item.ReflectSwordItem;
import org.obdavo.artifactstoolsandweapons.registry.*;

class ReflectSwordTest extends ModTestBase {
    /**
     * Looks up the enchantment by ReflectSwordItem.MAX_REBOUND in the level's registries; both
     * lookups throw if the registry or the entry is missing.
     */
    private Holder<Enchantment> maxRebound() {
        return level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ReflectSwordItem.MAX_REBOUND);
    }

    @Test
    void absorbsDamageTakenAndStrikesBackWithExactlyTheCharge() {
        ItemStack sword = hold(ModItems.REFLECT_SWORD.get());
        Zombie attacker = spawn(EntityType.ZOMBIE, 1.5, 0, 0.5);
        Zombie other = spawn(EntityType.ZOMBIE, 0.5, 0, 1.5);
        attacker.doHurtTarget(player);
        other.doHurtTarget(player);
        // The second hit of the tick falls in the invulnerable frames: only 3 is taken and charged.
        assertEquals(17.0f, player.getHealth());
        assertEquals(3.0f, ReflectSwordItem.getStoredDamage(sword));
        assertTrue(tooltip(sword).contains("3.0 / 50"));
        // The hit deals the stored 3, leaving the zombie 20 - 3 = 17, and spends the whole charge.
        player.attack(attacker);
        assertEquals(17.0f, attacker.getHealth());
        assertEquals(0.0f, ReflectSwordItem.getStoredDamage(sword));
        player.attack(other);
        assertEquals(20.0f, other.getHealth(), "uncharged it deals 0");
    }

    @Test
    void maxReboundRaisesTheCapUpToLevelFive() {
        ItemStack sword = new ItemStack(ModItems.REFLECT_SWORD.get());
        // Adding 400 to an unenchanted sword is clamped to the base cap of 50.
        ReflectSwordItem.addStoredDamage(sword, 400);
        assertEquals(50.0f, ReflectSwordItem.getStoredDamage(sword));
        // The asserted caps fit 50 + 50 × min(level, 5): level 2 gives 150, and level 9 counts as
        // 5, giving 300.
        sword.enchant(maxRebound(), 2);
        assertEquals(150.0f, ReflectSwordItem.getMaxReboundDamage(sword));
        sword.enchant(maxRebound(), 9);
        assertEquals(300.0f, ReflectSwordItem.getMaxReboundDamage(sword));
    }

    @Test
    void chargeDecaysByATenthEverySixtyTicksAndClearsBelowOne() {
        ItemStack sword = hold(ModItems.REFLECT_SWORD.get());
        ReflectSwordItem.setStoredDamage(sword, 40);
        // Nothing changes for 59 ticks; the 60th tick removes a tenth, 40 × 0.9 = 36, compared
        // within 1e-4 because the arithmetic is in floats.
        level.tick(59);
        assertEquals(40.0f, ReflectSwordItem.getStoredDamage(sword));
        level.tick(1);
        assertEquals(36.0f, ReflectSwordItem.getStoredDamage(sword), 1e-4);
        // 1.05 × 0.9 = 0.945 falls below 1, so the component is removed rather than kept at a
        // small value.
        ReflectSwordItem.setStoredDamage(sword, 1.05f);
        level.tick(60);
        assertFalse(sword.has(ModDataComponents.STORED_DAMAGE.get()));
    }

    @Test
    void anvilRepairsWithNetherStars() {
        ItemStack sword = new ItemStack(ModItems.REFLECT_SWORD.get());
        AnvilUpdateEvent undamaged = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(sword, new ItemStack(Items.NETHER_STAR), "", 0, player));
        assertTrue(undamaged.getOutput().isEmpty());

        // From 12 damage, two stars bring it to 2, so each star repairs 5; both stars are used and
        // the level cost is 2.
        sword.setDamageValue(12);
        AnvilUpdateEvent partial = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(sword, new ItemStack(Items.NETHER_STAR, 2), "Hoja", 0, player));
        assertEquals(2, partial.getOutput().getDamageValue());
        assertEquals(2, partial.getMaterialCost());
        assertEquals(2, partial.getCost());
        assertEquals("Hoja", partial.getOutput().get(DataComponents.CUSTOM_NAME).getString());

        // The sword itself is still at 12 damage, so 3 stars (3 × 5 = 15) cover it though 5 are
        // offered; an empty name leaves no custom name.
        AnvilUpdateEvent full = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(sword, new ItemStack(Items.NETHER_STAR, 5), "", 0, player));
        assertEquals(0, full.getOutput().getDamageValue());
        assertEquals(3, full.getMaterialCost());
        assertFalse(full.getOutput().has(DataComponents.CUSTOM_NAME));
    }

    @Test
    void smithingRaisesTheUpgradeLevelAndKeepsComponents() {
        ItemStack sword = new ItemStack(ModItems.REFLECT_SWORD.get());
        ReflectSwordItem.setStoredDamage(sword, 20);
        // Template, then the sword as base, then the nether star as addition; the lookup must find
        // a recipe, and assembling it raises the upgrade level to 1 and keeps the stored 20.
        SmithingRecipeInput input = new SmithingRecipeInput(new ItemStack(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE), sword,
                new ItemStack(Items.NETHER_STAR));
        ItemStack result = level.getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, level).orElseThrow()
                .value().assemble(input, level.registryAccess());
        assertEquals(1, ReflectSwordItem.getUpgradeLevel(result));
        assertEquals(20.0f, ReflectSwordItem.getStoredDamage(result));
    }
}
