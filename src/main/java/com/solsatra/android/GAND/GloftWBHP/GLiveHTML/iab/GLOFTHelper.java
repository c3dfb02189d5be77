package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.ServerInfo;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftWBHP.R;

/**
 * Runs one purchase: shows the billing dialogs on the activity given to InAppBilling.init and
 * starts the transaction for the chosen way of paying.
 */
public class GLOFTHelper
{
	/** Billing types, as ServerInfo.getBillingType names them. */
	public static final String CC_BILLING = "cc";
	public static final String BOKU_BILLING = "boku";
	public static final String HTTP_BILLING = "http";
	public static final String SMS_BILLING = "sms";
	public static final String WAP_BILLING = "wap";
	/** Label of the BOKU row in the payment-method list. */
	public static final String BOKU_STRING = "BOKU";

	static GLOFTHelper mInstance;
	/** Item of the transaction in progress. */
	static String mCurrentId;
	/** Id of the WAP purchase to validate. */
	static String mWAPID;
	static XPlayer mXPlayer;
	static Device mDevice;

	final Activity mActivity;
	ServerInfo mServerInfo;
	/** Row picked in the payment-method list. */
	int mBillingSelection;

	GLOFTHelper(Activity activity)
	{
		mActivity = activity;
		mServerInfo = new ServerInfo();
		mDevice = new Device(mServerInfo);
		mXPlayer = new XPlayer(mDevice);
	}

	static GLOFTHelper GetInstance()
	{
		return mInstance;
	}

	static String GetItemId()
	{
		return InAppBilling.mItemID;
	}

	int GetBillingSelection()
	{
		return mBillingSelection;
	}

	static void setWAPID(String id)
	{
		mWAPID = id;
	}

	/**
	 * The string resource resId with token replaced by value.
	 */
	static String getStringFormated(int resId, String token, String value)
	{
		return getStringFormated(mInstance.mActivity.getString(resId), token, value);
	}

	static String getStringFormated(String text, String token, String value)
	{
		return text.replace(token, value);
	}

	/**
	 * Shows dialog idx (see GLOFTHelper$4) for item id on the UI thread.
	 */
	void showDialog(int idx, String id)
	{
		mActivity.runOnUiThread(new GLOFTHelper$4(this, id, idx));
	}

	/**
	 * One-button dialog; listener answers the button.
	 */
	Dialog createDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener, boolean cancelable, boolean cancelOnTouchOutside)
	{
		AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle(titleRes).setMessage(msgRes).setPositiveButton(android.R.string.ok, listener).setCancelable(cancelable).create();
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	/**
	 * Purchase confirmation. Yes runs the card transaction on the card confirmation and the
	 * transaction for the server's billing type on any other; noListener answers No; cancelling
	 * reports a cancelled purchase.
	 */
	Dialog createYESNODialog(int titleRes, String msg, DialogInterface.OnClickListener noListener, boolean cancelable)
	{
		DialogInterface.OnClickListener yesListener = titleRes == R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_TITLE ? new CreditCardClickListener(this) : new GLOFTHelper$5(this);
		return new AlertDialog.Builder(mActivity).setTitle(titleRes).setMessage(msg).setPositiveButton(android.R.string.yes, yesListener).setNegativeButton(android.R.string.no, noListener).setCancelable(cancelable).setOnCancelListener(new ItemCancelListener(this)).create();
	}

	Dialog createPurchaseFailDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener)
	{
		return createDialog(titleRes, msgRes, listener, false, false);
	}

	Dialog createDialogSUCCESS(int titleRes, int msgRes, DialogInterface.OnClickListener listener)
	{
		return createDialog(titleRes, msgRes, listener, false, false);
	}

	/**
	 * The listener already holds the item id.
	 */
	Dialog createPendingDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener, String id)
	{
		return createDialog(titleRes, msgRes, listener, false, false);
	}

	Dialog createTnCDialog(int titleRes, String text)
	{
		return new AlertDialog.Builder(mActivity).setTitle(titleRes).setMessage(text).setPositiveButton(android.R.string.ok, null).create();
	}

	/**
	 * Asks whether the WAP purchase is done: OK validates it, Cancel or cancelling reports a
	 * cancelled purchase.
	 */
	Dialog createValidateWapDialog()
	{
		return new AlertDialog.Builder(mActivity).setTitle(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_HTTP_WAP_TITLE).setMessage(R.string.IAB_PURCHASE_ITEM_PURCHASE_PENDING).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which)
			{
				ValidateWAPPurchase();
			}

		}).setNegativeButton(android.R.string.cancel, new CancelBundleDefaultClickListener(this)).setOnCancelListener(new ProcessCancelListener(this)).create();
	}

	/**
	 * Card purchase: the card screens of InAppBillingActivity for item id.
	 */
	void ProcessTransactionCC(String id)
	{
		mCurrentId = id;
		Intent intent = new Intent(mActivity, InAppBillingActivity.class);
		intent.putExtra("item_id", id);
		mActivity.startActivity(intent);
	}

	/**
	 * Card purchase by a user who paid by card before: the list of ways to pay (the account's card,
	 * a new card, BOKU); its OK goes on to the chosen transaction.
	 */
	void ProcessTransactionCCPreviousPurchase(String id)
	{
		mCurrentId = id;
		mBillingSelection = 0;
		CharSequence[] items = { mActivity.getString(R.string.IAB_PURCHASE_ITEM_ACCOUNT), mActivity.getString(R.string.IAB_PURCHASE_ITEM_ADD_NEW_CREDIT_CARD), BOKU_STRING };
		new AlertDialog.Builder(mActivity).setSingleChoiceItems(items, 0, new BillingSelectionListener(this)).setPositiveButton(android.R.string.ok, new BillingMethodClickListener(this, items)).setNegativeButton(android.R.string.cancel, new CancelBundleClickListener(this)).setOnCancelListener(new BillingCancelListener(this)).show();
	}

	void ProcessTransactionBOKU(final String id)
	{
		mCurrentId = id;
		new Thread(new Runnable() {

			public void run()
			{
				requestPurchase(BOKU_BILLING, id, id);
			}

		}).start();
	}

	void ProcessTransactionHTTP(String id)
	{
		mCurrentId = id;
		requestPurchase(HTTP_BILLING, id, id);
	}

	void ProcessTransactionWAP(String id)
	{
		mCurrentId = id;
		requestPurchase(WAP_BILLING, id, id);
	}

	/**
	 * Premium-SMS purchase, on a worker thread.
	 */
	void ProcessTransactionSMS(String id)
	{
		mCurrentId = id;
		new Thread(new PurchaseTokenRunnable(this, id)).start();
	}

	/**
	 * Asks the billing service whether the WAP purchase set by setWAPID is paid.
	 */
	void ValidateWAPPurchase()
	{
		final String wapId = mWAPID;
		final String id = mCurrentId;
		new Thread(new Runnable() {

			public void run()
			{
				requestPurchase(WAP_BILLING, wapId, id);
			}

		}).start();
	}

	/**
	 * Sends the purchase request of billingType to the billing service, waits for its answer and
	 * shows success (dialog 4) or failure (dialog 5) for item id.
	 */
	private void requestPurchase(String billingType, String request, String id)
	{
		mXPlayer.sendPurchaseRequest(billingType, request);
		while (!mXPlayer.handlePurchaseRequest())
		{
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e)
			{
			}
		}
		showDialog(XPlayer.getLastErrorCode() == 0 ? 4 : 5, id);
	}

	/**
	 * First premium SMS of a two-message purchase of item id.
	 */
	void SendUMP_SMS1(String id)
	{
		sendPurchaseSMS(id, "1");
	}

	/**
	 * Second premium SMS of a two-message purchase of item id.
	 */
	void SendUMP_SMS2(String id)
	{
		sendPurchaseSMS(id, "2");
	}

	/**
	 * Sends message part of the purchase of item id; a failed send shows the failure dialog.
	 */
	private void sendPurchaseSMS(String id, String part)
	{
		SMS sms = new SMS(mDevice);
		sms.SendPurchaseMessage(id, part);
		if (sms.isFail())
		{
			showDialog(5, id);
		}
	}
}
