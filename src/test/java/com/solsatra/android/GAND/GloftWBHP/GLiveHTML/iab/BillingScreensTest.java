/*
 * Walks InAppBillingActivity's screens for a card purchase of "sword" started from an open hub.
 * After each button it checks which layout is shown and which number mState holds. @Before
 * launches the game, opens the hub and calls openScreens, which asks GLOFTHelper for a card
 * transaction and builds the activity from the intent that starts. Tests type into the form
 * fields, click the current layout's buttons and wait for mCurrentLayout to change. Accounts
 * opened early in a test are met again later in the same test, so the steps' order matters.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import static com.solsatra.android.GAND.GloftWBHP.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftWBHP.Game;
import com.solsatra.android.GAND.GloftWBHP.GameLauncher;
import com.solsatra.android.GAND.GloftWBHP.R;

/**
 * The card and account screens, opened from the hub as a card purchase opens them; the billing
 * service's stand-in answers every charge unpaid and keeps the accounts the screens open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingScreensTest.Keyboard.class)
public class BillingScreensTest
{
	/** Keeps the window the keyboard was last hidden for: the platform hides it only for the window it serves. */
	@Implements(InputMethodManager.class)
	public static class Keyboard extends ShadowInputMethodManager
	{
		/**
		 * Static so the test can read the token after the screens hid the keyboard; it is not
		 * reset between tests.
		 */
		static IBinder hiddenFor;

		@Implementation
		protected boolean hideSoftInputFromWindow(IBinder windowToken, int flags, ResultReceiver resultReceiver)
		{
			hiddenFor = windowToken;
			// Calling through keeps the base shadow's keyboard state, which isSoftInputVisible
			// reads later.
			return super.hideSoftInputFromWindow(windowToken, flags, resultReceiver);
		}
	}

	private Activity hub;
	private InAppBillingActivity screens;

	/** Each test on a newly launched game whose hub is open. */
	@Before
	public void openHub() throws Exception
	{
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		Activity game = GameLauncher.launch().get();
		Game.launchGLLive("GGI_TEST", "", 0);
		// Builds the hub from the launch intent so that GLOFTHelper works on the hub, as the first
		// test asserts.
		hub = Robolectric.buildActivity(GLLiveActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		openScreens();
	}

	/** The screens a card purchase opens. */
	private void openScreens()
	{
		GLOFTHelper.GetInstance().ProcessTransactionCC("sword");
		Intent card;
		do
			card = shadowOf(hub).getNextStartedActivity(); // past what the hub itself started
		while (!card.hasExtra("item_id"));
		screens = Robolectric.buildActivity(InAppBillingActivity.class, card).setup().get();
	}

	private void click(int button)
	{
		screens.findViewById(button).performClick();
		// Click handlers may post to the main looper; idling runs that work before the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(int field, String text)
	{
		((EditText) screens.findViewById(field)).setText(text);
	}

	private void fill(String email, String password, String card, String month, String year)
	{
		type(R.id.iab_et_email, email);
		type(R.id.iab_et_password, password);
		type(R.id.iab_et_card_number, card);
		type(R.id.iab_et_card_expiry_month, month);
		type(R.id.iab_et_card_expiry_year, year);
	}

	private void shows(int layout, int state) throws InterruptedException
	{
		waitFor(() -> screens.mCurrentLayout == layout);
		// Waits for the layout, then checks the state at once, so the state must already be set
		// when the layout changes.
		assertEquals(state, screens.mState);
	}

	private static boolean shown(View view)
	{
		return view.getVisibility() == View.VISIBLE;
	}

	@Test
	public void createAccountScreensGoOnToTheirStatesAndEndUnpaid() throws Exception
	{
		assertSame(hub, GLOFTHelper.GetInstance().mActivity);
		assertEquals("sword", InAppBilling.mItemID);
		// A new card purchase opens on the create-account layout.
		shows(R.layout.iab_layout_create_new_account, 12);

		fill("ann@example.net", "secret1", "4111111111111112", "12", "40");
		click(R.id.bt_ly_create_new_account_buy_now);
		// A card number whose final digit differs from a passing one brings the wrong-data layout
		// and keeps the typed input.
		shows(R.layout.iab_layout_create_new_account_wrong_data, 12);
		assertTrue(shown(screens.findViewById(R.id.iab_tv_incorrect_data)));
		assertEquals("ann@example.net", ((EditText) screens.findViewById(R.id.iab_et_email)).getText().toString());

		click(R.id.bt_ly_create_new_account_wrong_data_tcs);
		shows(R.layout.iab_layout_tcs, 12);
		assertEquals("You will be charged 0.99 for this item.", ((TextView) screens.findViewById(R.id.iab_tv_tcs)).getText().toString());
		click(R.id.bt_ly_tcs_back);
		// Back from the terms returns to the wrong-data layout, not the plain one.
		shows(R.layout.iab_layout_create_new_account_wrong_data, 12);

		// The e-mail typed last keeps the focus; the new screen takes it, and that runs no e-mail check.
		type(R.id.iab_et_card_number, "4111111111111111");
		type(R.id.iab_et_email, "ann@example.com");
		assertTrue(screens.findViewById(R.id.iab_et_email).requestFocus());
		click(R.id.bt_ly_create_new_account_wrong_data_buy_now);
		shows(R.layout.iab_layout_cc_transaction_failed, 7);
		assertFalse(screens.isValidatingEmail);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// The half-second wait and idle show that nothing pending moves the screen off the failed
		// layout.
		assertEquals(R.layout.iab_layout_cc_transaction_failed, screens.mCurrentLayout);
		click(R.id.bt_ly_cc_transaction_failed_yes);
		shows(R.layout.iab_layout_create_new_account, 12);

		// The account is open now, so opening it again is refused.
		click(R.id.bt_ly_create_new_account_buy_now);
		// A second create with the same e-mail is refused, now that the account exists.
		shows(R.layout.iab_layout_create_new_account_email_exists, 7);
		click(R.id.bt_ly_create_new_account_email_exists_create_account);
		shows(R.layout.iab_layout_create_new_account, 12);
		click(R.id.bt_ly_create_new_account_buy_now);
		shows(R.layout.iab_layout_create_new_account_email_exists, 7);
		click(R.id.bt_ly_create_new_account_email_exists_login);
		shows(R.layout.iab_layout_login, 8);
		click(R.id.bt_ly_login_back);
		// Back from login returns to the create layout.
		shows(R.layout.iab_layout_create_new_account, 12);
		click(R.id.bt_ly_create_new_account_login);
		shows(R.layout.iab_layout_login, 8);

		type(R.id.iab_et_password, "secret1");
		click(R.id.bt_ly_login_buy_now);
		// Logging in with the account's password reaches the charge, which is again answered
		// unpaid, now in state 26.
		shows(R.layout.iab_layout_cc_transaction_failed, 26);
		click(R.id.bt_ly_cc_transaction_failed_no);
		assertTrue(screens.isFinishing());
		Dialog cancelled = ShadowDialog.getLatestDialog();
		assertTrue(cancelled instanceof CustomizeDialog);
		assertTrue(cancelled.isShowing());
		cancelled.cancel();
		// No finishes the screens and leaves a CustomizeDialog showing, which cancel hides.
		assertFalse(cancelled.isShowing());
	}

	@Test
	public void loginScreensGoOnToTheirStates() throws Exception
	{
		// An account opened with a card that has expired: the service asks for a new card.
		fill("eve@example.com", "secret1", "4111111111111111", "01", "20");
		click(R.id.bt_ly_create_new_account_buy_now);
		// An expiry of 01/20 makes the service ask for a new card; back from there goes to login.
		shows(R.layout.iab_layout_credit_card_expired, 7);
		click(R.id.bt_ly_credit_card_expired_back);
		shows(R.layout.iab_layout_login, 8);

		type(R.id.iab_et_email, "eve@");
		click(R.id.bt_ly_login_buy_now);
		shows(R.layout.iab_layout_login_wrong_email_password, 8);
		// "eve@" fails the e-mail rule, so the flag shows without any service call.
		assertTrue(shown(screens.findViewById(R.id.iab_tv_incorrect_data)));
		type(R.id.iab_et_email, "eve@example.com");
		type(R.id.iab_et_password, "wrong11");
		View asked = screens.findViewById(R.id.bt_ly_login_wrong_email_password_buy_now);
		click(R.id.bt_ly_login_wrong_email_password_buy_now);
		// The layout keeps its id, so only a newly inflated button shows the service has answered.
		waitFor(() -> screens.findViewById(R.id.bt_ly_login_wrong_email_password_buy_now) != asked);
		shows(R.layout.iab_layout_login_wrong_email_password, 31);
		// A wrong password from the service changes the state but hides the local incorrect-data
		// text.
		assertFalse(shown(screens.findViewById(R.id.iab_tv_incorrect_data)));

		click(R.id.bt_ly_login_wrong_email_password_forgot_password);
		shows(R.layout.iab_layout_forgot_password, 31);
		// performClick without idling catches the request in flight: state 33, the progress bar
		// shown and all four buttons hidden.
		screens.findViewById(R.id.bt_ly_forgot_password_ok).performClick();
		assertEquals(33, screens.mState);
		assertTrue(shown(screens.findViewById(R.id.ProgressBarFP)));
		for (int button : new int[] { R.id.bt_ly_forgot_password_ok, R.id.bt_ly_forgot_password_back, R.id.bt_ly_forgot_password_tcs, R.id.bt_ly_forgot_password_exit })
			assertEquals(View.INVISIBLE, screens.findViewById(button).getVisibility());
		// Once answered, the flow returns to login.
		shows(R.layout.iab_layout_login, 8);

		type(R.id.iab_et_password, "secret1");
		click(R.id.bt_ly_login_buy_now);
		shows(R.layout.iab_layout_credit_card_expired, 26);
		screens.m_bIsSingleBill = true;
		type(R.id.iab_et_card_number, "4111");
		click(R.id.bt_ly_credit_card_expired_buy_now);
		// A single bill with a short card number is flagged locally.
		assertTrue(shown(screens.findViewById(R.id.iab_tv_incorrect_data)));
		type(R.id.iab_et_card_number, "4111111111111111");
		type(R.id.iab_et_card_expiry_month, "12");
		type(R.id.iab_et_card_expiry_year, "40");
		click(R.id.bt_ly_credit_card_expired_buy_now);
		// A valid new card on a single bill reaches the charge, answered unpaid in state 24.
		shows(R.layout.iab_layout_cc_transaction_failed, 24);

		// A single bill keeps no card: the retry still finds the account's card expired.
		screens.m_bIsSingleBill = false;
		click(R.id.bt_ly_cc_transaction_failed_yes);
		shows(R.layout.iab_layout_credit_card_expired, 26);
		click(R.id.bt_ly_credit_card_expired_buy_now);
		// Without the single bill the new card is kept, and the charge fails in state 7.
		shows(R.layout.iab_layout_cc_transaction_failed, 7);
		View failed = screens.findViewById(R.id.bt_ly_cc_transaction_failed_yes);
		click(R.id.bt_ly_cc_transaction_failed_yes);
		waitFor(() -> screens.findViewById(R.id.bt_ly_cc_transaction_failed_yes) != failed); // the same screen again
		shows(R.layout.iab_layout_cc_transaction_failed, 26);
		click(R.id.bt_ly_cc_transaction_failed_yes);
		// Retrying after state 26 ends on e-mail exists, whose exit finishes the screens.
		shows(R.layout.iab_layout_create_new_account_email_exists, 7);
		click(R.id.bt_ly_create_new_account_email_exists_exit);
		assertTrue(screens.isFinishing());
	}

	@Test
	public void emailCheckAnswersFreeNewCardOrExisting() throws Exception
	{
		// Two accounts opened through the screens: one whose card expired, one whose card pays.
		fill("old@example.com", "secret1", "4111111111111111", "01", "20");
		click(R.id.bt_ly_create_new_account_buy_now);
		shows(R.layout.iab_layout_credit_card_expired, 7);
		openScreens();
		fill("kim@example.com", "secret1", "4111111111111111", "12", "40");
		click(R.id.bt_ly_create_new_account_buy_now);
		// Waits for any change of layout, since this test needs only the account, not the result.
		waitFor(() -> screens.mCurrentLayout != R.layout.iab_layout_create_new_account);
		openScreens();

		EditText email = screens.findViewById(R.id.iab_et_email);
		email.setText("new@example.com");
		email.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		// The icon hides while the check runs and shows again with its answer.
		assertFalse(shown(screens.ivEmailIcon));
		waitFor(() -> shown(screens.ivEmailIcon));
		assertEquals(R.drawable.iab_mail_icon_ok, shadowOf(screens.ivEmailIcon.getDrawable()).getCreatedFromResId());
		// A free e-mail gets the OK icon and asks for no new card.
		assertFalse(screens.addNewCCToUser);

		email.setText("old@example.com");
		email.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(shown(screens.ivEmailIcon));
		waitFor(() -> shown(screens.ivEmailIcon));
		assertTrue(screens.addNewCCToUser);
		// An existing account with an expired card sets addNewCCToUser but stays on the create
		// layout in state 12.
		assertEquals(12, screens.mState);

		InputMethodManager keyboard = (InputMethodManager) screens.getSystemService(Context.INPUT_METHOD_SERVICE);
		email.setText("kim@example.com");
		email.requestFocus();
		keyboard.showSoftInput(email, 0);
		// Moving the focus off the e-mail field starts the check; an existing account with a
		// working card switches to login.
		screens.findViewById(R.id.iab_et_password).requestFocus();
		shows(R.layout.iab_layout_login, 8);
		assertTrue(screens.userAlreadyExist);
		assertEquals("kim@example.com", ((EditText) screens.findViewById(R.id.iab_et_email)).getText().toString());
		assertNotNull(Keyboard.hiddenFor);
		// The keyboard must be hidden for the screens' own window token, the window it was shown
		// for.
		assertSame(screens.getWindow().getDecorView().getWindowToken(), Keyboard.hiddenFor);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
