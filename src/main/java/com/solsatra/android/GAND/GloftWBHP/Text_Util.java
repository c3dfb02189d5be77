/*
 * Holds one public static array of eleven localized loading labels, starting with LOADING.
 */
package com.solsatra.android.GAND.GloftWBHP;

public class Text_Util
{


	public static String[] loadingMessages = new String[]{"LOADING", "CHARGEMENT", "L\u00c4DT", "CARICAMENTO", "CARGANDO","\u8f7d\u5165\u4e2d","\u30ed\u30fc\u30c9\u4e2d","\ubd88\ub7ec\uc624\ub294 \uc911","CARREGANDO","\u0417\u0410\u0413\u0420\u0423\u0417\u041a\u0410","\u8f09\u5165\u4e2d"};


}
