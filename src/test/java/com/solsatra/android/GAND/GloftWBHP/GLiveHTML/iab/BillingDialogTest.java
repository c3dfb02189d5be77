/*
 * Checks GLOFTHelper's numbered purchase dialogs and its card, phone-bill, payment-list and SMS
 * paths on the game activity it was given at launch. One game and helper are kept in static fields
 * across tests. @Before resets ShadowAlertDialog, so each test sees only the dialogs it caused.
 * Each confirmation path except the card one is expected to end on "Purchase Failed" with
 * mCurrentId set to the item.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.solsatra.android.GAND.GloftWBHP.GameLauncher.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.solsatra.android.GAND.GloftWBHP.GameLauncher;

/**
 * GLOFTHelper's dialogs and transactions, on the game that InAppBilling.init gave them. The first
 * test launches the game, so only it reads what the game starts; the payment list changes the
 * server's billing type, so it comes after the test that needs the server's own.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BillingDialogTest
{
	private static Activity game;
	private static GLOFTHelper helper;

	@Before
	public void launchGame() throws Exception
	{
		if (game == null)
		{
			game = GameLauncher.launch().get();
			helper = GLOFTHelper.GetInstance();
		}
		// Without the reset, getLatestAlertDialog could return a dialog from an earlier test.
		ShadowAlertDialog.reset();
	}

	/** The latest dialog once it shows the given title. */
	private static AlertDialog shown(String title) throws InterruptedException
	{
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog)
	{
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void dialogByIndexShowsItsTextAndItsButtonsGoOn() throws Exception
	{
		assertSame(game, helper.mActivity);
		InAppBilling.mItemID = "sword";

		helper.showDialog(3, "sword");
		shadowOf(Looper.getMainLooper()).idle();
		// Index 3 shows no alert dialog even after the main looper has run.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		helper.showDialog(10, "sword");
		assertEquals("You will be charged 0.99 for this item.", message(shown("Terms and Conditions")));

		// Drains the intents started at launch, so the next one read is the one this confirm
		// starts.
		while (shadowOf(game).getNextStartedActivity() != null)
			; // the installer the launch started
		helper.showDialog(7, "sword");
		AlertDialog confirm = shown("Confirm Purchase");
		assertEquals("Do you want to buy Item sword for 0.99 with your credit card?", message(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent screens = shadowOf(game).getNextStartedActivity();
		assertEquals(InAppBillingActivity.class.getName(), screens.getComponent().getClassName());
		// Accepting the card confirm starts InAppBillingActivity with the item in item_id.
		assertEquals("sword", screens.getStringExtra("item_id"));
		assertEquals("sword", GLOFTHelper.mCurrentId);
	}

	@Test
	public void httpConfirmationRunsTheServersBillingTypeAndEndsUnpaid() throws Exception
	{
		InAppBilling.mItemID = "shield";
		helper.showDialog(2, "shield");
		AlertDialog confirm = shown("Confirm Purchase");
		// Index 2 asks to charge the phone bill instead of a card.
		assertEquals("Do you want to buy Item shield for 0.99? The amount will be charged to your phone bill.", message(confirm));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog failed = shown("Purchase Failed");
		assertEquals("Your purchase could not be completed. Please try again later.", message(failed));
		assertEquals("shield", GLOFTHelper.mCurrentId);
	}

	@Test
	public void paymentListOfAPlayerWhoPaidBeforeLeadsToTheChosenTransaction() throws Exception
	{
		InAppBilling.mItemID = "bow";
		// Runs on the test thread; the list offers three entries, and clicking index 2 sets the
		// billing selection to 2.
		new CcPreviousPurchaseRunnable(helper).run();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, list.getListView().getCount());
		shadowOf(list).clickOnItem(2);
		assertEquals(2, helper.GetBillingSelection());
		list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shown("Purchase Failed");
		assertEquals("bow", GLOFTHelper.mCurrentId);
	}

	@Test
	public void premiumSmsRetriesTheTokenThreeTimesThenFails() throws Exception
	{
		long start = System.currentTimeMillis();
		helper.ProcessTransactionSMS("gem");
		shown("Purchase Failed");
		long took = System.currentTimeMillis() - start;
		// Only elapsed time shows the retries happened; six seconds is the least this test
		// accepts.
		assertTrue("took " + took, took >= 6000);
		assertEquals("gem", GLOFTHelper.mCurrentId);
	}
}
