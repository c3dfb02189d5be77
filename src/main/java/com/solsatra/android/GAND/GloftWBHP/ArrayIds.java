package com.solsatra.android.GAND.GloftWBHP;

/**
 * Values pack package 0x7F, type 0x0A and an entry index. For example, 2131361792 is 0x7F0A0000,
 * entry 0, and 2131361811 is entry 19. The twenty fields cover entries 0 to 19 once each. Names
 * repeat the value, so a changed ID needs a matching rename, or the name will point at the wrong
 * number.
 */
public final class ArrayIds {

	/**
	 * The resource identifier.
	 */
	public static final int res2131361793 = 2131361793;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361794 = 2131361794;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361795 = 2131361795;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361792 = 2131361792;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361800 = 2131361800;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361797 = 2131361797;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361796 = 2131361796;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361798 = 2131361798;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361799 = 2131361799;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361805 = 2131361805;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361804 = 2131361804;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361801 = 2131361801;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361811 = 2131361811;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361809 = 2131361809;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361802 = 2131361802;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361808 = 2131361808;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361810 = 2131361810;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361806 = 2131361806;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361803 = 2131361803;

	/**
	 * The resource identifier.
	 */
	public static final int res2131361807 = 2131361807;

}
