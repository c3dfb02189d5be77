/*
 * Checks that when the stored SD folder path names a plain file, launching the game ends with an
 * exit instead of going on. The exit must surface as a SecurityException with the message "exit
 * 0", the process must be killed, and neither the installer nor the game may be marked done, with
 * no data folder made under that file.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Process;

import com.solsatra.android.GAND.GloftWBHP.installer.GameInstaller;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class InstallerFailureTest
{
	/** An SD folder that is a plain file leaves no room for the data folder: the game exits. */
	@Test
	public void gameExitsWhenTheDataFolderCannotBeMade() throws Exception
	{
		File notAFolder = File.createTempFile("sdfolder", ".txt");
		// Written under the SDFolder key before launch so the game reads it as its storage root;
		// commit writes synchronously, so the value is in place before GameLauncher.launch runs.
		RuntimeEnvironment.getApplication().getSharedPreferences(Game.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("SDFolder", notAFolder.getPath()).commit();
		// ExitTrap is expected to turn the game's exit into the SecurityException caught below, so
		// the test JVM keeps running; the finally block removes it so later code can exit
		// normally.
		System.setSecurityManager(new GameSystemNoSpaceTest.ExitTrap());
		try
		{
			GameLauncher.launch();
			fail("the game went on");
		}
		catch (SecurityException e)
		{
			assertEquals("exit 0", e.getMessage());
		}
		finally
		{
			System.setSecurityManager(null);
		}
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(GameInstaller.installDone);
		assertFalse(Game.initialized);
		// A plain file has no children, so the data folder path under it must not exist after the
		// failed launch.
		assertFalse(new File(notAFolder, Game.SD_FOLDER).exists());
	}
}
