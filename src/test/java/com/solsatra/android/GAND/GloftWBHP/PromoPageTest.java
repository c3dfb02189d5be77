/*
 * Tests IGPFreemiumActivity, the promo page Game opens through launchIGP, with StandInServer
 * answering requests for the ad host. Game is launched once and kept in a static field across
 * tests, while each test starts and stops its own server. started reads the last activity started
 * through a given context's Instrumentation, because Game's context stays the one from the first
 * test. The page's URLs carry an encrypted data query that data decrypts with Encrypter, so tests
 * can check language, click and redirect fields. Links and page loads are replayed through the
 * WebViewClient the activity installed, and the page's static fields are read directly.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The promo page as the game opens it, with the stand-in ad server behind it. */
@RunWith(RobolectricTestRunner.class)
public class PromoPageTest
{
	/**
	 * Static so Game is launched only in the first test and reused by later ones.
	 */
	private static ActivityController<Activity> game;
	private StandInServer server;

	@Before
	public void setUp() throws Exception
	{
		// A fresh server for each test, stopped in tearDown; the failed-click test stops and
		// restarts it itself.
		server = StandInServer.start();
		if (game == null)
			game = GameLauncher.launch();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** The activity that one started last (read where it started it: Game's context stays the first test's). */
	private static Intent started(Context by)
	{
		// Runs the main looper first so a start posted by the code under test has already
		// happened.
		shadowOf(Looper.getMainLooper()).idle();
		// mInstrumentation is read by reflection from the context, and its shadow's
		// getNextStartedActivity gives the next recorded start, or null when there is none.
		Instrumentation instrumentation = ReflectionHelpers.getField(by, "mInstrumentation");
		return ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
	}

	private static IGPFreemiumActivity open(int language)
	{
		Game.launchIGP(language);
		// GameRenderer.appContext is the context launchIGP starts the page from, so its
		// Instrumentation holds the intent.
		return Robolectric.buildActivity(IGPFreemiumActivity.class, started(GameRenderer.appContext)).setup().get();
	}

	private static WebViewClient client()
	{
		// The WebViewClient the activity set on its WebView, used to replay link clicks and load
		// callbacks.
		return shadowOf(IGPFreemiumActivity.webView).getWebViewClient();
	}

	private static String get(String url) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Fails, naming the URL, on any status other than 200.
		assertEquals(url, 200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The encrypted query of a loaded or requested URL, decrypted. */
	private static String data(String url)
	{
		// Decrypting the data parameter yields a plain query such as
		// from=WBHP&country=...&lg=IT&...
		return Encrypter.decrypt(Uri.parse(url).getQueryParameter("data"));
	}

	private static int windowArt()
	{
		// The drawable resource the window background was created from, which identifies the
		// per-language art.
		return shadowOf(IGPFreemiumActivity.windowLayout.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchIGPOpensThePageInItsLanguageFromTheServer() throws Exception
	{
		// Language 3 gives Italian: window_it art and lg=IT in the request.
		IGPFreemiumActivity promo = open(3);
		assertEquals(3, promo.getIntent().getIntExtra("language", -1));
		assertEquals(R.drawable.window_it, windowArt());
		assertEquals(3, IGPFreemiumActivity.rootLayout.getChildCount());
		assertEquals(9876, IGPFreemiumActivity.closeButton.getId());

		String url = shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://ads.example/redir/freemium/hdfreemium.php?data="));
		assertTrue(url, url.endsWith("&enc=1&type=android"));
		assertTrue(data(url), data(url).startsWith("from=WBHP&country="));
		assertTrue(data(url), data(url).contains("&lg=IT&"));

		String page = get(url);
		assertTrue(page, page.contains("lang=\"IT\"") && page.contains("<h1>WBHP</h1>"));
		// Requests are recorded as host, a space, then path and query, so the URL without its
		// scheme and host must match a recorded request.
		assertTrue(server.requests().contains("ads.example " + url.substring("http://ads.example".length())));
	}

	@Test
	public void languagesOutOfRangeOpenTheEnglishPage()
	{
		// -4 and 12 both fall outside the accepted languages; for -4 igpLanguage is stored as 0,
		// and both give English art and lg=EN.
		open(-4);
		assertEquals(0, Game.igpLanguage);
		assertEquals(R.drawable.window_en, windowArt());
		assertTrue(data(shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl()).contains("&lg=EN&"));

		open(12);
		assertEquals(R.drawable.window_en, windowArt());
		assertTrue(data(shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl()).contains("&lg=EN&"));
	}

	@Test
	public void linksOnThePageOpenWhatTheServerAnswersOrCloseIt() throws Exception
	{
		IGPFreemiumActivity promo = open(0);
		String page = get(shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl());
		// The first link to the android redirect in the served page is cut out up to its closing
		// quote.
		int start = page.indexOf("http://ads.example/redir/android/index.php");
		String link = page.substring(start, page.indexOf('"', start));
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game1"));
		// An activity is registered for the store intent so the store link the server answers with
		// can be started.
		shadowOf(promo.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());

		// true means the WebView does not load the link itself; the click request is sent off the
		// UI thread and its answer is opened later.
		assertTrue(client().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, link));
		Intent[] opened = new Intent[1];
		Activity clicked = promo;
		// A one-element array, because the lambda can only capture effectively final locals; once
		// a start is seen it is kept, and polling stops.
		GameLauncher.waitFor(() -> opened[0] != null || (opened[0] = started(clicked)) != null); // the request runs off the UI thread
		assertEquals(store.getData(), opened[0].getData());
		String asked = server.requests().get(server.requests().size() - 1);
		assertTrue(asked, asked.startsWith("ads.example /redir/android/index.php?data="));
		// The request sent for the click carries an encrypted data query whose decryption equals
		// the clicked link's plain query.
		assertEquals(link.substring(link.indexOf('?') + 1), data("http://x/?" + asked.substring(asked.indexOf('?') + 1)));

		// A vnd.youtube link is rewritten to a watch page URL for the same id, and an intent: URI
		// is started as a VIEW intent.
		client().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "vnd.youtube:abc123");
		assertEquals("http://www.youtube.com/watch?v=abc123", started(promo).getDataString());
		client().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "intent://scan/#Intent;scheme=zxing;end");
		assertEquals(Intent.ACTION_VIEW, started(promo).getAction());

		// gl_finish_app closes the page and clears initialized, so the next open builds the page
		// again.
		client().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "http://ads.example/gl_finish_app");
		assertTrue(promo.isFinishing());
		assertFalse(IGPFreemiumActivity.initialized);

		promo = open(0);
		// A page finishing at signalBackUrl plus a trailing slash also closes the page.
		client().onPageFinished(IGPFreemiumActivity.webView, IGPFreemiumActivity.signalBackUrl + "/");
		assertTrue(promo.isFinishing());
	}

	@Test
	public void aFailedClickRequestToastsInsteadOfCrashing() throws Exception
	{
		IGPFreemiumActivity promo = open(0);
		// With the server stopped the click request fails; the page must show a "Download Failed"
		// toast, and the server is restarted so tearDown can stop it.
		server.stop();

		assertTrue(client().shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "http://ads.example/redir/android/index.php?from=WBHP&game=g&click=1"));
		GameLauncher.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
		server = StandInServer.start();
	}

	@Test
	public void closeButtonBackAndPhoneCallsCloseOrHideThePage()
	{
		IGPFreemiumActivity promo = open(0);
		long now = SystemClock.uptimeMillis();
		// A down and an up at (2, 2) inside the close button make a click that finishes the page.
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
		assertTrue(promo.isFinishing());

		promo = open(0);
		// Finishing the first page leaves no history to go back to, so Back closes the page.
		client().onPageFinished(IGPFreemiumActivity.webView, IGPFreemiumActivity.currentUrl); // the first page: no history
		back(promo);
		assertTrue(promo.isFinishing());

		promo = open(0);
		// Two history entries with gameInfoUrl current: Back goes back once in the WebView and
		// keeps the page open.
		shadowOf(IGPFreemiumActivity.webView).pushEntryToHistory(shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl());
		shadowOf(IGPFreemiumActivity.webView).pushEntryToHistory(IGPFreemiumActivity.gameInfoUrl);
		client().onPageFinished(IGPFreemiumActivity.webView, IGPFreemiumActivity.gameInfoUrl);
		back(promo);
		assertEquals(1, shadowOf(IGPFreemiumActivity.webView).getGoBackInvocations());
		assertFalse(promo.isFinishing());
		// A load starting at currentUrl puts the page back on its first page, so the next Back
		// closes it.
		client().onPageStarted(IGPFreemiumActivity.webView, IGPFreemiumActivity.currentUrl, null);
		back(promo);
		assertTrue(promo.isFinishing());

		promo = open(0);
		// A ringing call sends the page's task to the back; the call going idle again starts Game.
		shadowOf(IGPFreemiumActivity.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertTrue(shadowOf(promo).isTaskMovedToBack());
		shadowOf(IGPFreemiumActivity.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		assertEquals(Game.class.getName(), started(promo).getComponent().getClassName());
	}

	private static void back(Activity activity)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theGameRegainingFocusReopensThePageInTheSameLanguage()
	{
		open(5);
		// Losing and then regaining focus on Game reopens the page in the language launchIGP
		// stored, 5 here.
		game.windowFocusChanged(false).windowFocusChanged(true);
		Intent again = started(GameRenderer.appContext);
		assertEquals(IGPFreemiumActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(5, again.getIntExtra("language", -1));
	}
}
