/*
 * Drives Game and GameInstaller through the lifecycle order a device uses and checks the hand-off
 * between them. Game, set up from the launcher intent, must start the installer for result instead
 * of initialising. The installer is then built from that same intent; it makes the data folder and
 * sets its result, but finishes only after Game is stopped. Delivering the result and restarting
 * Game must leave Game initialised, with its storage path inside the new folder and its layout set
 * as content.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftWBHP.installer.GameInstaller;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class InstallerTest
{
	/**
	 * In a device's order: Game starts the installer and is paused; the installer makes the data
	 * folder and stays on screen until Game is stopped; its result reaches Game, whose next
	 * onStart initialises the game.
	 */
	@Test
	public void installerReadiesTheFolderAndGameInitialisesAfterIt() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		// Every permission the manifest requests is granted up front so no permission request
		// interrupts the launch path.
		shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Gives the data directory a volume of 1 << 20 = 1048576 blocks with 1 << 19 = 524288 of
		// them free and available, half the volume, so free-space checks see room.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
		// Built from the launcher intent as a home-screen launch would be; setup runs create,
		// start and resume.
		ActivityController<Game> game = Robolectric.buildActivity(Game.class, pm.getLaunchIntentForPackage(app.getPackageName())).setup();
		assertFalse(Game.initialized);
		ShadowActivity.IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
		// 100 is the request code Game uses for the installer; the result is later handed back
		// with the same intent.
		assertEquals(100, started.requestCode);
		assertEquals(GameInstaller.class.getName(), started.intent.getComponent().getClassName());

		// Game is paused before the installer comes up, matching the order in which a started
		// activity appears after its caller pauses.
		game.pause();
		ActivityController<GameInstaller> installer = Robolectric.buildActivity(GameInstaller.class, started.intent).setup();
		File folder = new File(Game.getSDFolder(), Game.SD_FOLDER);
		assertTrue(folder.isDirectory());
		assertTrue(GameInstaller.installDone);
		assertEquals(1, shadowOf(installer.get()).getResultCode());
		// The installer has to stay alive with its result set until Game stops.
		assertFalse("finished before Game was stopped", installer.get().isFinishing());

		game.stop();
		// Stopping Game is what lets the installer finish.
		assertTrue(installer.get().isFinishing());
		installer.pause().stop().destroy();
		// Result code 1 matches the code the installer set; Game receives it before its restart.
		shadowOf(game.get()).receiveResult(started.intent, 1, null);
		// restart runs onRestart and onStart, where the game is now expected to initialise, and
		// then resume.
		game.restart().resume();

		assertTrue(Game.initialized);
		// The storage path is the folder path plus a trailing slash, e.g. <sd
		// folder>/<SD_FOLDER>/.
		assertEquals(folder.getPath() + "/", Game.sm_sStoragePath);
		// A ViewGroup as the first child of the content frame shows the game's own layout was
		// installed.
		assertTrue(((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0) instanceof ViewGroup);
	}
}
