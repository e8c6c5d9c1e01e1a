/*
 * Starts the mod with StandInLoader.start(), then checks that every registry holds exactly the
 * expected ids under the mod's namespace and that the creative tab lists the items in the expected
 * order.
 */
package org.obdavo.artifactstoolsandweapons;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

import org.obdavo.artifactstoolsandweapons.registry.*;

class ModRegistrationTest {
    /**
     * Keeps only ids in the artifactstoolsandweapons namespace and collects their paths into a
     * set, so vanilla entries are ignored and registration order plays no part.
     */
    private static Set<String> modPaths(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("artifactstoolsandweapons"))
                .map(id -> id.getPath()).collect(java.util.stream.Collectors.toSet());
    }

    @Test
    void loaderRegistersEverythingAndTheTabListsItsItems() {
        StandInLoader.start();
        // 33 items are registered, while the tab shows only 32 stacks.
        assertEquals(33, modPaths(BuiltInRegistries.ITEM).size());
        assertEquals(Set.of("slipper", "summoning_ritual", "necromancer_bolt", "skeletal_minion"), modPaths(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(Set.of("bag"), modPaths(BuiltInRegistries.MENU));
        assertEquals(Set.of("necromancer_bolt", "summon_minions"), modPaths(BuiltInRegistries.SOUND_EVENT));
        assertEquals(Set.of("bag_upgrade", "reflect_smithing"), modPaths(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(Set.of("bag_contents", "captured_entity", "stored_xp", "captured_mob", "tick_counter", "stored_damage",
                "upgrade_level", "soul_count"), modPaths(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(Set.of("summon_owner", "stun_ticks", "stun_cooldown", "stun_anchor"), modPaths(NeoForgeRegistries.ATTACHMENT_TYPES));

        CreativeModeTab tab = ModCreativeTabs.REFLECTANT_SWORD_TAB.get();
        List<ItemStack> shown = tab.getDisplayItems();
        assertEquals(32, shown.size());
        // The command spear is second in the list and is also the tab's icon, while the experience
        // bag is last at index 31.
        assertSame(ModItems.REFLECT_SWORD.get(), shown.get(0).getItem());
        assertSame(ModItems.COMMAND_SPEAR.get(), shown.get(1).getItem());
        assertSame(ModItems.EXPERIENCE_BAG.get(), shown.get(31).getItem());
        assertSame(ModItems.COMMAND_SPEAR.get(), tab.getIconItem().getItem());
    }
}
