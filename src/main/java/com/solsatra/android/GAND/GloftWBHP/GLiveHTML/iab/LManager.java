package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.Context;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;

/**
 * The user's payment choices: the payment type is kept in the preferences, the request for a new
 * card for the purchase in progress.
 */
public class LManager
{
	static final String PREFS_NAME = "LManagerPrefs";
	static final String KEY_PAYMENT_TYPE = "UserPaymentType";

	/** True once the user asked to enter a new card. */
	boolean mAddNewCreditCard;

	public void AddNewCreditCard()
	{
		mAddNewCreditCard = true;
	}

	public void SaveUserPaymentType(int type)
	{
		SUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_PAYMENT_TYPE, type).commit();
	}
}
