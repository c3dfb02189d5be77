package com.solsatra.android.GAND.GloftWBHP;

/**
 * Values run from 0x7F060000 to 0x7F060003, which are entries 0 to 3.
 */
public final class StringIds {

	/**
	 * The resource identifier.
	 */
	public static final int res2131099650 = 2131099650;

	/**
	 * The resource identifier.
	 */
	public static final int res2131099649 = 2131099649;

	/**
	 * The resource identifier.
	 */
	public static final int res2131099648 = 2131099648;

	/**
	 * The resource identifier.
	 */
	public static final int res2131099651 = 2131099651;

}
