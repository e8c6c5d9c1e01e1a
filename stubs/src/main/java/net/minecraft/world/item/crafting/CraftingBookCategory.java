// Stand-in of the host.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum CraftingBookCategory {
    /**
     * The game also has building, redstone and equipment categories.
     */
    MISC;

    public static final Codec<CraftingBookCategory> CODEC =
            Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), c -> c.name().toLowerCase(Locale.ROOT));
}
