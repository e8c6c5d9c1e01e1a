// Stand-in of the host.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class AttackEntityEvent extends PlayerEvent implements ICancellableEvent {
    /**
     * No target, unlike NeoForge's getTarget.
     */
    public AttackEntityEvent(Player player) { super(player); }
}
