// Stand-in of the host.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
