/*
 * Checks the requests Game builds for the ad server. onLaunchGame's hdloading ping must carry
 * game, IGPcode, enc, check, lg and device fields, and NetIsEnable and canReach must report 1 and
 * true while the server runs, 0 and false after it stops. buildURL must turn phone values with
 * spaces, empty or null into query values without spaces. GameLauncher.launch runs once per class
 * through the launched flag, and ping polls the server's recorded requests.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The launch ping and the reachability check against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PromoPingTest
{
	/**
	 * Set after the first launch so later tests skip GameLauncher.launch.
	 */
	private static boolean launched;

	private static void launch() throws Exception
	{
		if (!launched)
			GameLauncher.launch();
		launched = true;
	}

	private static String ping(StandInServer server) throws InterruptedException
	{
		// Polls up to 100 times with 50 ms sleeps, about 5 s, since the ping may arrive after
		// onLaunchGame returns; returns the path and query after the host and space, or null if no
		// ping came.
		for (int i = 0; i < 100; i++)
		{
			for (String request : server.requests())
				if (request.startsWith("ads.example /redir/hdloading.php?"))
					return request.substring(request.indexOf(' ') + 1);
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void launchPingAndReachability() throws Exception
	{
		launch();
		StandInServer server = StandInServer.start();
		try
		{
			Game.onLaunchGame();
			// The recorded path and query are put back behind a scheme and host so Uri can read
			// the query parameters.
			Uri ping = Uri.parse("http://ads.example" + ping(server));
			assertEquals("WBHP", ping.getQueryParameter("game"));
			assertEquals("WBHP", ping.getQueryParameter("IGPcode"));
			assertEquals("1", ping.getQueryParameter("enc"));
			assertEquals("2", ping.getQueryParameter("check"));
			assertEquals(Locale.getDefault().getLanguage(), ping.getQueryParameter("lg"));
			// device is the manufacturer and model joined by an underscore with every space
			// removed.
			assertEquals((Build.MANUFACTURER + "_" + Build.MODEL).replace(" ", ""), ping.getQueryParameter("device"));

			assertEquals(1, Game.NetIsEnable());
			assertTrue(Game.canReach());
		}
		finally
		{
			server.stop();
		}
		// With the server stopped both checks report the network as unreachable.
		assertEquals(0, Game.NetIsEnable());
		assertFalse(Game.canReach());
	}

	@Test
	public void buildURLFillsThePhonesValuesWithoutSpaces() throws Exception
	{
		launch();
		// A device id with a space comes back without it: "35 1234" gives "351234".
		shadowOf(Game.sm_telephonyManager).setDeviceId("35 1234");
		shadowOf(Game.sm_telephonyManager).setLine1Number("");
		// A null ANDROID_ID appears as the text "null" in the URL.
		Settings.Secure.putString(Game.instance.getContentResolver(), Settings.Secure.ANDROID_ID, null);

		Uri url = Uri.parse(Game.buildURL(Game.AdUrl));
		assertEquals("351234", url.getQueryParameter("udid"));
		// An empty line number is sent as "00", and so is a null one below.
		assertEquals("00", url.getQueryParameter("line_number"));
		assertEquals("null", url.getQueryParameter("androidid"));
		assertEquals("2.1", url.getQueryParameter("ver"));
		assertEquals("110", url.getQueryParameter("g_ver"));
		assertEquals(Build.VERSION.RELEASE.replace(" ", ""), url.getQueryParameter("f"));
		assertEquals(Locale.getDefault().getCountry(), url.getQueryParameter("country"));
		// No space or # may appear anywhere in the URL, since either would break the query.
		assertFalse(url.toString(), url.toString().contains("#") || url.toString().contains(" "));

		shadowOf(Game.sm_telephonyManager).setLine1Number(null);
		assertEquals("00", Uri.parse(Game.buildURL(Game.AdUrl)).getQueryParameter("line_number"));
	}
}
