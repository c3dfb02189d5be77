package standin;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;

import java.util.Map;

/**
 * Stands in for the ad server ads.example (the promo page, its click redirects, the launch ping and
 * the links openBrowser fetches) and for the reachability check on www.google.com. Each answer is
 * made from the request: an encrypted "data" parameter is decrypted with Encrypter's rule.
 */
class PromoPaths
{
	static String answer(String path, Map<String, String> query)
	{
		Map<String, String> data = query.containsKey("data") ? StandInServer.parse(Encrypter.decrypt(query.get("data"))) : query;
		if (path.equals("/redir/freemium/hdfreemium.php"))
			return page(data);
		if (path.equals("/redir/android/index.php") && data.containsKey("click") && data.containsKey("game"))
			return "{\"url\": \"market://details?id=" + data.get("game") + "\"}";
		if (path.equals("/redir/hdloading.php"))
			return "ok " + query.get("game") + " " + query.get("udid");
		if (query.containsKey("pp"))
			return "market://details?id=" + query.get("game");
		if (path.equals("/"))
			return "<html><body>" + path + "</body></html>";
		return null;
	}

	/** The promo page in the asked language, with one click link per game and a close link. */
	private static String page(Map<String, String> data)
	{
		String from = data.get("from");
		String links = "";
		for (String game : new String[] {"com.example.game1", "com.example.game2"})
			links += "<a href=\"http://ads.example/redir/android/index.php?from=" + from + "&lg=" + data.get("lg") + "&game=" + game + "&click=1\">" + game + "</a>\n";
		return "<html lang=\"" + data.get("lg") + "\"><body>\n<h1>" + from + "</h1>\n" + links
				+ "<a href=\"http://signal-back.example\">close</a>\n</body></html>";
	}
}
