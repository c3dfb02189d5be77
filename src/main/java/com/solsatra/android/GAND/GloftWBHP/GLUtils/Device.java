package com.solsatra.android.GAND.GloftWBHP.GLUtils;

import android.net.Uri;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.ServerInfo;
import com.solsatra.android.GAND.GloftWBHP.Game;

/**
 * The device's identity as the game and the billing screens send it.
 */
public class Device
{
	public Device()
	{
	}

	public Device(ServerInfo info)
	{
	}

	/**
	 * The device ID's bytes, used when no key resource or DRM key can be read.
	 */
	public static byte[] getDefaultBytes()
	{
		return getDeviceId().getBytes();
	}

	/**
	 * The platform's default HTTP user agent.
	 */
	public static String getUserAgent()
	{
		return System.getProperty("http.agent");
	}

	/**
	 * The phone's device ID (IMEI), or "0" when the phone gives none.
	 */
	public static String getDeviceId()
	{
		String id = Game.getIMEI();
		return id == null ? "0" : id;
	}

	/**
	 * Percent-encodes a value for a URL query; null gives "".
	 */
	public static String ValidateStringforURL(String s)
	{
		return s == null ? "" : Uri.encode(s);
	}
}
