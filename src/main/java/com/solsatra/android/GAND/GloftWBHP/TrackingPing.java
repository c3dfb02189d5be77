package com.solsatra.android.GAND.GloftWBHP;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one GET and reads only the status code, which forces the request out; the body is ignored.
 * Any failure is printed and dropped.
 */
final class TrackingPing implements Runnable
{
	public final void run()
	{
		try
		{
			String s = Game.buildURL(Game.AdUrl);
			s += "&IGPcode=WBHP";
			s += "&enc=1";
			s += "&check=2";
			URL url = new URL(s);
			HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
			// Caps only the connect phase at 1.5 s.
			httpurlconnection.setConnectTimeout(1500);
			httpurlconnection.setRequestMethod("GET");
			httpurlconnection.setRequestProperty("Connection", "close");
			httpurlconnection.getResponseCode();
			httpurlconnection.disconnect();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
