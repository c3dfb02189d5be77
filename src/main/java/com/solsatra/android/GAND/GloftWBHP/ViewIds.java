package com.solsatra.android.GAND.GloftWBHP;

/**
 * Each value packs package 0x7F in the top byte, type 0x09 in the next byte, and an entry index in
 * the low 16 bits. The numeric suffix of a field is not its entry index. For example, view0 is
 * 2131296291, which is 0x7F090023, entry 35. The lowest value belongs to view113 (0x7F090000,
 * entry 0), and the highest to view30 (0x7F090077, entry 119). Code must therefore never compute
 * an ID from a suffix, or a suffix from an ID, or assume that neighbouring names are neighbouring
 * views. Each value has to equal the ID that the resource table gives the matching view. If a
 * value matches no view in the inflated layout, findViewById returns null for it. If it matches a
 * different view, that view is returned without any error. Every value here carries type byte
 * 0x09, so a number copied in from another of these classes keeps its own type byte and cannot
 * name a view.
 */
public final class ViewIds {

	/**
	 * The resource identifier.
	 */
	public static final int view0 = 2131296291;

	/**
	 * The resource identifier.
	 */
	public static final int view1 = 2131296294;

	/**
	 * The resource identifier.
	 */
	public static final int view2 = 2131296295;

	/**
	 * The resource identifier.
	 */
	public static final int view3 = 2131296296;

	/**
	 * The resource identifier.
	 */
	public static final int view4 = 2131296304;

	/**
	 * The resource identifier.
	 */
	public static final int view5 = 2131296285;

	/**
	 * The resource identifier.
	 */
	public static final int view6 = 2131296293;

	/**
	 * The resource identifier.
	 */
	public static final int view7 = 2131296283;

	/**
	 * The resource identifier.
	 */
	public static final int view8 = 2131296282;

	/**
	 * The resource identifier.
	 */
	public static final int view9 = 2131296286;

	/**
	 * The resource identifier.
	 */
	public static final int view10 = 2131296284;

	/**
	 * The resource identifier.
	 */
	public static final int view11 = 2131296281;

	/**
	 * The resource identifier.
	 */
	public static final int view12 = 2131296306;

	/**
	 * The resource identifier.
	 */
	public static final int view13 = 2131296307;

	/**
	 * The resource identifier.
	 */
	public static final int view14 = 2131296305;

	/**
	 * The resource identifier.
	 */
	public static final int view15 = 2131296308;

	/**
	 * The resource identifier.
	 */
	public static final int view16 = 2131296310;

	/**
	 * The resource identifier.
	 */
	public static final int view17 = 2131296309;

	/**
	 * The resource identifier.
	 */
	public static final int view18 = 2131296311;

	/**
	 * The resource identifier.
	 */
	public static final int view19 = 2131296297;

	/**
	 * The resource identifier.
	 */
	public static final int view20 = 2131296289;

	/**
	 * The resource identifier.
	 */
	public static final int view21 = 2131296288;

	/**
	 * The resource identifier.
	 */
	public static final int view22 = 2131296292;

	/**
	 * The resource identifier.
	 */
	public static final int view23 = 2131296301;

	/**
	 * The resource identifier.
	 */
	public static final int view24 = 2131296299;

	/**
	 * The resource identifier.
	 */
	public static final int view25 = 2131296300;

	/**
	 * The resource identifier.
	 */
	public static final int view26 = 2131296262;

	/**
	 * The resource identifier.
	 */
	public static final int view27 = 2131296359;

	/**
	 * The resource identifier.
	 */
	public static final int view28 = 2131296358;

	/**
	 * The resource identifier.
	 */
	public static final int view29 = 2131296374;

	/**
	 * The resource identifier.
	 */
	public static final int view30 = 2131296375;

	/**
	 * The resource identifier.
	 */
	public static final int view31 = 2131296355;

	/**
	 * The resource identifier.
	 */
	public static final int view32 = 2131296314;

	/**
	 * The resource identifier.
	 */
	public static final int view33 = 2131296363;

	/**
	 * The resource identifier.
	 */
	public static final int view34 = 2131296362;

	/**
	 * The resource identifier.
	 */
	public static final int view35 = 2131296361;

	/**
	 * The resource identifier.
	 */
	public static final int view36 = 2131296347;

	/**
	 * The resource identifier.
	 */
	public static final int view37 = 2131296360;

	/**
	 * The resource identifier.
	 */
	public static final int view38 = 2131296368;

	/**
	 * The resource identifier.
	 */
	public static final int view39 = 2131296316;

	/**
	 * The resource identifier.
	 */
	public static final int view40 = 2131296312;

	/**
	 * The resource identifier.
	 */
	public static final int view41 = 2131296313;

	/**
	 * The resource identifier.
	 */
	public static final int view42 = 2131296357;

	/**
	 * The resource identifier.
	 */
	public static final int view43 = 2131296365;

	/**
	 * The resource identifier.
	 */
	public static final int view44 = 2131296364;

	/**
	 * The resource identifier.
	 */
	public static final int view45 = 2131296369;

	/**
	 * The resource identifier.
	 */
	public static final int view46 = 2131296356;

	/**
	 * The resource identifier.
	 */
	public static final int view47 = 2131296373;

	/**
	 * The resource identifier.
	 */
	public static final int view48 = 2131296371;

	/**
	 * The resource identifier.
	 */
	public static final int view49 = 2131296372;

	/**
	 * The resource identifier.
	 */
	public static final int view50 = 2131296366;

	/**
	 * The resource identifier.
	 */
	public static final int view51 = 2131296367;

	/**
	 * The resource identifier.
	 */
	public static final int view52 = 2131296348;

	/**
	 * The resource identifier.
	 */
	public static final int view53 = 2131296290;

	/**
	 * The resource identifier.
	 */
	public static final int view54 = 2131296303;

	/**
	 * The resource identifier.
	 */
	public static final int view55 = 2131296302;

	/**
	 * The resource identifier.
	 */
	public static final int view56 = 2131296353;

	/**
	 * The resource identifier.
	 */
	public static final int view57 = 2131296354;

	/**
	 * The resource identifier.
	 */
	public static final int view58 = 2131296322;

	/**
	 * The resource identifier.
	 */
	public static final int view59 = 2131296326;

	/**
	 * The resource identifier.
	 */
	public static final int view60 = 2131296337;

	/**
	 * The resource identifier.
	 */
	public static final int view61 = 2131296338;

	/**
	 * The resource identifier.
	 */
	public static final int view62 = 2131296339;

	/**
	 * The resource identifier.
	 */
	public static final int view63 = 2131296344;

	/**
	 * The resource identifier.
	 */
	public static final int view64 = 2131296345;

	/**
	 * The resource identifier.
	 */
	public static final int view65 = 2131296343;

	/**
	 * The resource identifier.
	 */
	public static final int view66 = 2131296346;

	/**
	 * The resource identifier.
	 */
	public static final int view67 = 2131296340;

	/**
	 * The resource identifier.
	 */
	public static final int view68 = 2131296349;

	/**
	 * The resource identifier.
	 */
	public static final int view69 = 2131296330;

	/**
	 * The resource identifier.
	 */
	public static final int view70 = 2131296329;

	/**
	 * The resource identifier.
	 */
	public static final int view71 = 2131296331;

	/**
	 * The resource identifier.
	 */
	public static final int view72 = 2131296332;

	/**
	 * The resource identifier.
	 */
	public static final int view73 = 2131296333;

	/**
	 * The resource identifier.
	 */
	public static final int view74 = 2131296324;

	/**
	 * The resource identifier.
	 */
	public static final int view75 = 2131296323;

	/**
	 * The resource identifier.
	 */
	public static final int view76 = 2131296328;

	/**
	 * The resource identifier.
	 */
	public static final int view77 = 2131296327;

	/**
	 * The resource identifier.
	 */
	public static final int view78 = 2131296325;

	/**
	 * The resource identifier.
	 */
	public static final int view79 = 2131296268;

	/**
	 * The resource identifier.
	 */
	public static final int view80 = 2131296336;

	/**
	 * The resource identifier.
	 */
	public static final int view81 = 2131296334;

	/**
	 * The resource identifier.
	 */
	public static final int view82 = 2131296335;

	/**
	 * The resource identifier.
	 */
	public static final int view83 = 2131296321;

	/**
	 * The resource identifier.
	 */
	public static final int view84 = 2131296317;

	/**
	 * The resource identifier.
	 */
	public static final int view85 = 2131296320;

	/**
	 * The resource identifier.
	 */
	public static final int view86 = 2131296319;

	/**
	 * The resource identifier.
	 */
	public static final int view87 = 2131296318;

	/**
	 * The resource identifier.
	 */
	public static final int view88 = 2131296315;

	/**
	 * The resource identifier.
	 */
	public static final int view89 = 2131296370;

	/**
	 * The resource identifier.
	 */
	public static final int view90 = 2131296350;

	/**
	 * The resource identifier.
	 */
	public static final int view91 = 2131296352;

	/**
	 * The resource identifier.
	 */
	public static final int view92 = 2131296351;

	/**
	 * The resource identifier.
	 */
	public static final int view93 = 2131296342;

	/**
	 * The resource identifier.
	 */
	public static final int view94 = 2131296341;

	/**
	 * The resource identifier.
	 */
	public static final int view95 = 2131296298;

	/**
	 * The resource identifier.
	 */
	public static final int view96 = 2131296265;

	/**
	 * The resource identifier.
	 */
	public static final int view97 = 2131296266;

	/**
	 * The resource identifier.
	 */
	public static final int view98 = 2131296267;

	/**
	 * The resource identifier.
	 */
	public static final int view99 = 2131296264;

	/**
	 * The resource identifier.
	 */
	public static final int view100 = 2131296263;

	/**
	 * The resource identifier.
	 */
	public static final int view101 = 2131296280;

	/**
	 * The resource identifier.
	 */
	public static final int view102 = 2131296279;

	/**
	 * The resource identifier.
	 */
	public static final int view103 = 2131296269;

	/**
	 * The resource identifier.
	 */
	public static final int view104 = 2131296270;

	/**
	 * The resource identifier.
	 */
	public static final int view105 = 2131296272;

	/**
	 * The resource identifier.
	 */
	public static final int view106 = 2131296273;

	/**
	 * The resource identifier.
	 */
	public static final int view107 = 2131296274;

	/**
	 * The resource identifier.
	 */
	public static final int view108 = 2131296271;

	/**
	 * The resource identifier.
	 */
	public static final int view109 = 2131296275;

	/**
	 * The resource identifier.
	 */
	public static final int view110 = 2131296277;

	/**
	 * The resource identifier.
	 */
	public static final int view111 = 2131296278;

	/**
	 * The resource identifier.
	 */
	public static final int view112 = 2131296276;

	/**
	 * The resource identifier.
	 */
	public static final int view113 = 2131296256;

	/**
	 * The resource identifier.
	 */
	public static final int view114 = 2131296259;

	/**
	 * The resource identifier.
	 */
	public static final int view115 = 2131296260;

	/**
	 * The resource identifier.
	 */
	public static final int view116 = 2131296261;

	/**
	 * The resource identifier.
	 */
	public static final int view117 = 2131296258;

	/**
	 * The resource identifier.
	 */
	public static final int view118 = 2131296257;

	/**
	 * The resource identifier.
	 */
	public static final int view119 = 2131296287;

}
