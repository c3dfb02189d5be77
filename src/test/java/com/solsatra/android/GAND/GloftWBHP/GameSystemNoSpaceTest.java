/*
 * Checks that returning to Game with too little free storage shows the no-space dialog in the
 * device locale, and that its OK button exits the process. ExitTrap is installed as the security
 * manager only around the click, turning System.exit into a SecurityException the test catches,
 * while its empty checkPermission lets every other check pass.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import java.security.Permission;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

/** The free-space check at start and Exit, which ends the process. */
@RunWith(RobolectricTestRunner.class)
public class GameSystemNoSpaceTest
{
	/** Stops System.exit, so the test sees the exit instead of ending with it. */
	static final class ExitTrap extends SecurityManager
	{
		@Override
		public void checkPermission(Permission permission)
		{
		}

		@Override
		public void checkExit(int status)
		{
			// The status goes into the message so the test can assert the exit code.
			throw new SecurityException("exit " + status);
		}
	}

	/** The user comes back to the game with 1 MB free, the phone in French. */
	@Test
	public void tooLittleSpaceShowsTheMessageInThePhoneLanguageAndOkExits() throws Exception
	{
		ActivityController<Activity> game = GameLauncher.launch();
		Locale saved = Locale.getDefault();
		// The locale is changed only across the lifecycle calls that run the check, then restored
		// for later tests.
		Locale.setDefault(Locale.FRANCE);
		// With ShadowStatFs's 4096-byte blocks, 256 available blocks make the 1 MB the game must
		// judge too little.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 256, 256);
		// Going through restart and resume is what makes the game check free space again.
		game.pause().stop().restart().resume();
		Locale.setDefault(saved);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.get().getString(R.string.NOMORESPACE_FR), shadowOf(dialog).getMessage().toString());
		assertEquals(game.get().getString(R.string.NOMORESPACE_BTN_OK_FR), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		System.setSecurityManager(new ExitTrap());
		try
		{
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Reached only if the click returned without calling System.exit.
			fail("OK did not exit");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			// Removed even on failure so the trap never outlives this test.
			System.setSecurityManager(null);
		}
		// Before exiting, the OK handler moved the task to the back and cleared Game.instance.
		assertTrue(shadowOf(game.get()).isTaskMovedToBack());
		assertNull(Game.instance);
	}
}
