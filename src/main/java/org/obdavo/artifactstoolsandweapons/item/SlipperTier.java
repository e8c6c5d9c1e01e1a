package org.obdavo.artifactstoolsandweapons.item;

/**
 * Per-material stat table for the slipper. Each constant gives damage bounds, range bounds in
 * blocks, throw and return speeds, and a uses count. SlipperItem interpolates damage and range by
 * charge and passes both speeds to the projectile.
 */
public enum SlipperTier {
    // throwSpeed: velocidad de lanzamiento del proyectil
    COPPER   (3f,  6f,  8.0,  14.0, 1.4, 1.1, 200),
    IRON     (4f,  8f,  10.0, 18.0, 1.5, 1.2, 320),
    // GOLD: proyectil rápido
    GOLD     (3f,  7f,  12.0, 22.0, 1.9, 1.5, 180),
    DIAMOND  (5f,  10f, 12.0, 24.0, 1.6, 1.3, 900),
    /**
     * NETHERITE tops every column except the two speeds.
     */
    NETHERITE(6f,  13f, 14.0, 28.0, 1.7, 1.35, 1800);

    private final float minDamage;
    private final float maxDamage;
    private final double minRange;
    private final double maxRange;
    private final double throwSpeed;
    private final double returnSpeed;
    private final int uses;

    /**
     * Parameter order must match the column order of the constants above; swapping the two floats
     * or the range doubles would silently invert a tier.
     */
    SlipperTier(float minDamage, float maxDamage, double minRange, double maxRange,
                double throwSpeed, double returnSpeed, int uses) {
        this.minDamage = minDamage;
        this.maxDamage = maxDamage;
        this.minRange = minRange;
        this.maxRange = maxRange;
        this.throwSpeed = throwSpeed;
        this.returnSpeed = returnSpeed;
        this.uses = uses;
    }

    public float getMinDamage()  { return minDamage; }
    public float getMaxDamage()  { return maxDamage; }
    public double getMinRange()  { return minRange; }
    public double getMaxRange()  { return maxRange; }
    public double getThrowSpeed() { return throwSpeed; }
    public double getReturnSpeed() { return returnSpeed; }
    public int getUses()         { return uses; }
}
