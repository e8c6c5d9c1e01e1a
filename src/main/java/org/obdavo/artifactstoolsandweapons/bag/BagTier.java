/*
 * Defines the four bag sizes as column and row counts, with slots precomputed as their product,
 * and marks CONTAINMENT as the only tier that holds nothing but bags.
 */
package org.obdavo.artifactstoolsandweapons.bag;

public enum BagTier {
    OVERWORLD(9, 3),
    NETHER(9, 5),
    END(12, 6),
    CONTAINMENT(9, 1);

    public final int columns;
    public final int rows;
    public final int slots;

    BagTier(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        this.slots = columns * rows;
    }

    public boolean onlyBags() {
        return this == CONTAINMENT;
    }

    public static BagTier byId(int id) {
        BagTier[] v = values();
        // floorMod wraps any id into range, so -1 gives CONTAINMENT and 4 gives OVERWORLD.
        return v[Math.floorMod(id, v.length)];
    }
}
