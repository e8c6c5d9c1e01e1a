// Stand-in of the host: sends payloads; client and server share one process, so a payload sent to the server is
// encoded, decoded and handed to its registered handler with the client's player as context.
package net.neoforged.neoforge.network;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.*;

/**
 * Unlike NeoForge, nothing crosses a connection: the handler runs at once, here, with the local
 * player.
 */
public final class PacketDistributor {
    private static final Map<ResourceLocation, Registration<?>> SERVERBOUND = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerServerbound(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (SERVERBOUND.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload registered twice: " + type.id());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        Registration<T> reg = (Registration<T>) SERVERBOUND.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        reg.codec.encode(buf, payload);
        T received = reg.codec.decode(buf);
        Player sender = Minecraft.getInstance().player;
        reg.handler.handle(received, () -> sender);
    }

    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
