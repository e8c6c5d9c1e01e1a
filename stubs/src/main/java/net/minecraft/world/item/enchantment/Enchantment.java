// Stand-in of the host.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, String supportedItems, int maxLevel) {
    public static Enchantment fromJson(JsonObject json) {
        JsonObject d = json.getAsJsonObject("description");
        return new Enchantment(Component.translatable(d.get("translate").getAsString()),
                json.get("supported_items").getAsString(), json.get("max_level").getAsInt());
    }

    public int getMaxLevel() { return maxLevel; }

    public boolean canEnchant(ItemStack stack) {
        if (supportedItems.startsWith("#")) {
            return stack.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(supportedItems.substring(1))));
        }
        return stack.getItem() == BuiltInRegistries.ITEM.get(ResourceLocation.parse(supportedItems));
    }
}
