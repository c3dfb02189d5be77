/*
 * Runs the online hub activity under Robolectric against a local HTTPS server whose requests the
 * tests read back. Each test launches the game afresh, reaches the hub through Game.launchGLLive,
 * and turns the started intent into a GLLiveActivity with open. From there the tests play the
 * page: they call the GLIVE script interface, feed URLs to the hub's WebViewClient, and press
 * dialog buttons and the back key. They then check the URLs loaded into the static WebView, the
 * intents started, the dialogs shown and the engine calls in EngineLog. Static hub fields are
 * reset before every launch because they outlive one activity.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import static com.solsatra.android.GAND.GloftWBHP.GameLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.Socket;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.solsatra.android.GAND.GloftWBHP.EngineLog;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftWBHP.Game;
import com.solsatra.android.GAND.GloftWBHP.GameLauncher;
import com.solsatra.android.GAND.GloftWBHP.R;

import standin.StandInServer;

/** The online hub as the game opens it, with the stand-in server answering; the test plays the page. */
@RunWith(RobolectricTestRunner.class)
public class HubTest
{
	/**
	 * The device id the phone reports; the tests expect it as UserId and, passed through
	 * Encrypter.crypt, as the udid parameter.
	 */
	private static final String IMEI = "356938035643809";
	/**
	 * requests() lists each request served as host, a space, then path, in the order received; a
	 * test indexes it by its size taken before an action.
	 */
	private static StandInServer server;
	private static Activity game;
	/**
	 * Held so assertLeft can run the rest of the lifecycle for the hub opened last.
	 */
	private static ActivityController<GLLiveActivity> shown;

	/** Each test is a new process: the game launched on a phone with an IMEI, no hub open yet. */
	@Before
	public void launchGame() throws Exception
	{
		// Only the server carries over between tests; everything else below is set again each
		// time.
		if (server == null)
			server = StandInServer.start();
		EngineLog.clear();
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(IMEI);
		shadowOf(phone).setLine1Number("+15550100");
		// These static fields outlive the activity, so clearing them keeps one test's hub, WebView
		// or page link out of the next.
		GLLiveActivity.mThis = null;
		GLLiveActivity.mWebView = null;
		GLLiveActivity.K_LINK_GLIVE = "";
		game = GameLauncher.launch().get();
	}

	/** Game.launchGLLive, then the activity it started, set up, once the settings have come back. */
	private static GLLiveActivity open(int type) throws Exception
	{
		// The trophy list "3,7" reaches the page URL encoded as trophies=3%2C7.
		Game.launchGLLive("GGI_TEST", "3,7", type);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// setup() takes the activity through create, start and resume to visible, so the WebView
		// and script interface exist before any page action.
		shown = Robolectric.buildActivity(GLLiveActivity.class, intent).setup();
		// The tests read settings-derived fields and the page only after gameid_to_launch is
		// non-empty.
		waitFor(() -> !shown.get().gameid_to_launch.isEmpty());
		return shown.get();
	}

	private static String page()
	{
		// The last URL loaded into the WebView, either a page or a javascript: call made into the
		// page.
		return shadowOf(GLLiveActivity.mWebView).getLastLoadedUrl();
	}

	private static GLiveJavascriptInterface glive()
	{
		// The object the hub registered under the name GLIVE, which is what the page's script
		// calls.
		return (GLiveJavascriptInterface) shadowOf(GLLiveActivity.mWebView).getJavascriptInterface("GLIVE");
	}

	private static String text(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String message(Dialog dialog)
	{
		return shadowOf((AlertDialog) dialog).getMessage().toString();
	}

	private static AlertDialog alert()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Button handlers may post work to the main looper; idling runs it before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Object target)
	{
		// Sends down and then up, so a handler acting on either event sees it.
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP })
			if (target instanceof Activity)
				((Activity) target).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			else
				((Dialog) target).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
	}

	private static String started(Activity a)
	{
		// Consumes the next started intent and returns its data URI, used for links the hub hands
		// to other apps.
		return shadowOf(a).getNextStartedActivity().getData().toString();
	}

	/** The hub has finished and told the game so; then the system destroys it. */
	private static void assertLeft()
	{
		assertTrue("finishing", shown.get().isFinishing());
		assertFalse("running", GLLiveActivity.gIsRunning);
		// The hub only asks to finish; the controller runs pause, stop and destroy, which
		// Robolectric does not run by itself.
		shown.pause().stop().destroy();
	}

	@Test
	public void gameOpensHubReadsSettingsStartsBillingAndLoadsPage() throws Exception
	{
		Game.SaveGliveinfo("Bob", "pw");
		GLLiveActivity hub = open(0);

		assertTrue(GLLiveActivity.gIsRunning);
		// The settings request carries the encrypted device id, language, device string and
		// versions; the answer fills GameVersion and sends an empty user name.
		assertTrue(server.requests().contains("livewebapp.example /scripts/settings.php?udid=" + Encrypter.crypt(IMEI)
				+ "&lg=EN&d=robolectric_robolectric&f=15&version=1.0.1"));
		assertEquals(IMEI, GLLiveActivity.UserId);
		assertEquals("1.2.0", GLLiveActivity.GameVersion);
		assertNull(GLLiveActivity.UserName); // the server sent "": no user
		// init(obj) followed at once by getItemList(cash) shows that billing starts and asks for
		// the item list when the hub opens.
		assertTrue(EngineLog.calls(), EngineLog.calls().contains("init(obj)\ngetItemList(cash)\n"));

		assertEquals(R.drawable.gl_background, shadowOf(hub.mView.getBackground()).getCreatedFromResId());
		assertTrue(GLLiveActivity.mWebView.getParent() == hub.mView);
		assertTrue(page().startsWith("https://livewebapp.example/glive3d/?udid=" + Encrypter.crypt(IMEI) + "&lg=EN&"));
		assertTrue(page(), page().contains("&GGI=GGI_TEST&game_ver="));
		// Saved credentials appear in the URL only through Encrypter.crypt, with quicklogin=no.
		assertTrue(page(), page().contains("&username=" + Encrypter.crypt("Bob") + "&password=" + Encrypter.crypt("pw")
				+ "&quicklogin=no&trophies=3%2C7&"));
	}

	@Test
	public void pageSavesCredentialsAndGetsKeyboardTextAndPopups() throws Exception
	{
		GLLiveActivity hub = open(0);
		GLiveJavascriptInterface glive = glive();

		glive.getUserName("Alice");
		glive.getPassword("s3cret");
		// getUserName stores the name lowercased, and the preference holds the crypt of that
		// lowercased name.
		assertEquals("alice", Game.getUsername());
		assertEquals("s3cret", Game.getPassword());
		assertEquals(Encrypter.crypt("alice"), hub.getSharedPreferences("GLPrefsFile", 0).getString("username", null));
		// getLoginPage("yes") clears both stored credentials.
		glive.getLoginPage("yes");
		assertEquals("", Game.getUsername());
		assertEquals("", Game.getPassword());

		glive.ShowKeyboard("", "login_password", "Password");
		waitFor(() -> hub.mKeyboard.mInputLayout.getVisibility() == 0);
		// 129 is the text input class (1) with the password variation (128), chosen from the field
		// name login_password.
		assertEquals(129, hub.mKeyboard.mInputBox.getInputType());
		hub.mKeyboard.mInputBox.setText("pa\"ss");
		hub.mKeyboard.mInputButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The typed text goes back through a javascript: URL with its quote escaped as \" so it
		// stays inside the string literal; the field id comes back as given.
		assertEquals("javascript:UpdateKeyboardInput(\"pa\\\"ss\", \"login_password\")", page());
		// After submit the input layout is detached from the view tree, not just hidden.
		assertNull(hub.mKeyboard.mInputLayout.getParent());

		glive.showPopupMessage("Hello from the page", false);
		waitFor(() -> hub.mView.findViewWithTag("notification") != null);
		assertEquals("Hello from the page", ((TextView) hub.mView.findViewWithTag("text_message")).getText().toString());
		// The popup removes itself without any action from the test.
		waitFor(() -> hub.mView.findViewWithTag("notification") == null);
	}

	@Test
	public void gameSavesReadsAndLogsOutTheHubCredentials() throws Exception
	{
		Game.SaveGliveinfo(" Dan ", "p w");
		// Game's getters strip spaces (" Dan " gives "Dan", "p w" gives "pw"), but the preference
		// keeps the crypt of the name as typed.
		assertEquals("Dan", Game.getUsername());
		assertEquals("pw", Game.getPassword());
		assertEquals(Encrypter.crypt(" Dan "), game.getSharedPreferences("GLPrefsFile", 0).getString("username", null));

		Game.launchGLLive("GGI_TEST", "", 0);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The launch intent carries the stripped credentials.
		assertEquals("Dan", intent.getStringExtra("username"));
		assertEquals("pw", intent.getStringExtra("password"));

		Game.logoutGLLive();
		assertEquals("", Game.getUsername());
		assertEquals("", Game.getPassword());
		open(0);
		assertFalse(page(), page().contains("&username="));
		// After logout the page URL carries no credentials and ends with ismplogout=yes&enc=1.
		assertTrue(page(), page().endsWith("&ismplogout=yes&enc=1"));

		Game.SaveGliveinfo("Dan", "pw");
		Game.launchGLLive("GGI_TEST", "", 1);
		intent = shadowOf(game).getNextStartedActivity();
		assertNull(intent.getStringExtra("username"));
		// Type 1 asks for account creation: no username extra even with saved credentials, and
		// createaccount true.
		assertTrue(intent.getBooleanExtra("createaccount", false));
	}

	@Test
	public void trophyPopupShowsOverTheGameWithItsIconAndTheListenerHearsTheResult() throws Exception
	{
		Game.SaveGliveinfo("Bob", "pw");
		// Clearing the log makes index 0 below this popup's entry.
		ShadowLog.clear();
		Game.popupTrophies(5);
		RelativeLayout layout = Game.m_layout;
		waitFor(() -> layout.findViewWithTag("notification") != null);
		// The trophy's image is fetched from the server by its id; the message holds the file
		// names in the cache directory for when the request is absent.
		assertTrue(server.requests().toString() + java.util.Arrays.toString(game.getCacheDir().list()), server.requests().contains("livewebapp.example /images/trophy_5.bmp"));
		assertEquals("Bob: trophy 5 unlocked!", ((TextView) layout.findViewWithTag("text_message")).getText().toString());
		assertTrue(((BitmapDrawable) ((ImageView) layout.findViewWithTag("gl_icon")).getDrawable()).getBitmap() != null);
		// The notification view gets an id greater than 0 when added.
		assertTrue(layout.findViewWithTag("notification").getId() > 0);
		assertEquals("show TrophyNotify success, id = 5", ShadowLog.getLogsForTag("GLLive").get(0).msg);

		Game.popupTrophies(-1); // the server knows no such trophy
		// A failed trophy logs a second entry; the first popup still goes away on its own
		// afterwards.
		waitFor(() -> ShadowLog.getLogsForTag("GLLive").size() == 2);
		assertTrue(ShadowLog.getLogsForTag("GLLive").get(1).msg.startsWith("show TrophyNotify failed, id = -1"));
		waitFor(() -> layout.findViewWithTag("notification") == null);
	}

	@Test
	public void queuedPopupsShowOneAfterTheOther() throws Exception
	{
		RelativeLayout layout = Game.m_layout;
		GLLiveActivity.messageQueueThread.addMessage(game, layout, "first", false, null, null);
		GLLiveActivity.messageQueueThread.addMessage(game, layout, "second", false, null, null);
		waitFor(() -> layout.findViewWithTag("notification") != null);
		// The pause gives the queue thread time to post the second message early; only one
		// notification may be in the layout, and it must be the first.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		for (int i = 0; i < layout.getChildCount(); i++)
			shown += "notification".equals(layout.getChildAt(i).getTag()) ? 1 : 0;
		assertEquals(1, shown);
		assertEquals("first", ((TextView) layout.findViewWithTag("text_message")).getText().toString());
		waitFor(() -> layout.findViewWithTag("text_message") != null
				&& "second".equals(((TextView) layout.findViewWithTag("text_message")).getText().toString()));
		waitFor(() -> layout.findViewWithTag("notification") == null);
	}

	@Test
	public void hubSocketFactoryAcceptsOnlyTheServerItsCertificateNames() throws Exception
	{
		MySSLSocketFactory factory = new MySSLSocketFactory(SSLContext.getDefault());
		// createSocket wraps an existing plain socket; the first call, whose host name matches the
		// certificate, must complete without an exception.
		factory.createSocket(new Socket("livewebapp.example", 443), "livewebapp.example", 443, true).close();
		Socket other = new Socket("www.google.com", 443); // this machine, whose certificate does not name www.google.com
		try
		{
			// The same call for a host the certificate does not name must throw SSLException.
			factory.createSocket(other, "www.google.com", 443, true);
			fail("a certificate for another host was accepted");
		}
		catch (SSLException expected)
		{
		}
		other.close();
	}

	@Test
	public void welcomePopupShowsTheHubsWelcomeOverTheGame() throws Exception
	{
		Game.SaveGliveinfo("Bob", "pw");
		open(0);
		Game.popupWelcomeUser();
		RelativeLayout layout = Game.m_layout;
		waitFor(() -> layout.findViewWithTag("notification") != null);
		assertEquals("Welcome back, Bob!\n", ((TextView) layout.findViewWithTag("text_message")).getText().toString());
		// The welcome popup's icon drawable holds no bitmap, unlike the trophy popup's.
		assertNull(((BitmapDrawable) ((ImageView) layout.findViewWithTag("gl_icon")).getDrawable()).getBitmap());
		waitFor(() -> layout.findViewWithTag("notification") == null);
	}

	@Test
	public void backAsksThenLeavesAndExitLinksAndQuickLoginLeaveAtOnce() throws Exception
	{
		GLLiveActivity hub = open(0);
		back(hub);
		assertEquals(text(R.string.GLIVE_EMBED_B2G_CONFIRM_EN), message(alert()));
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(hub.isFinishing());
		back(hub);
		// Back on the confirm dialog leaves the hub, the same as its positive button.
		back(alert());
		assertLeft();

		hub = open(0);
		back(hub);
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		assertLeft();

		hub = open(0);
		// exit: is handled by the client, which returns true, and leaves the hub at once.
		assertTrue(hub.myWebViewClient.shouldOverrideUrlLoading(GLLiveActivity.mWebView, "exit:"));
		assertLeft();

		hub = open(0);
		// Quick login with "yes" leaves the hub without asking.
		glive().getQuickLogin("yes");
		assertLeft();
	}

	@Test
	public void pageLinksOpenGamesStoreBrowserAndYoutube() throws Exception
	{
		GLLiveActivity hub = open(0);
		glWebViewClient client = hub.myWebViewClient;
		WebView view = GLLiveActivity.mWebView;

		// A play: link to this game's own package starts Game; any other package first asks
		// whether to install it.
		client.shouldOverrideUrlLoading(view, "play:" + game.getPackageName() + "?from=hub");
		assertEquals(Game.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		client.shouldOverrideUrlLoading(view, "play:com.solsatra.android.othergame?from=hub");
		assertEquals(text(R.string.GLIVE_EMBED_INSTALL_GAME_EN), message(alert()));
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		// Accepting opens a market search for the package named after play:.
		assertEquals("market://search?q=pname:com.solsatra.android.othergame", started(hub));

		client.shouldOverrideUrlLoading(view, "market://details?id=com.solsatra.android.othergame");
		assertEquals("market://details?id=com.solsatra.android.othergame", started(hub));
		client.shouldOverrideUrlLoading(view, "link:http://www.example.com/news");
		assertEquals("http://www.example.com/news", started(hub));
		client.shouldOverrideUrlLoading(view, "vnd.youtube:abc123");
		// A vnd.youtube: id becomes a watch URL with the id as v.
		assertEquals("http://www.youtube.com/watch?v=abc123", started(hub));
		client.shouldOverrideUrlLoading(view, "user:42");
		// user: links start nothing.
		assertNull(shadowOf(hub).getNextStartedActivity());

		// This redirect with ctg=PLAY only records its gameid; nothing is started.
		client.onLoadResource(view, "http://ads.example/redir/?ctg=PLAY&gameid=com.solsatra.android.third&lg=EN");
		assertEquals("com.solsatra.android.third", hub.gameid_to_launch);
		assertNull(shadowOf(hub).getNextStartedActivity());
		client.onLoadResource(view, "http://shortlink.example/x7");
		// This other resource URL is handed to another app as its data.
		assertEquals("http://shortlink.example/x7", started(hub));

		client.shouldOverrideUrlLoading(view, "https://livewebapp.example/glive3d/friends");
		// A link into the hub's own site loads inside the WebView.
		assertEquals("https://livewebapp.example/glive3d/friends", page());
	}

	@Test
	public void buyLinkAsksTheBillingLibraryWhichAnswersUnpaid() throws Exception
	{
		GLLiveActivity hub = open(0);
		String before = page();
		hub.myWebViewClient.shouldOverrideUrlLoading(GLLiveActivity.mWebView, "buy:cash_100");

		// The item goes to the billing library as buyItem(item,0,).
		assertTrue(EngineLog.calls(), EngineLog.calls().contains("buyItem(cash_100,0,)\n"));
		boolean processing = false;
		for (Dialog d : ShadowDialog.getShownDialogs())
			processing |= d instanceof ProgressDialog && d != hub.myWebViewClient.dialog && !d.isShowing();
		assertTrue(processing);
		assertNull(hub.billingProcessingDialog);
		assertEquals(text(R.string.GLIVE_EMBED_BUY_FAIL_EN), message(alert()));
		assertTrue(hub.isInBilling);
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(hub.isInBilling);
		// An unpaid answer leaves the page as it was; isInBilling stays true until the failure
		// alert is acknowledged.
		assertEquals(before, page());
	}

	@Test
	public void networkErrorOffersRetryWhichReadsSettingsAndReloadsOrExit() throws Exception
	{
		GLLiveActivity hub = open(0);
		glWebViewClient client = hub.myWebViewClient;
		String url = GLLiveActivity.K_LINK_GLIVE;
		client.onReceivedError(GLLiveActivity.mWebView, -2, "host lookup", url);
		// Reports a host-lookup error for the page's own URL, followed by that page finishing, as
		// the WebView would.
		client.onPageFinished(GLLiveActivity.mWebView, url);
		assertEquals(text(R.string.GLIVE_EMBED_NET_ERROR_EN), message(alert()));

		int settings = server.requests().size();
		hub.gameid_to_launch = "";
		click(alert(), AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> !hub.gameid_to_launch.isEmpty());
		assertTrue(server.requests().get(settings).startsWith("livewebapp.example /scripts/settings.php?"));
		// Split on the call text gives one more piece than there are calls, so 2 means the item
		// list was asked for on open and again on retry.
		assertEquals(2, EngineLog.calls().split("getItemList\\(cash\\)").length - 1);
		// The reloaded page takes game_ver from the new settings answer.
		assertTrue(page(), page().contains("&game_ver=1.2.0&"));

		client.onReceivedError(GLLiveActivity.mWebView, -2, "host lookup", url);
		client.onPageFinished(GLLiveActivity.mWebView, url);
		click(alert(), AlertDialog.BUTTON_NEGATIVE);
		assertLeft();
	}

	@Test
	public void pageUrlCarriesDeviceBillingAndLanguageAsTheRulesSay() throws Exception
	{
		GLLiveActivity hub = open(0);
		String url = page();
		// The whole URL must hold no spaces, so every parameter is encoded.
		assertFalse(url.contains(" "));
		assertTrue(url, url.contains("&height=" + hub.getWindowManager().getDefaultDisplay().getHeight() + "&width=" + GLLiveActivity.SCR_W + "&leftframe=yes"));
		String billing = Uri.parse(url).getQueryParameter("billingdata");
		assertTrue(billing, billing.startsWith("game=GLIA&"));
		// getQueryParameter decodes once and still shows %2B for the plus, so the billing data is
		// encoded twice inside the URL.
		assertTrue(billing, billing.contains("&line_number=%2B15550100&is_network_roaming=false&"));
		assertTrue(billing, billing.endsWith("&lang=en"));

		// Each locale language maps to the currentLanguage value beside it and to lg set to its
		// upper-case code.
		String[][] languages = { { "fr", "1" }, { "pt", "8" }, { "es", "4" }, { "ja", "5" }, { "ko", "6" }, { "zh", "7" }, { "en", "0" } };
		Locale saved = Locale.getDefault();
		for (String[] l : languages)
		{
			Locale.setDefault(new Locale(l[0]));
			hub.startGLive();
			assertEquals(l[0], Integer.parseInt(l[1]), GLLiveActivity.currentLanguage);
			assertTrue(page(), page().contains("&lg=" + l[0].toUpperCase() + "&"));
		}
		// Restores the default locale so later tests run in the language they expect.
		Locale.setDefault(saved);

		Game.launchGLLive_INT();
		Intent intent = shadowOf(game).getNextStartedActivity();
		// The no-argument launch sends the gginame "YOUR_GGI_ID" and no username.
		assertEquals("YOUR_GGI_ID", intent.getStringExtra("gginame"));
		assertNull(intent.getStringExtra("username"));
	}
}
