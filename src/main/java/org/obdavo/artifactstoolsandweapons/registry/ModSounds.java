/*
 * Registers two sound events under the mod's namespace through a deferred register, for use by
 * code that plays them. Each event's id matches its registry name, and that same key must exist in
 * the mod's sounds definition for the sound to play.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * registry fields.
     */
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "artifactstoolsandweapons");

    /**
     * createVariableRangeEvent makes the audible distance grow with the volume the sound is played
     * at, instead of using a fixed range; the ResourceLocation repeats the registry name so the
     * event id and holder id match.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> NECROMANCER_BOLT =
            SOUNDS.register("necromancer_bolt",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath(
                                    "artifactstoolsandweapons", "necromancer_bolt")));

    public static final DeferredHolder<SoundEvent, SoundEvent> SUMMON_MINIONS =
            SOUNDS.register("summon_minions",
                    () -> SoundEvent.createVariableRangeEvent(
                            ResourceLocation.fromNamespaceAndPath(
                                    "artifactstoolsandweapons", "summon_minions")));
}
