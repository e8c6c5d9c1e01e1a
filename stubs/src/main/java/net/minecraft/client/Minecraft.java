// Stand-in of the host.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public Level level;
    public Screen screen;
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft getInstance() { return INSTANCE; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public ResourceManager getResourceManager() { return ResourceManager.CLASSPATH; }

    // A 1280x720 window at GUI scale 3.
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        // Null stays null; vanilla swaps in the title screen when no level is loaded.
        screen = next;
        if (next != null) next.init(this, 427, 240);
    }

    // The attack key: listeners may cancel it; otherwise the main hand swings.
    public boolean startAttack() {
        if (player == null || NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0)).isCanceled()) return false;
        // Vanilla also hits the targeted entity or block; here only the swing happens.
        player.swing(InteractionHand.MAIN_HAND);
        return true;
    }
}
