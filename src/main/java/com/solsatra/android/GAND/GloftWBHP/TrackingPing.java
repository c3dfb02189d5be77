/*
 * Sends one fire-and-forget GET to Game.AdUrl, built through Game.buildURL with fixed query
 * parameters appended, and reads only the response code; any failure, including the 1500 ms
 * connect timeout, is just printed.
 */
package com.solsatra.android.GAND.GloftWBHP;

import java.net.HttpURLConnection;
import java.net.URL;

final class TrackingPing implements Runnable
{
	public final void run()
	{
		try
		{
			String pingUrl = Game.buildURL(Game.AdUrl);
			pingUrl += "&IGPcode=WBHP";
			pingUrl += "&enc=1";
			pingUrl += "&check=2";
			URL url = new URL(pingUrl);
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(1500);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close");
			connection.getResponseCode();
			connection.disconnect();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
