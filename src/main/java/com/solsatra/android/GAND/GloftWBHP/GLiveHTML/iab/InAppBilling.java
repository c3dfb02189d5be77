package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Activity;

/**
 * Entry of the billing flow: the item being bought and the string table the result bundles take
 * their keys from.
 */
public class InAppBilling
{
	/** Item being bought. */
	static String mItemID;
	static String mCharRegion;
	static String mCharId;
	/** Last item saved by saveLastItem; clear() leaves it. */
	static int mLastItem;

	/**
	 * Entry (table, index) of the string table. The first commit hides the table, so the entry is a
	 * stable key made from the two numbers.
	 */
	static String a(int table, int index)
	{
		return getString(table, index);
	}

	/**
	 * Same lookup as a(int, int).
	 */
	static String getString(int table, int index)
	{
		return "iab_" + table + "_" + index;
	}

	static void saveLastItem(int item)
	{
		mLastItem = item;
	}

	/**
	 * Forgets the item and the character it is bought for.
	 */
	static void clear()
	{
		mItemID = null;
		mCharRegion = null;
		mCharId = null;
	}

	/**
	 * Builds the helper that shows the billing dialogs on this activity.
	 */
	public static void init(Activity activity)
	{
		GLOFTHelper.mInstance = new GLOFTHelper(activity);
	}
}
