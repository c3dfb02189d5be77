package com.solsatra.android.GAND.GloftWBHP;

/**
 * Values pack type 0x07. bool2 is entry 3 and bool4 is entry 2, so suffixes don't follow the entry
 * order.
 */
public final class BoolIds {

	/**
	 * The resource identifier.
	 */
	public static final int bool0 = 2131165184;

	/**
	 * The resource identifier.
	 */
	public static final int bool1 = 2131165185;

	/**
	 * The resource identifier.
	 */
	public static final int bool2 = 2131165187;

	/**
	 * The resource identifier.
	 */
	public static final int bool3 = 2131165188;

	/**
	 * The resource identifier.
	 */
	public static final int bool4 = 2131165186;

}
