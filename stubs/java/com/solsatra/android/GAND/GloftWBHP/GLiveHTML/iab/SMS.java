package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;

/**
 * Stand-in for the billing service's premium SMS, which is not rebuilt here: it sends nothing and
 * every message ends failed, so the purchase stays unpaid.
 */
public class SMS
{
	public SMS(Device device)
	{
	}

	public void SendPurchaseMessage(String itemId, String token)
	{
	}

	public boolean isCompleted()
	{
		return true;
	}

	public boolean isFail()
	{
		return true;
	}
}
