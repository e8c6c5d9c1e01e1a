/*
 * Registers four entity types through one DeferredRegister. Each factory receives the registered
 * id and passes its string form to build. All four use noSave, so none are written to disk, and
 * they disappear when their chunk unloads or the world reloads. sized gives width and height in
 * blocks, clientTrackingRange is in chunks, and updateInterval is in ticks between position syncs.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.obdavo.artifactstoolsandweapons.entity.NecromancerBoltEntity;
import org.obdavo.artifactstoolsandweapons.entity.SkeletalMinionEntity;
import org.obdavo.artifactstoolsandweapons.entity.SlipperEntity;
import org.obdavo.artifactstoolsandweapons.entity.SummoningRitualEntity;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "artifactstoolsandweapons");

    /**
     * Small flat projectile, tracked within 4 chunks and synced only every 10 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlipperEntity>> SLIPPER = ENTITY_TYPES.register(
            "slipper",
            id -> EntityType.Builder.<SlipperEntity>of(SlipperEntity::new, MobCategory.MISC)
                    .noSave()
                    .sized(0.4f, 0.2f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build(id.toString()));

    /**
     * A 5-block-wide, nearly flat area synced every tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SummoningRitualEntity>> SUMMONING_RITUAL = ENTITY_TYPES.register(
            "summoning_ritual",
            id -> EntityType.Builder.<SummoningRitualEntity>of(SummoningRitualEntity::new, MobCategory.MISC)
                    .noSave()
                    .sized(5.0f, 0.1f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build(id.toString()));

    /**
     * Small projectile synced every tick within 8 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NecromancerBoltEntity>> NECROMANCER_BOLT = ENTITY_TYPES.register(
            "necromancer_bolt",
            id -> EntityType.Builder.<NecromancerBoltEntity>of(NecromancerBoltEntity::new, MobCategory.MISC)
                    .noSave()
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build(id.toString()));

    /**
     * The only type in the MONSTER category. Because of noSave, summoned minions do not survive a
     * reload.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SkeletalMinionEntity>> SKELETAL_MINION = ENTITY_TYPES.register(
            "skeletal_minion",
            id -> EntityType.Builder.<SkeletalMinionEntity>of(SkeletalMinionEntity::new, MobCategory.MONSTER)
                    .noSave()
                    .sized(0.7f, 2.0f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build(id.toString()));
}
