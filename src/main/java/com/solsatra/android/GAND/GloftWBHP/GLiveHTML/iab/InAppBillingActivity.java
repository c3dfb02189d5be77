package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.ServerInfo;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftWBHP.R;

/**
 * Card and account screens of the billing flow. GLOFTHelper.ProcessTransactionCC starts it with
 * the item id in the "item_id" extra. Each screen is one iab_layout_* layout; its buttons go to
 * ButtonClickListener, which moves the flow on through setState.
 */
public class InAppBillingActivity extends Activity
{
	/** Server data of the billing flow; taken from GLOFTHelper when onCreate finds it unset. */
	static ServerInfo mServerInfo;

	/** Current state; CheckEmailExistRunnable reads it on its worker thread. */
	volatile int mState;
	int mPrevState;
	int mCurrentLayout;
	int mPrevLayout;
	UserInfo mUserInfo = new UserInfo();
	boolean m_bIsSingleBill;

	/** Last address the e-mail check answered for, and whether a check is running. */
	String mCheckedEmail;
	boolean isValidatingEmail;
	ImageView ivEmailIcon;
	boolean addNewCCToUser;
	boolean userAlreadyExist;

	String mWAPPurchaseID;
	ButtonClickListener mButtonClickListener = new ButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String itemId = getIntent().getStringExtra("item_id");
		if(itemId != null)
			InAppBilling.mItemID = itemId;
		if(mServerInfo == null)
			mServerInfo = GLOFTHelper.GetInstance().mServerInfo;
		setState(12);
	}

	/**
	 * Enters a state: 8 login screen, 12 create-account screen, 50 close. 7 (new account with
	 * card), 24 (single-bill card purchase), 26 (login and buy) and 31 (login retry) send the card
	 * purchase. 33 (password request) needs a request that XPlayer does not offer, so it cannot
	 * reach the billing service and ends on the transaction-failed screen, as an unpaid purchase
	 * does; that screen's retry returns to mPrevState.
	 */
	void setState(int state)
	{
		mPrevState = mState;
		mState = state;
		switch(state)
		{
		case 8:
			goToLayout(R.layout.iab_layout_login);
			break;

		case 12:
			goToLayout(R.layout.iab_layout_create_new_account);
			break;

		case 7:
		case 24:
		case 26:
		case 31:
			requestPurchase();
			break;

		case 33:
			goToLayout(R.layout.iab_layout_cc_transaction_failed);
			break;

		case 50:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends the card purchase of InAppBilling.mItemID to the billing service on a worker thread.
	 * Paid: GLOFTHelper's success dialog, which reports the purchase, and the screens close.
	 * Otherwise the transaction-failed screen. A flow closed meanwhile drops the answer.
	 */
	void requestPurchase()
	{
		new Thread(new Runnable() {

			public void run()
			{
				GLOFTHelper.mXPlayer.sendPurchaseRequest(GLOFTHelper.CC_BILLING, InAppBilling.mItemID);
				while(!GLOFTHelper.mXPlayer.handlePurchaseRequest() && mState != 50)
				{
					try
					{
						Thread.sleep(50L);
					}
					catch(Exception exception) { }
				}
				if(mState == 50)
					return;
				final boolean paid = XPlayer.getLastErrorCode() == 0;
				runOnUiThread(new Runnable() {

					public void run()
					{
						if(paid)
						{
							GLOFTHelper.GetInstance().showDialog(4, InAppBilling.mItemID);
							setState(50);
						}
						else
							goToLayout(R.layout.iab_layout_cc_transaction_failed);
					}

				});
			}

		}).start();
	}

	/**
	 * Shows a layout, wires its buttons to the one ButtonClickListener and fills its fields from
	 * mUserInfo. An e-mail field with the status icon beside it gets the e-mail check.
	 */
	void goToLayout(int layoutRes)
	{
		mPrevLayout = mCurrentLayout;
		mCurrentLayout = layoutRes;
		setContentView(layoutRes);
		setButtonListener(findViewById(android.R.id.content));

		setField(R.id.iab_et_email, mUserInfo.email);
		setField(R.id.iab_et_password, mUserInfo.password);
		setField(R.id.iab_et_card_number, mUserInfo.cardNumber);
		setField(R.id.iab_et_card_expiry_month, mUserInfo.cardExpiryMonth);
		setField(R.id.iab_et_card_expiry_year, mUserInfo.cardExpiryYear);

		ImageView icon = (ImageView)findViewById(R.id.iab_iv_email_icon);
		if(icon != null)
		{
			ivEmailIcon = icon;
			EditText email = (EditText)findViewById(R.id.iab_et_email);
			email.setOnEditorActionListener(new EmailEditorActionListener(this));
			email.setOnFocusChangeListener(new EmailFocusChangeListener(this));
		}

		TextView tcs = (TextView)findViewById(R.id.iab_tv_tcs);
		if(tcs != null && mServerInfo != null)
			tcs.setText(mServerInfo.getTNCString());
	}

	private void setButtonListener(View view)
	{
		if(view instanceof Button || view instanceof ImageButton)
			view.setOnClickListener(mButtonClickListener);
		else
		if(view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup)view;
			for(int i = 0; i < group.getChildCount(); i++)
				setButtonListener(group.getChildAt(i));
		}
	}

	private void setField(int viewId, String value)
	{
		EditText field = (EditText)findViewById(viewId);
		if(field != null)
			field.setText(value);
	}

	private String getField(int viewId, String value)
	{
		EditText field = (EditText)findViewById(viewId);
		return field == null ? value : field.getText().toString();
	}

	/**
	 * Back buttons: the account screens go back to creating an account, the card and password
	 * screens to the login.
	 */
	void handleBack(int buttonId)
	{
		switch(buttonId)
		{
		case R.id.bt_ly_create_new_account_email_exists_back:
		case R.id.bt_ly_login_back:
		case R.id.bt_ly_login_wrong_email_password_back:
			setState(12);
			break;

		case R.id.bt_ly_credit_card_expired_back:
		case R.id.bt_ly_forgot_password_back:
			setState(8);
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the fields of the layout on screen (layoutId) into mUserInfo; a field the layout lacks
	 * keeps its value.
	 */
	void SaveFormData(int layoutId)
	{
		mUserInfo.email = getField(R.id.iab_et_email, mUserInfo.email);
		mUserInfo.password = getField(R.id.iab_et_password, mUserInfo.password);
		mUserInfo.cardNumber = getField(R.id.iab_et_card_number, mUserInfo.cardNumber);
		mUserInfo.cardExpiryMonth = getField(R.id.iab_et_card_expiry_month, mUserInfo.cardExpiryMonth);
		mUserInfo.cardExpiryYear = getField(R.id.iab_et_card_expiry_year, mUserInfo.cardExpiryYear);
	}

	void ResetIncorrectDataLabel()
	{
		findViewById(R.id.iab_tv_incorrect_data).setVisibility(View.GONE);
	}

	void ShowIncorrectFormData()
	{
		findViewById(R.id.iab_tv_incorrect_data).setVisibility(View.VISIBLE);
	}

	void setProgressBarVisibility(int viewId, int visibility)
	{
		findViewById(viewId).setVisibility(visibility);
	}

	void setButtonVisibility(int viewId, int visibility)
	{
		findViewById(viewId).setVisibility(visibility);
	}

	/**
	 * Asks the server on a worker thread whether the address has an account, unless it was the
	 * last one answered. The icon of the previous answer is hidden meanwhile.
	 */
	void checkIfEmailExist(String email)
	{
		if(email.equals(mCheckedEmail))
		{
			isValidatingEmail = false;
			return;
		}
		isValidatingEmail = true;
		runOnUiThread(new HideEmailIconRunnable(this));
		new Thread(new CheckEmailExistRunnable(this, email)).start();
	}

	String GetWAPPurchaseID()
	{
		return mWAPPurchaseID;
	}
}
