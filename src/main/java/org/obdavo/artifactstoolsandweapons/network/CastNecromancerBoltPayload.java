/*
 * Carries an empty cast request from the client to the server. STREAM_CODEC writes no bytes and
 * decodes to the single instance created here. On the server, handle runs three checks in turn:
 * the sender must be a ServerPlayer, its level a ServerLevel, and its main-hand item a
 * NecromancerStaffItem. Only then does it call startProjectileCast.
 */
package org.obdavo.artifactstoolsandweapons.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.obdavo.artifactstoolsandweapons.item.NecromancerStaffItem;

/**
 * Empty signal from the client asking the server to start a projectile cast with the
 * necromancer staff held in the main hand.
 */
public record CastNecromancerBoltPayload() implements CustomPacketPayload {

    public static final Type<CastNecromancerBoltPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("artifactstoolsandweapons", "cast_necromancer_bolt"));

    public static final StreamCodec<RegistryFriendlyByteBuf, CastNecromancerBoltPayload> STREAM_CODEC =
            StreamCodec.unit(new CastNecromancerBoltPayload());

    @Override
    public Type<CastNecromancerBoltPayload> type() {
        return TYPE;
    }

    public static void handle(CastNecromancerBoltPayload payload, IPayloadContext context) {
        // The request is dropped silently for any context whose player is not a ServerPlayer.
        if (!(context.player() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;
        // The server checks the held item itself, only in the main hand, so a request sent with no
        // staff held does nothing.
        if (!(player.getMainHandItem().getItem() instanceof NecromancerStaffItem)) return;

        NecromancerStaffItem.startProjectileCast(level, player);
    }
}
