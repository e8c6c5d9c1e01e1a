/*
 * Registers the two custom recipe serializers so that recipe JSON can name them by type id. The
 * deferred register is exposed through register(IEventBus), which has to be called while the mod
 * is being constructed, before the registry event fires.
 */
package org.obdavo.artifactstoolsandweapons.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.obdavo.artifactstoolsandweapons.recipe.BagUpgradeRecipe;
import org.obdavo.artifactstoolsandweapons.recipe.ReflectSwordSmithingRecipe;

public class ModRecipeSerializers {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
        DeferredRegister.create(BuiltInRegistries.RECIPE_SERIALIZER, "artifactstoolsandweapons");

    /**
     * Attaches the deferred register to the given bus; without this call neither serializer exists
     * and recipes that use these types fail to load.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
    }

    /**
     * Recipe files point at this serializer with the type
     * artifactstoolsandweapons:reflect_smithing; the constructor reference builds one serializer
     * instance when the registry is filled.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ReflectSwordSmithingRecipe>>
            REFLECT_SMITHING = SERIALIZERS.register("reflect_smithing", ReflectSwordSmithingRecipe.Serializer::new);

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<BagUpgradeRecipe>>
            BAG_UPGRADE = SERIALIZERS.register("bag_upgrade", BagUpgradeRecipe.Serializer::new);
}
