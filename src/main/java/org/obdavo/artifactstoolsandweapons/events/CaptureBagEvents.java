package org.obdavo.artifactstoolsandweapons.events;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.obdavo.artifactstoolsandweapons.item.CaptureBagItem;

/**
 * A right click on a living entity with the capture bag captures it, before the entity's own
 * interaction (a tamed wolf sitting down, a villager's trades) can take the click.
 */
@EventBusSubscriber(modid = "artifactstoolsandweapons")
public final class CaptureBagEvents {

    private CaptureBagEvents() {}

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        // When capture returns false, the click falls through to the entity's own interaction.
        if (stack.getItem() instanceof CaptureBagItem && event.getTarget() instanceof LivingEntity target
                && CaptureBagItem.capture(event.getEntity(), stack, target)) {
            // The cancellation result is what the interaction reports. SUCCESS counts the click as
            // used.
            event.setCancellationResult(InteractionResult.SUCCESS);
            // Cancelling stops the entity's own interaction and any further use of the item on it.
            event.setCanceled(true);
        }
    }
}
