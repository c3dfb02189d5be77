package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the billing service's requests, which is not rebuilt here. Every request is
 * answered at once, so each handle... method returns true. Purchases answer unpaid: no
 * premium-SMS token, and every purchase that gets as far as a charge ends in ERROR_NOT_PAID.
 * The service keeps the accounts the card screens open (e-mail, password and the card's expiry),
 * which the e-mail check, the login and the card purchases answer from.
 */
public class XPlayer
{
	/** Error code of an unpaid purchase or a refused token. */
	public static final int ERROR_NOT_PAID = -1;
	/** The e-mail has an account whose card pays. */
	public static final int ERROR_EMAIL_EXISTS = 1;
	/** The card, or the card of the e-mail's account, has expired. */
	public static final int ERROR_CARD_EXPIRED = 2;
	/** No account with this e-mail and password. */
	public static final int ERROR_WRONG_LOGIN = 3;

	/** E-mail to { password, card expiry month, card expiry year }. */
	private static final Map<String, String[]> sAccounts = new ConcurrentHashMap<String, String[]>();
	/** Answer to the last request of each thread, so that requests sent at once keep theirs. */
	private static final ThreadLocal<Integer> sLastErrorCode = new ThreadLocal<Integer>();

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

	public static int getLastErrorCode()
	{
		return sLastErrorCode.get();
	}

	/**
	 * The premium-SMS token or purchase result; the stand-in gives none.
	 */
	public static String getLastErrorCodeString()
	{
		return "";
	}

	private static void answer(int code)
	{
		sLastErrorCode.set(code);
	}

	/**
	 * True when the card's expiry month (MM) and year (YY) lie before this month.
	 */
	private static boolean expired(String month, String year)
	{
		Calendar now = Calendar.getInstance();
		return (2000 + Integer.parseInt(year)) * 12 + Integer.parseInt(month) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
	}

	/**
	 * 0: no account has the e-mail; ERROR_EMAIL_EXISTS: an account has it; ERROR_CARD_EXPIRED:
	 * an account has it whose card expired, so a new card is to be added to it.
	 */
	public void sendEmailExistRequest(String email)
	{
		String[] account = sAccounts.get(email);
		answer(account == null ? 0 : expired(account[1], account[2]) ? ERROR_CARD_EXPIRED : ERROR_EMAIL_EXISTS);
	}

	public boolean handleEmailExistRequest()
	{
		return true;
	}

	public void sendPSMSTokenRequest(String id)
	{
		answer(ERROR_NOT_PAID);
	}

	public boolean handlePSMSTokenRequest()
	{
		return true;
	}

	public void sendPSMSPurchaseRequest(String id, String token)
	{
		answer(ERROR_NOT_PAID);
	}

	public boolean handlePSMSPurchaseRequest()
	{
		return true;
	}

	/**
	 * Purchase of request (an item id, or a WAP purchase id to validate) by billingType.
	 */
	public void sendPurchaseRequest(String billingType, String request)
	{
		answer(ERROR_NOT_PAID);
	}

	/**
	 * Answers sendPurchaseRequest and sendCCPurchaseRequest.
	 */
	public boolean handlePurchaseRequest()
	{
		return true;
	}

	/**
	 * Card purchase of item for email. With a password and a card it opens the account, or gives
	 * the new card to an account whose card expired (ERROR_EMAIL_EXISTS for an account whose card
	 * pays); with a card alone it is a single bill; with a password alone (number null) the
	 * account's card pays, once the password matches.
	 */
	public void sendCCPurchaseRequest(String item, String email, String password, String number, String month, String year)
	{
		String[] account = sAccounts.get(email);
		if (number == null)
		{
			if (account == null || !account[0].equals(password))
			{
				answer(ERROR_WRONG_LOGIN);
				return;
			}
		}
		else if (password != null && account != null && !expired(account[1], account[2]))
		{
			answer(ERROR_EMAIL_EXISTS);
			return;
		}
		else
		{
			account = new String[] { password, month, year };
			if (password != null)
				sAccounts.put(email, account);
		}
		answer(expired(account[1], account[2]) ? ERROR_CARD_EXPIRED : ERROR_NOT_PAID);
	}

	/**
	 * 0: the password of email's account is sent to it; ERROR_WRONG_LOGIN: no account has it.
	 */
	public void sendForgotPasswordRequest(String email)
	{
		answer(sAccounts.containsKey(email) ? 0 : ERROR_WRONG_LOGIN);
	}

	public boolean handleForgotPasswordRequest()
	{
		return true;
	}

	/**
	 * Result text of a confirmed purchase: 0 and 1 bought, 2 pending.
	 */
	public String GetResultValue(int index)
	{
		return "result" + index;
	}
}
