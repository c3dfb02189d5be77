package com.solsatra.android.GAND.GloftWBHP;

/**
 * menu0 to menu5 are 0x7F040000 to 0x7F040005. Each suffix equals the entry index under type 0x04.
 */
public final class MenuIds {

	/**
	 * The resource identifier.
	 */
	public static final int menu0 = 2130968576;

	/**
	 * The resource identifier.
	 */
	public static final int menu1 = 2130968577;

	/**
	 * The resource identifier.
	 */
	public static final int menu2 = 2130968578;

	/**
	 * The resource identifier.
	 */
	public static final int menu3 = 2130968579;

	/**
	 * The resource identifier.
	 */
	public static final int menu4 = 2130968580;

	/**
	 * The resource identifier.
	 */
	public static final int menu5 = 2130968581;

}
