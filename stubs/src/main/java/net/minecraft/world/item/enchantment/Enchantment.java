// Stand-in of the host.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

import net.minecraft.network.chat.Component;

/**
 * Keeps only a description, unlike Minecraft's fuller record.
 */
public record Enchantment(Component description) {
    public static Enchantment fromJson(JsonObject json) {
        return new Enchantment(Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()));
    }
}
