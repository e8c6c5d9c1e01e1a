package org.obdavo.artifactstoolsandweapons.registry;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data the mod attaches to entities: who summoned an ally, and the black sword's stun counters and
 * anchor.
 */
public class ModAttachments {
    /**
     * Ids live under the mod namespace, and ModRegistrationTest expects exactly these four paths.
     * None of the types is given a serializer, so the values are not saved with the entity and
     * fall back to their defaults after a reload.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "artifactstoolsandweapons");

    /** UUID of the player who summoned this entity; null for entities nobody summoned, which callers test for. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<UUID>> SUMMON_OWNER =
            ATTACHMENT_TYPES.register("summon_owner", () -> AttachmentType.<UUID>builder(() -> null).build());

    /** Ticks of paralysis left. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> STUN_TICKS =
            ATTACHMENT_TYPES.register("stun_ticks", () -> AttachmentType.builder(() -> 0).build());

    /** Ticks before this entity can be stunned again. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> STUN_COOLDOWN =
            ATTACHMENT_TYPES.register("stun_cooldown", () -> AttachmentType.builder(() -> 0).build());

    /** Position a stunned entity is held at. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Vec3>> STUN_ANCHOR =
            ATTACHMENT_TYPES.register("stun_anchor", () -> AttachmentType.builder(() -> Vec3.ZERO).build());
}
