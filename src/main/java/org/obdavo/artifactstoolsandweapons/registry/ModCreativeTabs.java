/*
 * Declares the mod's single creative tab through a DeferredRegister in the mod's namespace. The
 * rest of the mod must hook CREATIVE_TABS up for the tab to exist. The builder supplier runs when
 * the registry fills. The icon and displayItems lambdas look up ModItems only when the tab is
 * built or shown, so the items only need to be registered by then, not when this class loads.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "artifactstoolsandweapons");

    /**
     * The registry id "reflectantsword_tab" is separate from the translation key used for the
     * title, so renaming one does not change the other.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> REFLECTANT_SWORD_TAB = CREATIVE_TABS.register("reflectantsword_tab", () -> CreativeModeTab.builder()
            // The title of this creative tab
            .title(Component.translatable("creativetab.artifactstoolsandweapons.main"))
            // The icon of the creative tab
            .icon(() -> new ItemStack(ModItems.COMMAND_SPEAR.get()))
            // Add the items to the tab
            .displayItems((parameters, output) -> {
                // Add the registered objects to the creative tab
                output.accept(ModItems.REFLECT_SWORD.get());
                output.accept(ModItems.COMMAND_SPEAR.get());
                // Slippers are listed by material from copper to netherite, and the tool groups
                // below follow iron, diamond, netherite.
                output.accept(ModItems.COPPER_SLIPPER.get());
                output.accept(ModItems.IRON_SLIPPER.get());
                output.accept(ModItems.GOLD_SLIPPER.get());
                output.accept(ModItems.DIAMOND_SLIPPER.get());
                output.accept(ModItems.NETHERITE_SLIPPER.get());
                output.accept(ModItems.IRON_HAMMER.get());
                output.accept(ModItems.DIAMOND_HAMMER.get());
                output.accept(ModItems.NETHERITE_HAMMER.get());
                output.accept(ModItems.IRON_HEAVY_AXE.get());
                output.accept(ModItems.DIAMOND_HEAVY_AXE.get());
                output.accept(ModItems.NETHERITE_HEAVY_AXE.get());
                output.accept(ModItems.IRON_SCYTHE.get());
                output.accept(ModItems.DIAMOND_SCYTHE.get());
                output.accept(ModItems.NETHERITE_SCYTHE.get());
                output.accept(ModItems.IRON_EXCAVATOR.get());
                output.accept(ModItems.DIAMOND_EXCAVATOR.get());
                output.accept(ModItems.NETHERITE_EXCAVATOR.get());
                // Single-item weapons and the staff follow the tiered tools.
                output.accept(ModItems.VENOMOUS_SCYTHE.get());
                output.accept(ModItems.SWORD_GALAXY_ITEM.get());
                output.accept(ModItems.BLACK_SWORD_ITEM.get());
                output.accept(ModItems.WITHERING_SWORD.get());
                output.accept(ModItems.ZAAHEN_GLAIVE.get());
                output.accept(ModItems.BEACON_PRISM.get());
                output.accept(ModItems.NECROMANCER_STAFF.get());
                // The bag items close the list.
                output.accept(ModItems.OVERWORLD_BAG.get());
                output.accept(ModItems.NETHER_BAG.get());
                output.accept(ModItems.END_BAG.get());
                output.accept(ModItems.CONTAINER_BAG.get());
                output.accept(ModItems.CAPTURE_BAG.get());
                output.accept(ModItems.EXPERIENCE_BAG.get());
            }).build());
}
