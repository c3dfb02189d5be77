package com.solsatra.android.GAND.GloftWBHP;

/**
 * Values pack package 0x7F, type 0x03 and an entry index. Here the suffix equals the entry:
 * layout0 is 0x7F030000 and layout27 is 2130903067, which is 0x7F03001B, entry 27. Each value
 * still has to equal the ID that the resource table assigns, or inflating it resolves the wrong
 * layout or none.
 */
public final class LayoutIds {

	/**
	 * The resource identifier.
	 */
	public static final int layout0 = 2130903040;

	/**
	 * The resource identifier.
	 */
	public static final int layout1 = 2130903041;

	/**
	 * The resource identifier.
	 */
	public static final int layout2 = 2130903042;

	/**
	 * The resource identifier.
	 */
	public static final int layout3 = 2130903043;

	/**
	 * The resource identifier.
	 */
	public static final int layout4 = 2130903044;

	/**
	 * The resource identifier.
	 */
	public static final int layout5 = 2130903045;

	/**
	 * The resource identifier.
	 */
	public static final int layout6 = 2130903046;

	/**
	 * The resource identifier.
	 */
	public static final int layout7 = 2130903047;

	/**
	 * The resource identifier.
	 */
	public static final int layout8 = 2130903048;

	/**
	 * The resource identifier.
	 */
	public static final int layout9 = 2130903049;

	/**
	 * The resource identifier.
	 */
	public static final int layout10 = 2130903050;

	/**
	 * The resource identifier.
	 */
	public static final int layout11 = 2130903051;

	/**
	 * The resource identifier.
	 */
	public static final int layout12 = 2130903052;

	/**
	 * The resource identifier.
	 */
	public static final int layout13 = 2130903053;

	/**
	 * The resource identifier.
	 */
	public static final int layout14 = 2130903054;

	/**
	 * The resource identifier.
	 */
	public static final int layout15 = 2130903055;

	/**
	 * The resource identifier.
	 */
	public static final int layout16 = 2130903056;

	/**
	 * The resource identifier.
	 */
	public static final int layout17 = 2130903057;

	/**
	 * The resource identifier.
	 */
	public static final int layout18 = 2130903058;

	/**
	 * The resource identifier.
	 */
	public static final int layout19 = 2130903059;

	/**
	 * The resource identifier.
	 */
	public static final int layout20 = 2130903060;

	/**
	 * The resource identifier.
	 */
	public static final int layout21 = 2130903061;

	/**
	 * The resource identifier.
	 */
	public static final int layout22 = 2130903062;

	/**
	 * The resource identifier.
	 */
	public static final int layout23 = 2130903063;

	/**
	 * The resource identifier.
	 */
	public static final int layout24 = 2130903064;

	/**
	 * The resource identifier.
	 */
	public static final int layout25 = 2130903065;

	/**
	 * The resource identifier.
	 */
	public static final int layout26 = 2130903066;

	/**
	 * The resource identifier.
	 */
	public static final int layout27 = 2130903067;

}
