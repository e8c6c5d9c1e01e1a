package org.obdavo.artifactstoolsandweapons.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

import org.obdavo.artifactstoolsandweapons.bag.BagMenu;

/**
 * Screen of a {@link BagMenu}. The panel is a nine-slice sprite stretched to the menu's size and
 * every slot gets its own frame, so one pair of sprites fits every tier's grid.
 */
public class BagScreen extends AbstractContainerScreen<BagMenu> {
    /**
     * Sprites of the GUI atlas, at textures/gui/sprites/bag/; the panel's .mcmeta makes it
     * nine-slice so its borders keep their size when stretched.
     */
    private static final ResourceLocation PANEL = ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "bag/panel");
    private static final ResourceLocation SLOT = ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "bag/slot");

    public BagScreen(BagMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Set in the constructor because init() centres the panel with these: leftPos = (width -
        // imageWidth) / 2.
        this.imageWidth = menu.getImageWidth();
        this.imageHeight = menu.getImageHeight();
        // The player's slots are centred in wide panels, so the label follows them: x = 8 in a
        // 176-wide panel and 35 in the End bag's 230.
        this.inventoryLabelX = (this.imageWidth - 162) / 2 + 1;
        // 3 pixels under the bag grid's last frame, which ends at 17 + rows * 18, inside the
        // 14-pixel gap above the player's slots.
        this.inventoryLabelY = 20 + menu.getTier().rows * 18;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after everything else, so the hovered item's tooltip lies over the slots and
        // items.
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The panel is stretched to the tier's full size, so no panel texture is tied to one grid.
        graphics.blitSprite(PANEL, leftPos, topPos, imageWidth, imageHeight);
        // menu.slots holds the player's inventory slots too, so they get frames from this same
        // loop.
        for (Slot slot : menu.slots) {
            // A slot's x and y are where its item is drawn; the 18-pixel frame starts one pixel
            // up and left of that.
            graphics.blitSprite(SLOT, leftPos + slot.x - 1, topPos + slot.y - 1, 18, 18);
        }
    }
}
