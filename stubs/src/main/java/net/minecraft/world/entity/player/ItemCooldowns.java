// Stand-in of the host.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.Item;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public boolean isOnCooldown(Item item) { return remaining.getOrDefault(item, 0) > 0; }
    public void addCooldown(Item item, int ticks) { remaining.put(item, ticks); }

    public void tick() {
        remaining.replaceAll((item, t) -> t - 1);
        remaining.values().removeIf(t -> t <= 0);
    }
}
