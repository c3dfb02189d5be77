/*
 * Groups eleven three-letter language code strings and ten named integers, 0 through 9, as package
 * constants; nothing here ties a code to an index.
 */
package com.solsatra.android.GAND.GloftWBHP;

public final class LanguageConstants {
	static final String frenchCode = "fra";
	static final String germanCode = "deu";
	static final String italianCode = "ita";
	static final String spanishCode = "spa";
	static final String japaneseCode = "jpn";
	static final String englishCode = "eng";
	static final String brazilianCode = "bra";
	static final String portugueseCode = "por";
	static final String koreanCode = "kor";
	static final String chineseCode = "zho";
	static final String russianCode = "rus";
	static final int index0 = 0;
	static final int index1 = 1;
	static final int index2 = 2;
	static final int index3 = 3;
	static final int index4 = 4;
	static final int index5 = 5;
	static final int index6 = 6;
	static final int index7 = 7;
	static final int index8 = 8;
	static final int index9 = 9;
	
}
