package org.obdavo.artifactstoolsandweapons.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.obdavo.artifactstoolsandweapons.client.model.SummoningRitualModel;
import org.obdavo.artifactstoolsandweapons.client.renderer.NecromancerBoltRenderer;
import org.obdavo.artifactstoolsandweapons.client.renderer.SkeletalMinionGeoRenderer;
import org.obdavo.artifactstoolsandweapons.client.renderer.SummoningRitualRenderer;
import org.obdavo.artifactstoolsandweapons.client.screen.BagScreen;
import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;
import org.obdavo.artifactstoolsandweapons.network.CastNecromancerBoltPayload;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;
import org.obdavo.artifactstoolsandweapons.registry.ModMenus;

/**
 * Client-only registration on the mod bus: a renderer for every entity type, the ritual's model
 * layer and the bag screen. The staff's left-click cast listens on the game bus in {@link GameEvents}.
 */
@EventBusSubscriber(modid = "artifactstoolsandweapons", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ArtifactsToolsAndWeaponsClient {
    private ArtifactsToolsAndWeaponsClient() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The slipper is an ItemSupplier, so the game's thrown-item renderer draws the thrown stack.
        event.registerEntityRenderer(ModEntities.SLIPPER.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.SUMMONING_RITUAL.get(), SummoningRitualRenderer::new);
        event.registerEntityRenderer(ModEntities.NECROMANCER_BOLT.get(), NecromancerBoltRenderer::new);
        event.registerEntityRenderer(ModEntities.SKELETAL_MINION.get(), SkeletalMinionGeoRenderer::new);
    }

    /**
     * Must run before renderers are built, since SummoningRitualRenderer bakes this layer in its
     * constructor.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SummoningRitualModel.LAYER_LOCATION, SummoningRitualModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Binds the BAG menu type to BagScreen, so a bag menu opened by the server shows this
        // screen.
        event.register(ModMenus.BAG.get(), BagScreen::new);
    }

    /**
     * Game-bus listener: the attack key with a staff in the main hand asks the server to cast a
     * bolt. The server checks the staff again and owns the cooldown.
     */
    @EventBusSubscriber(modid = "artifactstoolsandweapons", value = Dist.CLIENT)
    public static final class GameEvents {
        private GameEvents() {}

        @SubscribeEvent
        public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
            // Null while no world is joined.
            Player player = Minecraft.getInstance().player;
            // Only the attack key (left click) can cast. Use and pick-block keys pass through
            // untouched.
            if (!event.isAttack() || player == null) return;
            // Only the main hand casts, as the server requires. Just after a right-click ability
            // the staff's swing is ignored, so that click never also fires a bolt.
            if (player.getMainHandItem().getItem() instanceof NecromancerStaffItem
                    && !NecromancerStaffItem.shouldIgnoreSwingCast(player)) {
                // The payload carries no data; the server checks what the sender holds. The event
                // is not cancelled, so the normal swing or attack still happens as well.
                PacketDistributor.sendToServer(new CastNecromancerBoltPayload());
            }
        }
    }
}
