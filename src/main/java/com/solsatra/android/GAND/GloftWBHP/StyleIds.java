package com.solsatra.android.GAND.GloftWBHP;

/**
 * Each value packs package 0x7F, type 0x0B and an entry index. For example, 2131427328 is
 * 0x7F0B0000, entry 0. Field names repeat their value, so a changed value needs a matching rename.
 */
public final class StyleIds {

	/**
	 * The resource identifier.
	 */
	public static final int res2131427328 = 2131427328;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427334 = 2131427334;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427335 = 2131427335;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427336 = 2131427336;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427329 = 2131427329;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427337 = 2131427337;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427330 = 2131427330;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427338 = 2131427338;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427331 = 2131427331;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427332 = 2131427332;

	/**
	 * The resource identifier.
	 */
	public static final int res2131427333 = 2131427333;

}
