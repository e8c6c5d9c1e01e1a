// Stand-in of the host.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;

    /**
     * transitionTickTime is ignored; GeckoLib blends over that many ticks.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }
    public RawAnimation getCurrentRawAnimation() { return current; }

    public void process(AnimationState<T> state) {
        state.controller = this;
        if (handler.handle(state) == PlayState.STOP) current = null;
    }

    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
