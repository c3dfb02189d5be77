package com.solsatra.android.GAND.GloftWBHP;

/**
 * Values pack package 0x7F, type 0x02 and an entry index, and the suffix order differs from the
 * entry order. drawable26 is 0x7F020000, entry 0. drawable39 to drawable63 are entries 1 to 25.
 * drawable0 to drawable25 are entries 26 to 51; for example, drawable0 is 2130837530, which is
 * 0x7F02001A. drawable27 to drawable38 are entries 52 to 63. Together the 64 fields fill entries 0
 * to 63. Never derive an entry from a suffix or add a constant to step between drawables. Each
 * value has to equal the ID that the resource table assigns, or lookups will resolve another
 * drawable or none.
 */
public final class DrawableIds {

	/**
	 * The resource identifier.
	 */
	public static final int drawable0 = 2130837530;

	/**
	 * The resource identifier.
	 */
	public static final int drawable1 = 2130837531;

	/**
	 * The resource identifier.
	 */
	public static final int drawable2 = 2130837532;

	/**
	 * The resource identifier.
	 */
	public static final int drawable3 = 2130837533;

	/**
	 * The resource identifier.
	 */
	public static final int drawable4 = 2130837534;

	/**
	 * The resource identifier.
	 */
	public static final int drawable5 = 2130837535;

	/**
	 * The resource identifier.
	 */
	public static final int drawable6 = 2130837536;

	/**
	 * The resource identifier.
	 */
	public static final int drawable7 = 2130837537;

	/**
	 * The resource identifier.
	 */
	public static final int drawable8 = 2130837538;

	/**
	 * The resource identifier.
	 */
	public static final int drawable9 = 2130837539;

	/**
	 * The resource identifier.
	 */
	public static final int drawable10 = 2130837540;

	/**
	 * The resource identifier.
	 */
	public static final int drawable11 = 2130837541;

	/**
	 * The resource identifier.
	 */
	public static final int drawable12 = 2130837542;

	/**
	 * The resource identifier.
	 */
	public static final int drawable13 = 2130837543;

	/**
	 * The resource identifier.
	 */
	public static final int drawable14 = 2130837544;

	/**
	 * The resource identifier.
	 */
	public static final int drawable15 = 2130837545;

	/**
	 * The resource identifier.
	 */
	public static final int drawable16 = 2130837546;

	/**
	 * The resource identifier.
	 */
	public static final int drawable17 = 2130837547;

	/**
	 * The resource identifier.
	 */
	public static final int drawable18 = 2130837548;

	/**
	 * The resource identifier.
	 */
	public static final int drawable19 = 2130837549;

	/**
	 * The resource identifier.
	 */
	public static final int drawable20 = 2130837550;

	/**
	 * The resource identifier.
	 */
	public static final int drawable21 = 2130837551;

	/**
	 * The resource identifier.
	 */
	public static final int drawable22 = 2130837552;

	/**
	 * The resource identifier.
	 */
	public static final int drawable23 = 2130837553;

	/**
	 * The resource identifier.
	 */
	public static final int drawable24 = 2130837554;

	/**
	 * The resource identifier.
	 */
	public static final int drawable25 = 2130837555;

	/**
	 * The resource identifier.
	 */
	public static final int drawable26 = 2130837504;

	/**
	 * The resource identifier.
	 */
	public static final int drawable27 = 2130837556;

	/**
	 * The resource identifier.
	 */
	public static final int drawable28 = 2130837557;

	/**
	 * The resource identifier.
	 */
	public static final int drawable29 = 2130837558;

	/**
	 * The resource identifier.
	 */
	public static final int drawable30 = 2130837559;

	/**
	 * The resource identifier.
	 */
	public static final int drawable31 = 2130837560;

	/**
	 * The resource identifier.
	 */
	public static final int drawable32 = 2130837561;

	/**
	 * The resource identifier.
	 */
	public static final int drawable33 = 2130837562;

	/**
	 * The resource identifier.
	 */
	public static final int drawable34 = 2130837563;

	/**
	 * The resource identifier.
	 */
	public static final int drawable35 = 2130837564;

	/**
	 * The resource identifier.
	 */
	public static final int drawable36 = 2130837565;

	/**
	 * The resource identifier.
	 */
	public static final int drawable37 = 2130837566;

	/**
	 * The resource identifier.
	 */
	public static final int drawable38 = 2130837567;

	/**
	 * The resource identifier.
	 */
	public static final int drawable39 = 2130837505;

	/**
	 * The resource identifier.
	 */
	public static final int drawable40 = 2130837506;

	/**
	 * The resource identifier.
	 */
	public static final int drawable41 = 2130837507;

	/**
	 * The resource identifier.
	 */
	public static final int drawable42 = 2130837508;

	/**
	 * The resource identifier.
	 */
	public static final int drawable43 = 2130837509;

	/**
	 * The resource identifier.
	 */
	public static final int drawable44 = 2130837510;

	/**
	 * The resource identifier.
	 */
	public static final int drawable45 = 2130837511;

	/**
	 * The resource identifier.
	 */
	public static final int drawable46 = 2130837512;

	/**
	 * The resource identifier.
	 */
	public static final int drawable47 = 2130837513;

	/**
	 * The resource identifier.
	 */
	public static final int drawable48 = 2130837514;

	/**
	 * The resource identifier.
	 */
	public static final int drawable49 = 2130837515;

	/**
	 * The resource identifier.
	 */
	public static final int drawable50 = 2130837516;

	/**
	 * The resource identifier.
	 */
	public static final int drawable51 = 2130837517;

	/**
	 * The resource identifier.
	 */
	public static final int drawable52 = 2130837518;

	/**
	 * The resource identifier.
	 */
	public static final int drawable53 = 2130837519;

	/**
	 * The resource identifier.
	 */
	public static final int drawable54 = 2130837520;

	/**
	 * The resource identifier.
	 */
	public static final int drawable55 = 2130837521;

	/**
	 * The resource identifier.
	 */
	public static final int drawable56 = 2130837522;

	/**
	 * The resource identifier.
	 */
	public static final int drawable57 = 2130837523;

	/**
	 * The resource identifier.
	 */
	public static final int drawable58 = 2130837524;

	/**
	 * The resource identifier.
	 */
	public static final int drawable59 = 2130837525;

	/**
	 * The resource identifier.
	 */
	public static final int drawable60 = 2130837526;

	/**
	 * The resource identifier.
	 */
	public static final int drawable61 = 2130837527;

	/**
	 * The resource identifier.
	 */
	public static final int drawable62 = 2130837528;

	/**
	 * The resource identifier.
	 */
	public static final int drawable63 = 2130837529;

}
