// Stand-in of the host.
package software.bernie.geckolib.model;

import java.io.*;
import java.util.*;

import com.google.gson.*;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, JsonObject> FILES = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public JsonArray getBones(T animatable) {
        return read(getModelResource(animatable)).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
    }

    /**
     * Only checks that each queued animation exists in the file and moves no bones, unlike
     * GeckoLib's model, which applies the keyframes.
     */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        ResourceLocation file = getAnimationResource(animatable);
        JsonObject animations = read(file).getAsJsonObject("animations");
        for (AnimationController<T> c : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
            c.process(state);
            if (c.getCurrentRawAnimation() == null) continue;
            for (RawAnimation.Stage stage : c.getCurrentRawAnimation().getAnimationStages()) {
                if (!animations.has(stage.animationName())) throw new IllegalStateException("Animation " + stage.animationName() + " missing in " + file);
            }
        }
    }

    private static synchronized JsonObject read(ResourceLocation id) {
        return FILES.computeIfAbsent(id, f -> {
            try (Reader in = new InputStreamReader(Minecraft.getInstance().getResourceManager().getResourceOrThrow(f).open())) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
