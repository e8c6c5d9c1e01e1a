/*
 * Repairs a ReflectSwordItem in the anvil using nether stars in the right slot. Each star restores
 * USES_PER_STAR damage. The handler uses only as many stars as a full repair needs, applies a
 * rename typed into the anvil, and charges one star and one level per star used.
 */
package org.obdavo.artifactstoolsandweapons.events;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

import org.obdavo.artifactstoolsandweapons.item.ReflectSwordItem;

@EventBusSubscriber(modid = "artifactstoolsandweapons")
public final class ReflectSwordAnvilEvents {

    /** Durability one nether star restores. */
    private static final int USES_PER_STAR = 5;

    private ReflectSwordAnvilEvents() {}

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        // Returning without setting an output leaves any other input pair to the anvil's normal
        // handling.
        if (!(left.getItem() instanceof ReflectSwordItem) || !right.is(Items.NETHER_STAR)) {
            return;
        }
        int damage = left.getDamageValue();
        if (damage <= 0) {
            return; // nothing to repair — no output
        }

        // Stars needed to fully repair; cap to what is in the right slot.
        int needed = (damage + USES_PER_STAR - 1) / USES_PER_STAR;
        // Worked example: damage 12 gives needed (12+4)/5 = 3. With 2 stars in the slot, 2 are
        // used and damage drops to 2. With 5 stars, only 3 are used.
        int used = Math.min(needed, right.getCount());

        ItemStack out = left.copy();
        // The max(0, ...) clamp matters when the last star overshoots. For example, damage 12
        // minus 3*5 would be -3, so it becomes 0.
        out.setDamageValue(Math.max(0, damage - used * USES_PER_STAR));
        String name = event.getName();
        // A blank name, or one equal to the current display name, leaves the name unchanged. Only
        // a real rename is applied.
        if (name != null && !name.isBlank() && !name.equals(left.getHoverName().getString())) {
            out.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        }
        event.setOutput(out);
        event.setMaterialCost(used); // stars consumed from the right slot
        // The experience-level cost equals the star count, so a bigger repair costs more levels.
        event.setCost(used);
    }
}
