/*
 * Calls Game.openBrowser as the engine would and reads back, through the shadowed activity, which
 * intent it started, if any. One activity is launched lazily and shared by both tests through a
 * static field. The first test runs with no server reachable and expects the no-network dialog
 * instead of a start; the second starts a server that records requests and checks three kinds of
 * link: one only sent with nothing opened, one turned into a market link, and a plain one handed
 * on without a request.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** Browser and links: openBrowser as the engine calls it, with and without a network. */
@RunWith(RobolectricTestRunner.class)
public class GameSystemBrowserTest
{
	static Activity game;

	@Before
	public void start() throws Exception
	{
		// Static so the launched game survives between tests, since JUnit builds a new instance of
		// this class for each test.
		if (game == null)
			game = GameLauncher.launch().get();
	}

	/** The activity openBrowser starts for url, or null. */
	static Intent opened(String url)
	{
		// Drains starts left by earlier calls so the result belongs to this openBrowser call
		// alone.
		while (shadowOf(game).getNextStartedActivity() != null)
			;
		// The second argument picks the dialog language; the idle lets any work posted by the call
		// run before the check.
		Game.openBrowser(url, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(game).getNextStartedActivity();
	}

	/** No server answers: the no-network dialog in the language the engine passed (1, Japanese in that table). */
	@Test
	public void withoutNetworkTheDialogShowsInTheEngineLanguage()
	{
		assertEquals(0, Game.NetIsEnable());
		assertFalse(Game.canReach());
		// An empty url starts nothing and shows no dialog, even without a network.
		assertNull(opened(""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertNull(opened("http://ads.example/"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.NONETWORK_JP), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.NETWORK_BTN_OK_JP), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void withNetworkLinksOpenSendOrFollow() throws Exception
	{
		StandInServer server = StandInServer.start();
		try
		{
			assertNull(opened("http://ads.example/redir/hdloading.php?game=WBHP&udid=7&onlysend"));
			List<String> requests = server.requests();
			// The onlysend link is requested by the app itself and opens nothing; the server logs
			// host and path as one space-joined entry.
			assertEquals("ads.example /redir/hdloading.php?game=WBHP&udid=7&onlysend", requests.get(requests.size() - 1));

			Intent followed = opened("http://ads.example/redir/link.php?game=com.example.game1&pp=1");
			assertEquals(Intent.ACTION_VIEW, followed.getAction());
			// A redir/link.php link with a game parameter opens the market page for that package.
			assertEquals("market://details?id=com.example.game1", followed.getDataString());

			int sent = server.requests().size();
			assertEquals("http://ads.example/", opened("http://ads.example/").getDataString());
			// A plain link goes to a view intent unchanged and makes no request of its own.
			assertEquals(sent, server.requests().size());
		}
		finally
		{
			// Stopped in finally so a failing assertion does not leave the server running.
			server.stop();
		}
	}
}
