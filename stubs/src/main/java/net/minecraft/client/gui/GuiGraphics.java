// Stand-in of the host.
package net.minecraft.client.gui;

import java.util.*;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    public final List<String> drawn = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public PoseStack pose() { return pose; }
    public void fill(int minX, int minY, int maxX, int maxY, int color) { drawn.add("fill"); }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + stack.getItem()); }
    public void renderTooltip(Font font, ItemStack stack, int x, int y) { drawn.add("tooltip " + stack.getHoverName().getString()); }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        drawn.add("text " + text.getString() + " " + x + "," + y);
        // Width is a fixed six per character, not the font's measured advance.
        return x + 6 * text.getString().length();
    }

    // A GUI sprite is the file textures/gui/sprites/<path>.png of its namespace.
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        // A missing sprite file throws here; vanilla draws its missing-texture sprite.
        minecraft.getResourceManager().getResourceOrThrow(sprite.withPath("textures/gui/sprites/" + sprite.getPath() + ".png"));
        drawn.add("sprite " + sprite + " " + x + "," + y + " " + width + "x" + height);
    }
}
