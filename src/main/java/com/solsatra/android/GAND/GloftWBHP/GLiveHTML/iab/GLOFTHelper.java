/*
 * Drives an in-app purchase through dialogs and a billing request. showDialog posts a
 * DialogRunnable to the UI thread, which builds the dialog for a numbered step; its buttons either
 * start a transaction or pack a result into a Bundle and pass it by reflection to a static method.
 * Every ProcessTransaction method first stores its item in mCurrentId. requestPurchase then sends
 * through the shared XPlayer, polls until the request is handled and shows dialog 4 or 5. The
 * static fields are shared by all instances, and each new helper replaces the player and device.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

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

	/**
	 * Read by GetInstance and by getStringFormated(int, ...), which reaches the activity through
	 * it, so it must be set before that overload runs.
	 */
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

	/**
	 * The constructor replaces the static mDevice and mXPlayer, so requestPurchase and the SMS
	 * sends of every helper use the objects made by the newest one.
	 */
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

	/**
	 * Reads InAppBilling's current item, which can differ from mCurrentId and from a dialog's own
	 * id.
	 */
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

	/**
	 * String.replace swaps every occurrence of token, so "{ITEM} for {PRICE}" with "{ITEM}" and
	 * "Sword" becomes "Sword for {PRICE}". A null value throws NullPointerException from replace.
	 */
	static String getStringFormated(String text, String token, String value)
	{
		return text.replace(token, value);
	}

	/**
	 * Shows dialog idx (see DialogRunnable) for item id on the UI thread.
	 */
	void showDialog(int idx, String id)
	{
		// Posting to the UI thread lets worker threads such as the ones in requestPurchase show
		// results; the dialog is built only when the runnable runs.
		mActivity.runOnUiThread(new DialogRunnable(this, id, idx));
	}

	/**
	 * One-button dialog; listener answers the button.
	 */
	Dialog createDialog(int titleRes, int msgRes, DialogInterface.OnClickListener listener, boolean cancelable, boolean cancelOnTouchOutside)
	{
		// The result dialogs pass false for cancelable, so the OK button and its listener are the
		// only way to close them.
		AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle(titleRes).setMessage(msgRes).setPositiveButton(android.R.string.ok, listener).setCancelable(cancelable).create();
		// The builder cannot set this, so it is set on the created dialog.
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
		// The choice rests only on titleRes: the card confirmation title picks the card listener,
		// and every other title goes by the server's billing type.
		DialogInterface.OnClickListener yesListener = titleRes == R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_TITLE ? new CreditCardClickListener(this) : new BillingTypeConfirmListener(this);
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
		// A null listener makes OK just close the dialog, and the builder's default leaves it
		// cancelable, so this dialog reports nothing.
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
		// Reset to 0 so it matches row 0, which setSingleChoiceItems checks first.
		mBillingSelection = 0;
		// Row order is 0 for the account's card, 1 for a new card and 2 for BOKU; the OK listener
		// gets the same array.
		CharSequence[] items = { mActivity.getString(R.string.IAB_PURCHASE_ITEM_ACCOUNT), mActivity.getString(R.string.IAB_PURCHASE_ITEM_ADD_NEW_CREDIT_CARD), BOKU_STRING };
		new AlertDialog.Builder(mActivity).setSingleChoiceItems(items, 0, new BillingSelectionListener(this)).setPositiveButton(android.R.string.ok, new BillingMethodClickListener(this, items)).setNegativeButton(android.R.string.cancel, new CancelBundleClickListener(this)).setOnCancelListener(new BillingCancelListener(this)).show();
	}

	void ProcessTransactionBOKU(final String id)
	{
		mCurrentId = id;
		// requestPurchase blocks until the request is handled, so it runs off the UI thread; the
		// item id is also the request.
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
		// Runs on the caller's thread and blocks it; BillingTypeConfirmListener calls this from
		// its own worker thread.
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
		// The statics are copied before the thread starts, so a later setWAPID or purchase cannot
		// change what this request sends or which item its result dialog shows.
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
		// Polls every 50 ms with no time limit. An interrupt during sleep is caught and the
		// polling goes on.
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
		// An error code of 0 is success and gives dialog 4; any other code gives the failure
		// dialog 5.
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
		// Each part gets a new SMS object. Only a failure shows a dialog here; a successful send
		// shows nothing.
		SMS sms = new SMS(mDevice);
		sms.SendPurchaseMessage(id, part);
		if (sms.isFail())
		{
			showDialog(5, id);
		}
	}

	/**
	 * Builds and shows the dialog for step idx on the UI thread. The message field holds the text
	 * built for the confirmation steps.
	 */
	static class DialogRunnable
		implements Runnable
	{
		String message;
		final GLOFTHelper helper;
		final String id;
		final int idx;

		DialogRunnable(GLOFTHelper helper, String id, int idx)
		{
			this.helper = helper;
			this.id = id;
			this.idx = idx;
		}

		@Override
		public void run()
		{
			try
			{
				Dialog dialog = null;
				CancelBundleNestedClickListener okListener = new CancelBundleNestedClickListener(this);
				FailureListener failListener = new FailureListener(this);
				SuccessListener successListener = new SuccessListener(this);
				PendingListener pendingListener = new PendingListener(this);
				PendingSuccessListener pendingSuccessListener = new PendingSuccessListener(this);
				new SendSMS1Listener(this);
				new SendSMS2Listener(this);
				new SavedItemSuccessListener(this);
				// Steps 3, 8 and any number not listed below reach default and show no dialog.
				switch (this.idx)
				{
				case 1: 
					dialog = this.helper.createDialog(R.string.IAB_NETWORK_ERROR_TITLE, R.string.IAB_NETWORK_ERROR, okListener, false, false);
					break;
				case 2: 
					// Builds the confirmation text in two passes: "{ITEM}" becomes the item's name
					// attribute and then "{PRICE}" becomes the formatted price.
					this.message = GLOFTHelper.getStringFormated(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_HTTP_WAP, "{ITEM}", this.helper.mServerInfo.getItemAttribute(this.id, "name"));
					this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.mServerInfo.getItemPriceFmt());
					// okListener is the No button; Yes goes to BillingTypeConfirmListener because
					// this title is not the card title.
					dialog = this.helper.createYESNODialog(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_HTTP_WAP_TITLE, this.message, okListener, false);
					break;
				case 4: 
					dialog = this.helper.createDialog(R.string.IAB_PURCHASE_ITEM_SUCCESS_TITLE, R.string.IAB_PURCHASE_ITEM_SUCCESS, successListener, false, false);
					break;
				case 5: 
					// Cannot be cancelled, so leaving it always runs failListener, which reports
					// status 2.
					dialog = this.helper.createPurchaseFailDialog(R.string.IAB_PURCHASE_ITEM_FAILURE_TITLE, R.string.IAB_PURCHASE_ITEM_FAILURE, failListener);
					break;
				case 6: 
					dialog = this.helper.createDialogSUCCESS(R.string.IAB_PURCHASE_ITEM_SUCCESS_PENDING_TITLE, R.string.IAB_PURCHASE_ITEM_SUCCESS_PENDING, pendingSuccessListener);
					break;
				case 7: 
					this.message = GLOFTHelper.getStringFormated(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_LAYOUT, "{ITEM}", this.helper.mServerInfo.getItemAttribute(this.id, "name"));
					this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.mServerInfo.getItemPriceFmt());
					// The card title makes createYESNODialog use CreditCardClickListener for Yes.
					dialog = this.helper.createYESNODialog(R.string.IAB_PURCHASE_ITEM_CONFIRMATION_CC_TITLE, this.message, okListener, false);
					break;
				case 9: 
					// This dialog's id goes to pendingListener through this runnable, not through
					// createPendingDialog.
					dialog = this.helper.createPendingDialog(R.string.IAB_PURCHASE_ITEM_PURCHASE_PENDING_TITLE, R.string.IAB_PURCHASE_ITEM_PURCHASE_PENDING, pendingListener, this.id);
					break;
				case 10: 
				{
					// The inner call deletes every "<currency>" from the server's terms text, then
					// the outer call puts the formatted price in place of "<price>".
					String tncText = GLOFTHelper.getStringFormated(GLOFTHelper.getStringFormated(this.helper.mServerInfo.getTNCString(), "<currency>", ""), "<price>", this.helper.mServerInfo.getItemPriceFmt());
					dialog = this.helper.createTnCDialog(R.string.IAB_SKB_TCS, tncText);
					break;
				}
				case 11: 
					dialog = this.helper.createValidateWapDialog();
					break;
				default: 
					break;
				}
				// Step numbers without a case leave dialog null, so nothing is shown. Any
				// exception while building or showing ends the run without a dialog.
				if (dialog != null) {
					dialog.show();
				}
			}
			catch (Exception e) {}
		}

		/**
		 * The four result listeners send the same bundle and differ only in the int under a(0, 35)
		 * and the source of the first item id: failure 2, success 0, pending 3 and pending success
		 * 0.
		 */
		static class FailureListener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			FailureListener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.a(0, 34), 2);
				// The fields are optional: a null string is stored as a null byte array. getBytes
				// uses the platform's default charset.
				bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
				bundle.putInt(InAppBilling.a(0, 36), 1);
				bundle.putInt(InAppBilling.a(0, 35), 2);
				try
				{
					// Looks up by name a class and its static method that takes one Bundle, and
					// invokes it with a null target. If the class or method is missing or the call
					// throws, the exception is swallowed and nothing is reported.
					Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
					return;
				}
				catch (Exception e) {}
			}
		}

		static class SuccessListener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			SuccessListener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.a(0, 34), 2);
				bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
				bundle.putInt(InAppBilling.a(0, 36), 1);
				bundle.putInt(InAppBilling.a(0, 35), 0);
				try
				{
					Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
					return;
				}
				catch (Exception e) {}
			}
		}

		static class PendingListener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			PendingListener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.a(0, 34), 2);
				// Pending results report the item this dialog was shown for, where failure and
				// success report GetItemId().
				bundle.putByteArray(InAppBilling.a(0, 38), this.outer.id != null ? this.outer.id.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
				bundle.putInt(InAppBilling.a(0, 36), 1);
				bundle.putInt(InAppBilling.a(0, 35), 3);
				try
				{
					Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
					return;
				}
				catch (Exception e) {}
			}
		}

		static class PendingSuccessListener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			PendingSuccessListener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.a(0, 34), 2);
				bundle.putByteArray(InAppBilling.a(0, 38), this.outer.id != null ? this.outer.id.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
				bundle.putInt(InAppBilling.a(0, 36), 1);
				bundle.putInt(InAppBilling.a(0, 35), 0);
				try
				{
					Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
					return;
				}
				catch (Exception e) {}
			}
		}

		static class SendSMS1Listener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			SendSMS1Listener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				this.outer.helper.SendUMP_SMS1(this.outer.id);
			}
		}

		static class SendSMS2Listener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			SendSMS2Listener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				this.outer.helper.SendUMP_SMS2(this.outer.id);
			}
		}

		static class SavedItemSuccessListener
			implements DialogInterface.OnClickListener
		{
			final DialogRunnable outer;

			SavedItemSuccessListener(DialogRunnable outer)
			{
				this.outer = outer;
			}

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The last item is saved as 7 and the billing state cleared before the bundle is
				// built; the bundle then reads mCharRegion and mCharId from InAppBilling.
				InAppBilling.saveLastItem(7);
				InAppBilling.clear();
				Bundle bundle = new Bundle();
				bundle.putInt(InAppBilling.a(0, 34), 2);
				bundle.putByteArray(InAppBilling.a(0, 38), this.outer.id != null ? this.outer.id.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
				bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
				bundle.putInt(InAppBilling.a(0, 36), 1);
				bundle.putInt(InAppBilling.a(0, 35), 0);
				try
				{
					Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
					return;
				}
				catch (Exception e) {}
			}
		}
	}

	static class BillingTypeConfirmListener
		implements DialogInterface.OnClickListener
	{
		final GLOFTHelper helper;

		BillingTypeConfirmListener(GLOFTHelper helper)
		{
			this.helper = helper;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			// The branch runs on a new thread because each of these transactions can block while
			// requestPurchase polls.
			new Thread(new Runnable()
			{
				public void run()
				{
					// Billing types are tried as http, wap, then sms; "cc", "boku" and any other
					// type start nothing. The item is InAppBilling.mItemID, not the confirmed
					// dialog's id.
					if (helper.mServerInfo.getBillingType().equals(helper.HTTP_BILLING)) {
						helper.ProcessTransactionHTTP(InAppBilling.mItemID);
					} else if (helper.mServerInfo.getBillingType().equals(helper.WAP_BILLING)) {
						helper.ProcessTransactionWAP(InAppBilling.mItemID);
					} else if (helper.mServerInfo.getBillingType().equals(helper.SMS_BILLING)) {
						helper.ProcessTransactionSMS(InAppBilling.mItemID);
					}
				}
			}).start();
		}
	}

	/**
	 * Reports the int 1 under a(0, 35) for GetItemId() and mCurrentId when its dialog is
	 * cancelled, with the same keys and reflective call as the result listeners.
	 */
	static class CancelReportListener
		implements DialogInterface.OnCancelListener
	{
		final GLOFTHelper helper;

		CancelReportListener(GLOFTHelper helper)
		{
			this.helper = helper;
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
			Bundle bundle = new Bundle();
			bundle.putInt(InAppBilling.a(0, 34), 2);
			bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
			bundle.putInt(InAppBilling.a(0, 36), 1);
			bundle.putInt(InAppBilling.a(0, 35), 1);
			try
			{
				Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
				return;
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Cancel handler: reports status 1 for GetItemId(), the same bundle CancelReportListener sends.
	 */
	static class SecondCancelReportListener
		implements DialogInterface.OnCancelListener
	{
		final GLOFTHelper helper;

		SecondCancelReportListener(GLOFTHelper helper)
		{
			this.helper = helper;
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
			Bundle bundle = new Bundle();
			bundle.putInt(InAppBilling.a(0, 34), 2);
			bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
			bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
			bundle.putInt(InAppBilling.a(0, 36), 1);
			bundle.putInt(InAppBilling.a(0, 35), 1);
			try
			{
				Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
				return;
			}
			catch (Exception e) {}
		}
	}

	static class ThreadClickListener
		implements DialogInterface.OnClickListener
	{
		final GLOFTHelper helper;

		ThreadClickListener(GLOFTHelper helper)
		{
			this.helper = helper;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			new Thread(new Runnable()
			{
				public void run() {}
			}).start();
		}
	}

	static class SecondThreadClickListener
		implements DialogInterface.OnClickListener
	{
		final GLOFTHelper helper;

		SecondThreadClickListener(GLOFTHelper helper)
		{
			this.helper = helper;
		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			new Thread(new Runnable()
			{
				public void run() {}
			}).start();
		}
	}
}
