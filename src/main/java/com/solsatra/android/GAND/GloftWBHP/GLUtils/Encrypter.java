package com.solsatra.android.GAND.GloftWBHP.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible URL-safe encoding: UTF-8 bytes as URL-safe Base64 without padding or line breaks,
 * so the result has no spaces and decrypt(crypt(s)) gives s back.
 */
public class Encrypter
{
	private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

	public static String crypt(String s)
	{
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), FLAGS);
	}

	public static String decrypt(String s)
	{
		return new String(Base64.decode(s, FLAGS), StandardCharsets.UTF_8);
	}
}
