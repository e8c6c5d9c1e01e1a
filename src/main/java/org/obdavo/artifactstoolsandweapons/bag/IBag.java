/*
 * Marker interface with no methods; bag slots test for it to tell bag items apart.
 */
package org.obdavo.artifactstoolsandweapons.bag;

public interface IBag {}
