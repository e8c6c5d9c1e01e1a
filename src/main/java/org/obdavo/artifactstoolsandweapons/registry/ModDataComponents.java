package org.obdavo.artifactstoolsandweapons.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components of the mod. Every type has a codec and a stream codec, so its value is saved
 * with the stack, sent to clients and can be given with a command.
 */
public class ModDataComponents {
    /**
     * Ids are under the mod namespace and match the set ModRegistrationTest lists. A stack's saved
     * value is keyed by its id, so renaming one drops that value from existing stacks and fails
     * that test.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "artifactstoolsandweapons");

    /** Slots of a bag, kept on the bag item itself. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemContainerContents>> BAG_CONTENTS =
            register("bag_contents", ItemContainerContents.CODEC, ItemContainerContents.STREAM_CODEC);

    /** Full saved tag of the entity held by a capture bag. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CustomData>> CAPTURED_ENTITY =
            register("captured_entity", CustomData.CODEC, CustomData.STREAM_CODEC);

    /** Experience points held by an experience bag. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> STORED_XP =
            register("stored_xp", Codec.INT, ByteBufCodecs.VAR_INT);

    /** Entity type id (for example minecraft:zombie) that the command spear summons. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> CAPTURED_MOB =
            register("captured_mob", Codec.STRING, ByteBufCodecs.STRING_UTF8);

    /** Ticks counted toward the reflect sword's next decay step. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> TICK_COUNTER =
            register("tick_counter", Codec.INT, ByteBufCodecs.VAR_INT);

    /** Damage absorbed by the reflect sword and released on its next hit. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Float>> STORED_DAMAGE =
            register("stored_damage", Codec.FLOAT, ByteBufCodecs.FLOAT);

    /** Smithing upgrades applied to the reflect sword. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> UPGRADE_LEVEL =
            register("upgrade_level", Codec.INT, ByteBufCodecs.VAR_INT);

    /** Souls gathered by the necromancer's staff. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SOUL_COUNT =
            register("soul_count", Codec.INT, ByteBufCodecs.VAR_INT);

    /**
     * Every component goes through here, so each one is saved with the stack through its codec and
     * sent to clients through its stream codec.
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(
            String name, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        // Codec.INT and VAR_INT accept any int, so nothing here bounds the stored experience, soul
        // count or upgrade level; limits have to be kept by whoever sets them.
        return DATA_COMPONENTS.registerComponentType(name, builder -> builder.persistent(codec).networkSynchronized(streamCodec));
    }
}
