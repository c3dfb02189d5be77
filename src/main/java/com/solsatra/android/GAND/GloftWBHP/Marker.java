package com.solsatra.android.GAND.GloftWBHP;

/**
 * Empty interface with no methods; implementing it adds no behavior.
 */
public interface Marker {}
