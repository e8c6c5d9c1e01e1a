// Stand-in of the host.
package net.neoforged.neoforge.client;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.*;

public class ClientHooks {
    public static void fireClientRegistration(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        modBus.post(new RegisterMenuScreensEvent());
        Map<ModelLayerLocation, LayerDefinition> baked = new HashMap<>();
        layers.forEach((k, v) -> baked.put(k, v.get()));
        Minecraft mc = Minecraft.getInstance();
        var context = new EntityRendererProvider.Context(mc.getEntityRenderDispatcher(), mc.getItemRenderer(), baked);
        mc.getEntityRenderDispatcher().renderers.clear();
        providers.forEach((type, p) -> mc.getEntityRenderDispatcher().renderers.put(type, p.create(context)));
    }
}
