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
	/** Server data of the billing flow, GLOFTHelper's. */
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
		InAppBilling.mItemID = getIntent().getStringExtra("item_id");
		mServerInfo = GLOFTHelper.GetInstance().mServerInfo;
		setState(12);
	}

	/**
	 * Enters a state: 8 login screen, 12 create-account screen, 50 close. 7 (new account with
	 * card), 24 (single-bill card purchase), 26 (login and buy), 31 (login retry) and 33 (password
	 * request) send their request to the billing service; see request.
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
		case 33:
			request(state);
			break;

		case 50:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends the request of state, with the form data in mUserInfo, to the billing service on a
	 * worker thread and shows the screen its answer leads to: paid, GLOFTHelper's success dialog,
	 * which reports the purchase, and the screens close; a password sent, the login; an e-mail
	 * whose account pays, an expired card or a wrong login, their screens; otherwise the
	 * transaction-failed screen. A flow closed meanwhile drops the answer.
	 */
	private void request(final int state)
	{
		final UserInfo info = mUserInfo;
		new Thread(new Runnable() {

			public void run()
			{
				XPlayer player = GLOFTHelper.mXPlayer;
				if(state == 33)
					player.sendForgotPasswordRequest(info.email);
				else
					player.sendCCPurchaseRequest(InAppBilling.mItemID, info.email, state == 24 ? null : info.password, state == 26 || state == 31 ? null : info.cardNumber, info.cardExpiryMonth, info.cardExpiryYear);
				while(!(state == 33 ? player.handleForgotPasswordRequest() : player.handlePurchaseRequest()) && mState != 50)
				{
					try
					{
						Thread.sleep(50L);
					}
					catch(Exception exception) { }
				}
				final int code = XPlayer.getLastErrorCode();
				runOnUiThread(new Runnable() {

					public void run()
					{
						if(mState == 50)
							return;
						switch(code)
						{
						case 0:
							if(state == 33)
							{
								setState(8);
								break;
							}
							GLOFTHelper.GetInstance().showDialog(4, InAppBilling.mItemID);
							setState(50);
							break;

						case XPlayer.ERROR_EMAIL_EXISTS:
							goToLayout(R.layout.iab_layout_create_new_account_email_exists);
							break;

						case XPlayer.ERROR_CARD_EXPIRED:
							goToLayout(R.layout.iab_layout_credit_card_expired);
							break;

						case XPlayer.ERROR_WRONG_LOGIN:
							goToLayout(R.layout.iab_layout_login_wrong_email_password);
							break;

						default:
							goToLayout(R.layout.iab_layout_cc_transaction_failed);
							break;
						}
					}

				});
			}

		}).start();
	}

	/**
	 * Shows a layout, wires its buttons to the one ButtonClickListener and fills its fields from
	 * mUserInfo. An e-mail field with the status icon beside it gets the e-mail check, which only
	 * a focus change the player makes runs: the replaced screen's field loses its listener first.
	 */
	void goToLayout(int layoutRes)
	{
		mPrevLayout = mCurrentLayout;
		mCurrentLayout = layoutRes;
		View oldEmail = findViewById(R.id.iab_et_email);
		if(oldEmail != null)
			oldEmail.setOnFocusChangeListener(null);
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
		if(tcs != null)
			tcs.setText(GLOFTHelper.getStringFormated(GLOFTHelper.getStringFormated(mServerInfo.getTNCString(), "<currency>", ""), "<price>", mServerInfo.getItemPriceFmt()));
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

	/**
	 * Marks the form wrong: the create-account and login screens give way to their wrong-data
	 * screens, which keep the entered values.
	 */
	void ShowIncorrectFormData()
	{
		if(mCurrentLayout == R.layout.iab_layout_create_new_account)
			goToLayout(R.layout.iab_layout_create_new_account_wrong_data);
		else
		if(mCurrentLayout == R.layout.iab_layout_login)
			goToLayout(R.layout.iab_layout_login_wrong_email_password);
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
