// Stand-in of the host.
package software.bernie.geckolib.animation;

public enum PlayState { CONTINUE, STOP }
