package com.solsatra.android.GAND.GloftWBHP;

/**
 * Each value packs package 0x7F in the top byte, type 0x0C in the next byte, and an entry index in
 * the low 16 bits. The suffix in a field name says nothing about the entry. For example, item0 is
 * 2131492999, which is 0x7F0C0087, entry 135. item105 holds the lowest value, 2131492864
 * (0x7F0C0000, entry 0), and item136 holds the highest, 2131493049 (0x7F0C00B9, entry 185). That
 * makes 186 fields spread over entries 0 to 185. Adjacent suffixes are often far apart: item1 is
 * entry 166 and item3 is entry 80. No loop or arithmetic over suffixes can reach these IDs in
 * order, and sorting the fields by name does not sort them by value. Each constant has to equal
 * the number the resource table assigns to its item. A stale value resolves a different item, or
 * none, without any compile error. Every value here has type byte 0x0C, so an ID copied from the
 * view, drawable or layout classes keeps its own type byte. Such an ID cannot stand in for one of
 * these, even when its entry index matches.
 */
public final class ItemIds {

	/**
	 * The resource identifier.
	 */
	public static final int item0 = 2131492999;

	/**
	 * The resource identifier.
	 */
	public static final int item1 = 2131493030;

	/**
	 * The resource identifier.
	 */
	public static final int item2 = 2131493043;

	/**
	 * The resource identifier.
	 */
	public static final int item3 = 2131492944;

	/**
	 * The resource identifier.
	 */
	public static final int item4 = 2131492962;

	/**
	 * The resource identifier.
	 */
	public static final int item5 = 2131492974;

	/**
	 * The resource identifier.
	 */
	public static final int item6 = 2131492963;

	/**
	 * The resource identifier.
	 */
	public static final int item7 = 2131492981;

	/**
	 * The resource identifier.
	 */
	public static final int item8 = 2131492970;

	/**
	 * The resource identifier.
	 */
	public static final int item9 = 2131492967;

	/**
	 * The resource identifier.
	 */
	public static final int item10 = 2131492987;

	/**
	 * The resource identifier.
	 */
	public static final int item11 = 2131493044;

	/**
	 * The resource identifier.
	 */
	public static final int item12 = 2131492960;

	/**
	 * The resource identifier.
	 */
	public static final int item13 = 2131492959;

	/**
	 * The resource identifier.
	 */
	public static final int item14 = 2131492993;

	/**
	 * The resource identifier.
	 */
	public static final int item15 = 2131493005;

	/**
	 * The resource identifier.
	 */
	public static final int item16 = 2131493004;

	/**
	 * The resource identifier.
	 */
	public static final int item17 = 2131493006;

	/**
	 * The resource identifier.
	 */
	public static final int item18 = 2131493003;

	/**
	 * The resource identifier.
	 */
	public static final int item19 = 2131492995;

	/**
	 * The resource identifier.
	 */
	public static final int item20 = 2131492998;

	/**
	 * The resource identifier.
	 */
	public static final int item21 = 2131493000;

	/**
	 * The resource identifier.
	 */
	public static final int item22 = 2131493007;

	/**
	 * The resource identifier.
	 */
	public static final int item23 = 2131493009;

	/**
	 * The resource identifier.
	 */
	public static final int item24 = 2131493008;

	/**
	 * The resource identifier.
	 */
	public static final int item25 = 2131493011;

	/**
	 * The resource identifier.
	 */
	public static final int item26 = 2131492940;

	/**
	 * The resource identifier.
	 */
	public static final int item27 = 2131492901;

	/**
	 * The resource identifier.
	 */
	public static final int item28 = 2131492874;

	/**
	 * The resource identifier.
	 */
	public static final int item29 = 2131492873;

	/**
	 * The resource identifier.
	 */
	public static final int item30 = 2131492876;

	/**
	 * The resource identifier.
	 */
	public static final int item31 = 2131492867;

	/**
	 * The resource identifier.
	 */
	public static final int item32 = 2131492872;

	/**
	 * The resource identifier.
	 */
	public static final int item33 = 2131492871;

	/**
	 * The resource identifier.
	 */
	public static final int item34 = 2131492879;

	/**
	 * The resource identifier.
	 */
	public static final int item35 = 2131492877;

	/**
	 * The resource identifier.
	 */
	public static final int item36 = 2131493039;

	/**
	 * The resource identifier.
	 */
	public static final int item37 = 2131493040;

	/**
	 * The resource identifier.
	 */
	public static final int item38 = 2131493041;

	/**
	 * The resource identifier.
	 */
	public static final int item39 = 2131492884;

	/**
	 * The resource identifier.
	 */
	public static final int item40 = 2131492883;

	/**
	 * The resource identifier.
	 */
	public static final int item41 = 2131492878;

	/**
	 * The resource identifier.
	 */
	public static final int item42 = 2131492870;

	/**
	 * The resource identifier.
	 */
	public static final int item43 = 2131492869;

	/**
	 * The resource identifier.
	 */
	public static final int item44 = 2131492973;

	/**
	 * The resource identifier.
	 */
	public static final int item45 = 2131492977;

	/**
	 * The resource identifier.
	 */
	public static final int item46 = 2131492978;

	/**
	 * The resource identifier.
	 */
	public static final int item47 = 2131492979;

	/**
	 * The resource identifier.
	 */
	public static final int item48 = 2131492965;

	/**
	 * The resource identifier.
	 */
	public static final int item49 = 2131492980;

	/**
	 * The resource identifier.
	 */
	public static final int item50 = 2131492986;

	/**
	 * The resource identifier.
	 */
	public static final int item51 = 2131492972;

	/**
	 * The resource identifier.
	 */
	public static final int item52 = 2131492969;

	/**
	 * The resource identifier.
	 */
	public static final int item53 = 2131493010;

	/**
	 * The resource identifier.
	 */
	public static final int item54 = 2131493013;

	/**
	 * The resource identifier.
	 */
	public static final int item55 = 2131493012;

	/**
	 * The resource identifier.
	 */
	public static final int item56 = 2131493017;

	/**
	 * The resource identifier.
	 */
	public static final int item57 = 2131493019;

	/**
	 * The resource identifier.
	 */
	public static final int item58 = 2131493015;

	/**
	 * The resource identifier.
	 */
	public static final int item59 = 2131493018;

	/**
	 * The resource identifier.
	 */
	public static final int item60 = 2131493022;

	/**
	 * The resource identifier.
	 */
	public static final int item61 = 2131493020;

	/**
	 * The resource identifier.
	 */
	public static final int item62 = 2131493024;

	/**
	 * The resource identifier.
	 */
	public static final int item63 = 2131493021;

	/**
	 * The resource identifier.
	 */
	public static final int item64 = 2131493023;

	/**
	 * The resource identifier.
	 */
	public static final int item65 = 2131493027;

	/**
	 * The resource identifier.
	 */
	public static final int item66 = 2131493025;

	/**
	 * The resource identifier.
	 */
	public static final int item67 = 2131493029;

	/**
	 * The resource identifier.
	 */
	public static final int item68 = 2131493026;

	/**
	 * The resource identifier.
	 */
	public static final int item69 = 2131493028;

	/**
	 * The resource identifier.
	 */
	public static final int item70 = 2131493032;

	/**
	 * The resource identifier.
	 */
	public static final int item71 = 2131493033;

	/**
	 * The resource identifier.
	 */
	public static final int item72 = 2131493037;

	/**
	 * The resource identifier.
	 */
	public static final int item73 = 2131493036;

	/**
	 * The resource identifier.
	 */
	public static final int item74 = 2131492889;

	/**
	 * The resource identifier.
	 */
	public static final int item75 = 2131492892;

	/**
	 * The resource identifier.
	 */
	public static final int item76 = 2131492895;

	/**
	 * The resource identifier.
	 */
	public static final int item77 = 2131492931;

	/**
	 * The resource identifier.
	 */
	public static final int item78 = 2131492868;

	/**
	 * The resource identifier.
	 */
	public static final int item79 = 2131492885;

	/**
	 * The resource identifier.
	 */
	public static final int item80 = 2131492958;

	/**
	 * The resource identifier.
	 */
	public static final int item81 = 2131492997;

	/**
	 * The resource identifier.
	 */
	public static final int item82 = 2131492945;

	/**
	 * The resource identifier.
	 */
	public static final int item83 = 2131493001;

	/**
	 * The resource identifier.
	 */
	public static final int item84 = 2131492946;

	/**
	 * The resource identifier.
	 */
	public static final int item85 = 2131493002;

	/**
	 * The resource identifier.
	 */
	public static final int item86 = 2131492971;

	/**
	 * The resource identifier.
	 */
	public static final int item87 = 2131492968;

	/**
	 * The resource identifier.
	 */
	public static final int item88 = 2131492988;

	/**
	 * The resource identifier.
	 */
	public static final int item89 = 2131492991;

	/**
	 * The resource identifier.
	 */
	public static final int item90 = 2131492887;

	/**
	 * The resource identifier.
	 */
	public static final int item91 = 2131492890;

	/**
	 * The resource identifier.
	 */
	public static final int item92 = 2131492893;

	/**
	 * The resource identifier.
	 */
	public static final int item93 = 2131492896;

	/**
	 * The resource identifier.
	 */
	public static final int item94 = 2131492899;

	/**
	 * The resource identifier.
	 */
	public static final int item95 = 2131492909;

	/**
	 * The resource identifier.
	 */
	public static final int item96 = 2131492910;

	/**
	 * The resource identifier.
	 */
	public static final int item97 = 2131492934;

	/**
	 * The resource identifier.
	 */
	public static final int item98 = 2131492907;

	/**
	 * The resource identifier.
	 */
	public static final int item99 = 2131492935;

	/**
	 * The resource identifier.
	 */
	public static final int item100 = 2131492908;

	/**
	 * The resource identifier.
	 */
	public static final int item101 = 2131492911;

	/**
	 * The resource identifier.
	 */
	public static final int item102 = 2131492906;

	/**
	 * The resource identifier.
	 */
	public static final int item103 = 2131493046;

	/**
	 * The resource identifier.
	 */
	public static final int item104 = 2131493045;

	/**
	 * The resource identifier.
	 */
	public static final int item105 = 2131492864;

	/**
	 * The resource identifier.
	 */
	public static final int item106 = 2131492990;

	/**
	 * The resource identifier.
	 */
	public static final int item107 = 2131493047;

	/**
	 * The resource identifier.
	 */
	public static final int item108 = 2131492913;

	/**
	 * The resource identifier.
	 */
	public static final int item109 = 2131492939;

	/**
	 * The resource identifier.
	 */
	public static final int item110 = 2131492886;

	/**
	 * The resource identifier.
	 */
	public static final int item111 = 2131492882;

	/**
	 * The resource identifier.
	 */
	public static final int item112 = 2131492881;

	/**
	 * The resource identifier.
	 */
	public static final int item113 = 2131493038;

	/**
	 * The resource identifier.
	 */
	public static final int item114 = 2131492930;

	/**
	 * The resource identifier.
	 */
	public static final int item115 = 2131492925;

	/**
	 * The resource identifier.
	 */
	public static final int item116 = 2131492929;

	/**
	 * The resource identifier.
	 */
	public static final int item117 = 2131492928;

	/**
	 * The resource identifier.
	 */
	public static final int item118 = 2131492926;

	/**
	 * The resource identifier.
	 */
	public static final int item119 = 2131492927;

	/**
	 * The resource identifier.
	 */
	public static final int item120 = 2131492924;

	/**
	 * The resource identifier.
	 */
	public static final int item121 = 2131492915;

	/**
	 * The resource identifier.
	 */
	public static final int item122 = 2131492966;

	/**
	 * The resource identifier.
	 */
	public static final int item123 = 2131492949;

	/**
	 * The resource identifier.
	 */
	public static final int item124 = 2131492954;

	/**
	 * The resource identifier.
	 */
	public static final int item125 = 2131492975;

	/**
	 * The resource identifier.
	 */
	public static final int item126 = 2131492961;

	/**
	 * The resource identifier.
	 */
	public static final int item127 = 2131492964;

	/**
	 * The resource identifier.
	 */
	public static final int item128 = 2131492983;

	/**
	 * The resource identifier.
	 */
	public static final int item129 = 2131492984;

	/**
	 * The resource identifier.
	 */
	public static final int item130 = 2131493014;

	/**
	 * The resource identifier.
	 */
	public static final int item131 = 2131492950;

	/**
	 * The resource identifier.
	 */
	public static final int item132 = 2131492941;

	/**
	 * The resource identifier.
	 */
	public static final int item133 = 2131492865;

	/**
	 * The resource identifier.
	 */
	public static final int item134 = 2131492922;

	/**
	 * The resource identifier.
	 */
	public static final int item135 = 2131492923;

	/**
	 * The resource identifier.
	 */
	public static final int item136 = 2131493049;

	/**
	 * The resource identifier.
	 */
	public static final int item137 = 2131492902;

	/**
	 * The resource identifier.
	 */
	public static final int item138 = 2131492898;

	/**
	 * The resource identifier.
	 */
	public static final int item139 = 2131493048;

	/**
	 * The resource identifier.
	 */
	public static final int item140 = 2131493042;

	/**
	 * The resource identifier.
	 */
	public static final int item141 = 2131492866;

	/**
	 * The resource identifier.
	 */
	public static final int item142 = 2131492888;

	/**
	 * The resource identifier.
	 */
	public static final int item143 = 2131492891;

	/**
	 * The resource identifier.
	 */
	public static final int item144 = 2131492894;

	/**
	 * The resource identifier.
	 */
	public static final int item145 = 2131492897;

	/**
	 * The resource identifier.
	 */
	public static final int item146 = 2131492900;

	/**
	 * The resource identifier.
	 */
	public static final int item147 = 2131492875;

	/**
	 * The resource identifier.
	 */
	public static final int item148 = 2131492904;

	/**
	 * The resource identifier.
	 */
	public static final int item149 = 2131492880;

	/**
	 * The resource identifier.
	 */
	public static final int item150 = 2131492918;

	/**
	 * The resource identifier.
	 */
	public static final int item151 = 2131493031;

	/**
	 * The resource identifier.
	 */
	public static final int item152 = 2131492905;

	/**
	 * The resource identifier.
	 */
	public static final int item153 = 2131492938;

	/**
	 * The resource identifier.
	 */
	public static final int item154 = 2131492921;

	/**
	 * The resource identifier.
	 */
	public static final int item155 = 2131492916;

	/**
	 * The resource identifier.
	 */
	public static final int item156 = 2131492936;

	/**
	 * The resource identifier.
	 */
	public static final int item157 = 2131492917;

	/**
	 * The resource identifier.
	 */
	public static final int item158 = 2131492920;

	/**
	 * The resource identifier.
	 */
	public static final int item159 = 2131492955;

	/**
	 * The resource identifier.
	 */
	public static final int item160 = 2131493034;

	/**
	 * The resource identifier.
	 */
	public static final int item161 = 2131492957;

	/**
	 * The resource identifier.
	 */
	public static final int item162 = 2131492956;

	/**
	 * The resource identifier.
	 */
	public static final int item163 = 2131492994;

	/**
	 * The resource identifier.
	 */
	public static final int item164 = 2131492903;

	/**
	 * The resource identifier.
	 */
	public static final int item165 = 2131492937;

	/**
	 * The resource identifier.
	 */
	public static final int item166 = 2131492953;

	/**
	 * The resource identifier.
	 */
	public static final int item167 = 2131492992;

	/**
	 * The resource identifier.
	 */
	public static final int item168 = 2131492976;

	/**
	 * The resource identifier.
	 */
	public static final int item169 = 2131492943;

	/**
	 * The resource identifier.
	 */
	public static final int item170 = 2131492985;

	/**
	 * The resource identifier.
	 */
	public static final int item171 = 2131492982;

	/**
	 * The resource identifier.
	 */
	public static final int item172 = 2131492948;

	/**
	 * The resource identifier.
	 */
	public static final int item173 = 2131492996;

	/**
	 * The resource identifier.
	 */
	public static final int item174 = 2131492942;

	/**
	 * The resource identifier.
	 */
	public static final int item175 = 2131492989;

	/**
	 * The resource identifier.
	 */
	public static final int item176 = 2131492947;

	/**
	 * The resource identifier.
	 */
	public static final int item177 = 2131492912;

	/**
	 * The resource identifier.
	 */
	public static final int item178 = 2131492932;

	/**
	 * The resource identifier.
	 */
	public static final int item179 = 2131492951;

	/**
	 * The resource identifier.
	 */
	public static final int item180 = 2131493016;

	/**
	 * The resource identifier.
	 */
	public static final int item181 = 2131492952;

	/**
	 * The resource identifier.
	 */
	public static final int item182 = 2131492914;

	/**
	 * The resource identifier.
	 */
	public static final int item183 = 2131492933;

	/**
	 * The resource identifier.
	 */
	public static final int item184 = 2131492919;

	/**
	 * The resource identifier.
	 */
	public static final int item185 = 2131493035;

}
