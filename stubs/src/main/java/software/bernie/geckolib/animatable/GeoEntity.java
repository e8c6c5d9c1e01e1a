// Stand-in of the host: an entity GeckoLib animates.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
