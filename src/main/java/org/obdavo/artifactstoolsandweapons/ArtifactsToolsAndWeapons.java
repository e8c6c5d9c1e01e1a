package org.obdavo.artifactstoolsandweapons;

import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.obdavo.artifactstoolsandweapons.network.CastNecromancerBoltPayload;
import org.obdavo.artifactstoolsandweapons.registry.ModAttachments;
import org.obdavo.artifactstoolsandweapons.registry.ModCreativeTabs;
import org.obdavo.artifactstoolsandweapons.registry.ModDataComponents;
import org.obdavo.artifactstoolsandweapons.registry.ModEntities;
import org.obdavo.artifactstoolsandweapons.registry.ModItems;
import org.obdavo.artifactstoolsandweapons.registry.ModMenus;
import org.obdavo.artifactstoolsandweapons.registry.ModRecipeSerializers;
import org.obdavo.artifactstoolsandweapons.registry.ModSounds;

/**
 * Entry point of the mod: attaches every register to the mod event bus and registers the skeletal
 * minion's attributes and the staff's cast payload. Game events are handled by the
 * {@code @EventBusSubscriber} classes in the events package.
 */
@Mod(ArtifactsToolsAndWeapons.MOD_ID)
public class ArtifactsToolsAndWeapons {
    public static final String MOD_ID = "artifactstoolsandweapons";

    public ArtifactsToolsAndWeapons(IEventBus modEventBus) {
        // A DeferredRegister fills its registry only if it is attached to the mod bus here. A
        // register left off this list stays empty.
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
        modEventBus.addListener(EntityAttributeCreationEvent.class, ArtifactsToolsAndWeapons::registerAttributes);
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, ArtifactsToolsAndWeapons::registerPayloads);
    }

    /**
     * The minion is a skeleton underneath, so it gets skeleton attributes; applyProgression then
     * sets its health, armour and attack damage by rank.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        // Every LivingEntity type needs attributes registered through this event, or the entity
        // cannot be created.
        event.put(ModEntities.SKELETAL_MINION.get(), AbstractSkeleton.createAttributes().build());
    }

    /** The client sends the cast request; only the server handles it. */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // "1" is this mod's network protocol version, and both sides compare it. Raise it whenever
        // the payload's encoding changes.
        event.registrar("1").playToServer(CastNecromancerBoltPayload.TYPE, CastNecromancerBoltPayload.STREAM_CODEC,
                CastNecromancerBoltPayload::handle);
    }
}
