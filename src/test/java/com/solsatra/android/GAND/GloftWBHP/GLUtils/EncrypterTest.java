package com.solsatra.android.GAND.GloftWBHP.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Encrypter's rule, which the promo page, its click redirects and the stand-in server share. */
public class EncrypterTest
{
	@Test
	public void cryptGivesUrlSafeTextThatDecryptsBack()
	{
		for (String text : new String[] {"", "a", "ab", "from=WBHP&lg=EN&d=maker_Model X/1+2?", "?>?>~~", "\u00e9\u65e5\u672c \ud83d\ude00"})
		{
			String sealed = Encrypter.crypt(text);
			assertTrue(sealed, sealed.matches("[A-Za-z0-9_-]*"));
			assertEquals(text, Encrypter.decrypt(sealed));
		}
	}
}
