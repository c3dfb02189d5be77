package standin;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;

import java.util.Map;

/**
 * Stands in for the hub's server, livewebapp.example: the settings script, the trophy unlock
 * script, the trophy icons it names and the hub page (glive3d). Answers are made from the request;
 * crypted values (udid, username) are read back with Encrypter. The server sends text, so an icon
 * is a 1x1 BMP whose bytes are all below 0x80.
 */
final class HubPaths
{
	private static final String HOST = "https://livewebapp.example";

	static String answer(String path, Map<String, String> query)
	{
		if (path.equals("/scripts/settings.php"))
			return settings(query);
		if (path.equals("/scripts/unlock.php"))
			return unlock(query);
		if (path.matches("/images/trophy_\\d+\\.bmp"))
			return icon(Integer.parseInt(path.replaceAll("\\D", "")));
		if (path.equals("/glive3d/"))
			return page(query);
		return null;
	}

	/**
	 * The hub's settings for this device: the LIVE app's package, the hub's game version, the
	 * device's id as its user id, no signed-in user, and the game the hub offers to install.
	 */
	private static String settings(Map<String, String> query)
	{
		String device = decrypt(query.get("udid"));
		if (device == null)
			return null;
		return "[{\"package_solsatra_live\":\"com.solsatra.android.GLiveHTML\",\"game_ver_solsatra_live\":\"1.2.0\","
				+ "\"userid\":\"" + quote(device) + "\",\"username\":\"\",\"password\":\"\","
				+ "\"id\":\"com.solsatra.android.othergame\"}]";
	}

	/** The unlocked trophy's message (with the user's name when one is sent) and icon; no trophy, no answer. */
	private static String unlock(Map<String, String> query)
	{
		String trophy = query.get("trophy");
		if (trophy == null || !trophy.matches("\\d+"))
			return null;
		String user = decrypt(query.get("username"));
		String message = (user == null || user.isEmpty() ? "Trophy " : user + ": trophy ") + trophy + " unlocked!";
		return "[{\"message\":\"" + quote(message) + "\",\"type\":\"unlocked\",\"icon\":\"" + HOST + "/images/trophy_" + trophy + ".bmp\"}]";
	}

	/** A 1x1 24-bit BMP; the pixel's blue is the trophy number (low 7 bits). */
	private static String icon(int trophy)
	{
		char[] bmp = new char[58];
		bmp[0] = 'B';
		bmp[1] = 'M';
		bmp[2] = 58; // file size
		bmp[10] = 54; // pixel offset
		bmp[14] = 40; // header size
		bmp[18] = 1; // width
		bmp[22] = 1; // height
		bmp[26] = 1; // planes
		bmp[28] = 24; // bits per pixel
		bmp[54] = (char) (trophy & 0x7F);
		bmp[55] = 0x40;
		bmp[56] = 0x7F;
		return new String(bmp);
	}

	/** The hub page: its whole body is the welcome line, which popupWelcomeUser shows as it is. */
	private static String page(Map<String, String> query)
	{
		String user = decrypt(query.get("username"));
		return user == null || user.isEmpty() ? "Welcome to the hub!" : "Welcome back, " + user + "!";
	}

	private static String decrypt(String s)
	{
		return s == null ? null : Encrypter.decrypt(s);
	}

	private static String quote(String s)
	{
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
