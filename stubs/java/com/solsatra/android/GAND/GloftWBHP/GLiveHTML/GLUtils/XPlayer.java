package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the billing service's requests, which is not rebuilt here. Every request is
 * answered at once, so each handle... method returns true after its send... method. Purchases
 * answer unpaid: no premium-SMS token, and every purchase request ends in error
 * ERROR_NOT_PAID. The e-mail check answers from the in-memory set of the service's known
 * e-mails.
 */
public class XPlayer
{
	/** Error code of an unpaid purchase or a refused token. */
	public static final int ERROR_NOT_PAID = -1;
	/** Error code of an e-mail the service knows. */
	public static final int ERROR_EMAIL_EXISTS = 1;

	private static final Set<String> sKnownEmails = Collections.synchronizedSet(new HashSet<String>());
	private static int sLastErrorCode;
	private static String sLastErrorCodeString = "";

	private boolean mAnswered;

	/**
	 * The stand-in needs nothing of the device.
	 */
	public XPlayer(Device device)
	{
	}

	/**
	 * The stand-in needs no game or user id.
	 */
	public static void setGGIUID(String ggi, String uid)
	{
	}

	/**
	 * Adds an account's e-mail to those the service knows.
	 */
	public static void addKnownEmail(String email)
	{
		sKnownEmails.add(email);
	}

	public static int getLastErrorCode()
	{
		return sLastErrorCode;
	}

	public static String getLastErrorCodeString()
	{
		return sLastErrorCodeString;
	}

	private void answer(int code, String text)
	{
		sLastErrorCode = code;
		sLastErrorCodeString = text;
		mAnswered = true;
	}

	/**
	 * Code 0: the e-mail is free; ERROR_EMAIL_EXISTS: an account has it.
	 */
	public void sendEmailExistRequest(String email)
	{
		answer(sKnownEmails.contains(email) ? ERROR_EMAIL_EXISTS : 0, "");
	}

	public boolean handleEmailExistRequest()
	{
		return mAnswered;
	}

	public void sendPSMSTokenRequest(String id)
	{
		answer(ERROR_NOT_PAID, "");
	}

	public boolean handlePSMSTokenRequest()
	{
		return mAnswered;
	}

	public void sendPSMSPurchaseRequest(String id, String token)
	{
		answer(ERROR_NOT_PAID, "");
	}

	public boolean handlePSMSPurchaseRequest()
	{
		return mAnswered;
	}

	/**
	 * Purchase of request (an item id, or a WAP purchase id to validate) by billingType.
	 */
	public void sendPurchaseRequest(String billingType, String request)
	{
		answer(ERROR_NOT_PAID, "");
	}

	public boolean handlePurchaseRequest()
	{
		return mAnswered;
	}

	/**
	 * Result text of a confirmed purchase: 0 and 1 bought, 2 pending.
	 */
	public String GetResultValue(int index)
	{
		return "result" + index;
	}
}
