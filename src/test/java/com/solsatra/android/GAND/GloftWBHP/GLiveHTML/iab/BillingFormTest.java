/*
 * Checks UserInfo's form validation one field at a time: from a form that passes, each case breaks
 * a single field, checks that field's own check and isValidFormInfo, then restores it.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the card and account screens check their forms by. */
@RunWith(RobolectricTestRunner.class)
public class BillingFormTest
{
	@Test
	public void formRulesAskForAnEmailAPasswordAndACard()
	{
		UserInfo form = new UserInfo();
		form.email = "ann@example.com";
		form.password = "secret";
		form.cardNumber = "4111111111111111";
		form.cardExpiryMonth = "1";
		form.cardExpiryYear = "40";
		assertTrue(form.isValidFormInfo());

		form.email = "ann@example";
		assertFalse(form.isValidEmail());
		assertFalse(form.isValidFormInfo());
		form.email = "ann@example.com";

		// The shortest accepted password has six characters: 5 fails, 6 passes.
		form.password = "12345";
		assertFalse(form.isValidPassword());
		assertFalse(form.isValidFormInfo());
		form.password = "123456";
		assertTrue(form.isValidPassword());

		// Too short, the passing number with only its final digit changed, and the passing number
		// with spaces all fail.
		for (String card : new String[] { "00", "4111111111111112", "4111 1111 1111 1111" })
		{
			form.cardNumber = card;
			assertFalse(card, form.isValidCreditCard());
		}
		form.cardNumber = "5500000000000004";
		assertTrue(form.isValidCreditCard());
		// Month 13 fails, and so does the four-digit year 2040, while the two-digit 40 passes.
		for (String[] expiry : new String[][] { { "13", "40" }, { "12", "2040" } })
		{
			form.cardExpiryMonth = expiry[0];
			form.cardExpiryYear = expiry[1];
			assertFalse(expiry[0] + "/" + expiry[1], form.isValidCreditCard());
			assertFalse(form.isValidFormInfo());
		}
	}
}
