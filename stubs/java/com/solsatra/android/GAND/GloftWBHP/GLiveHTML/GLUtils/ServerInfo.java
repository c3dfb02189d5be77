package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab.GLOFTHelper;

/**
 * Stand-in for the billing service's item data, which is not rebuilt here: a name made from the
 * item id, one price, the billing method last chosen (HTTP until one is) and a short terms text.
 * Its purchases answer unpaid (see XPlayer).
 */
public class ServerInfo
{
	private String mBillingMethod = GLOFTHelper.HTTP_BILLING;

	/**
	 * Every attribute of item id is the name "Item " + id.
	 */
	public String getItemAttribute(String id, String attr)
	{
		return "Item " + id;
	}

	public String getItemPriceFmt()
	{
		return "0.99";
	}

	/**
	 * The billing method last recorded by setBillingMethod.
	 */
	public String getBillingType()
	{
		return mBillingMethod;
	}

	public boolean setBillingMethod(String method)
	{
		mBillingMethod = method;
		return true;
	}

	public String getTNCString()
	{
		return "You will be charged <currency><price> for this item.";
	}
}
