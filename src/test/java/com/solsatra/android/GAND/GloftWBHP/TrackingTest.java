/*
 * Checks that Game.initTracking, after a launch, sends exactly one hdloading request to the
 * server. The request must list game, country, language, device, platform version, udid, IGPcode,
 * enc and check in a fixed order.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest
{
	/** The engine's initTracking reports the launch once, with the device's data. */
	@Test
	public void launchIsReportedOnceToTheTrackingServer() throws Exception
	{
		StandInServer server = StandInServer.start();
		try
		{
			GameLauncher.launch();
			Game.initTracking();
			List<String> pings = new ArrayList<String>();
			// The loop always runs the full 5 s, rebuilding the list from the recorded requests on
			// each pass, so a second ping sent late is still counted.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100))
			{
				pings.clear();
				for (String request : server.requests())
					if (request.startsWith("ads.example /redir/hdloading.php?"))
						pings.add(request);
			}
			// The failure message lists every recorded request, showing what was sent instead.
			assertEquals(server.requests().toString(), 1, pings.size());
			String ping = pings.get(0);
			String device = (Build.MANUFACTURER + "_" + Build.MODEL).replace(" ", "");
			// The contains checks use fixed substrings, so the fields must come in exactly this
			// order.
			assertTrue(ping, ping.contains("?game=WBHP&country=" + Locale.getDefault().getCountry() + "&lg=" + Locale.getDefault().getLanguage()));
			assertTrue(ping, ping.contains("&device=" + device + "&f=" + Build.VERSION.RELEASE + "&udid="));
			assertTrue(ping, ping.endsWith("&IGPcode=WBHP&enc=1&check=2"));
		}
		finally
		{
			server.stop();
		}
	}
}
