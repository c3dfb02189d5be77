/*
 * Hosts an online hub page in a full-screen WebView and wires it to the game, native billing and
 * the device. onCreate reads intent extras (trophies, game id, target page, credentials), records
 * the screen size, starts a background config request and native setup, then calls startGLive.
 * startGLive fills the uppercase placeholder tokens of a URL template, appends extra query
 * parameters and loads the result on the UI thread. Most state is static (mThis, mWebView, mView,
 * K_LINK_GLIVE, the language index and the user fields), so static helpers and worker threads
 * reach the live instance through it. Worker threads make HTTP GETs and post results back with
 * runOnUiThread, for example the small animated trophy and welcome panels. The back key leads to
 * exitGLive, which clears cookies and finishes; onStop and onStart tear down and reload the page.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab.InAppBilling;
import com.solsatra.android.GAND.GloftWBHP.Game;
import com.solsatra.android.GAND.GloftWBHP.R;
import com.solsatra.android.GAND.GloftWBHP.utils.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class GLLiveActivity extends Activity {

	/**
	 * Default display, fetched again in onCreate and onConfigurationChanged so SCR_W and SCR_H
	 * follow rotation.
	 */
	private Display display;
	/**
	 * Static so that startGLive can substitute it into the WIDTH and HEIGHT placeholders;
	 * refreshed on creation and on each configuration change.
	 */
	static int SCR_W; // screen info
	private static int SCR_H;
	/**
	 * The most recently created instance. Static callers such as showBuyResult, getActivityContext
	 * and getBillingRequest go through it, so it is null until onCreate has run.
	 */
	static GLLiveActivity mThis;
	/**
	 * Shared by all instances. startGLive runs WebViewCreator when this is null and then loads
	 * into it; onDestroy and the error path in onStop set it back to null so the next load builds
	 * a new one.
	 */
	static WebView mWebView = null; // webview
	/**
	 * Written by showPopupMessage on a worker thread and read by the UI runnable it posts; each
	 * popup overwrites it.
	 */
	static Bitmap mGLIcon = null; // gl live notify icon
	static Bitmap mGLHeader = null; // header bitmap
	static InputLayout mView; // outer layout
	/**
	 * Default only; onCreate replaces it with 60 times the display density, e.g. density 1.5 gives
	 * 90.
	 */
	static int headerHeight = 70; // header scaled height
	static {
		// The static initializer loads the library before any instance exists, so the native
		// methods init, buyItem and getItemList can be bound by the time onCreate calls them.
		System.loadLibrary("GLiveIAP");
	}

	/**
	 * Created in onCreate; onStop reads and resets its errorDialog and didLoadingFail fields.
	 */
	glWebViewClient myWebViewClient = null;

	// control constants
	private final static int LANDSCAPE = 0;
	/**
	 * Values compared against configOrientation and currentOrientation in onConfigurationChanged.
	 */
	private final static int PORTRAIT = 1;
	private final static int SENSOR = 2;

	/**
	 * Created at the very end of onCreate; onConfigurationChanged and onStop call hide on it, so
	 * it must exist before either runs.
	 */
	SoftKeyboard mKeyboard;

	/**
	 * Each uppercase token (UDID, LANG, DEVICE_ANDROID, FIRMWARE_ANDROID, GGI_GAME, GAMEVERSION,
	 * HEIGHT, WIDTH) is swapped with String.replace in startGLive. The lowercase parameter names
	 * are not matched, so only the values change. The finished URL goes into K_LINK_GLIVE.
	 */
	private static String K_LINK_GLIVE_TEMPLATE = "https://livewebapp.example/glive3d/?"
			+ "udid=UDID&"
			+ "lg=LANG&"
			+ "d=DEVICE_ANDROID"
			+ "&f=FIRMWARE_ANDROID" // device's firmware version
			+ "&apptype=_html5"
			+ "&GGI=GGI_GAME"
			+ "&game_ver=GAMEVERSION"
			+ "&height=HEIGHT"
			+ "&width=WIDTH"
			+ "&leftframe=yes";

	/**
	 * The hub URL last built by startGLive. popupWelcomeUser also requests it, so it stays empty
	 * until the first startGLive call.
	 */
	static String K_LINK_GLIVE = "";

	/**
	 * Filled in readConfigScript, which replaces only UDID, LANG, DEVICE_ANDROID and
	 * FIRMWARE_ANDROID.
	 */
	static String K_LINK_CONFIG = "https://livewebapp.example/scripts/settings.php?"
			+ "udid=UDID&"
			+ "lg=LANG&"
			+ "d=DEVICE_ANDROID"
			+ "&f=FIRMWARE_ANDROID"
			+ "&version=1.0.1";

	static String K_LINK_CHECKLOGIN = "https://livewebapp.example/scripts/ckecklogin.php?"
			+ "identifier=UDID&"
			+ "lg=LANG&"
			+ "version=1.0.1&"
			+ "username=_USER_&"
			+ "password=_PASS_&"
			+ "GGI=GGI_GAME";

	/**
	 * Filled in popupTrophy. _USER_ and _PASS_ receive the encrypted stored credentials, or become
	 * empty when either is missing.
	 */
	static String K_LINK_POPUP_TROPHY = "https://livewebapp.example/scripts/unlock.php?"
			+ "trophy=NUMTROPHY&"
			+ "identifier=UDID&"
			+ "lg=LANG&"
			+ "d=DEVICE_ANDROID&"
			+ "f=FIRMWARE_ANDROID&"
			+ "GGI=GGI_GAME&"
			+ "igp_code=GLIA&"
			+ "game_ver=GAMEVERSION&"
			+ "username=_USER_&"
			+ "password=_PASS_";

	/**
	 * Index into TXT_GLLIVE_LANGUAGES and into every TXT_ resource array, so it must stay in
	 * 0..10. It is chosen in startGLive and keeps its previous value, initially 0 (EN), when the
	 * locale matches nothing.
	 */
	static int currentLanguage = 0;

	/**
	 * Preferences file holding the encrypted "username" and "password" and the "mplogout" flag.
	 */
	public static final String STRING_SHARED_PREFS = "GLPrefsFile";

	/**
	 * Taken from the "gginame" intent extra in onCreate, or a fixed fallback; substituted into the
	 * hub and trophy URLs.
	 */
	static String GGI_Game = "";
	/**
	 * Default only; readConfigScript overwrites it from the config reply's game_ver_solsatra_live.
	 */
	static String GameVersion = "1.1.0";
	/**
	 * UserName, Password and UserId come from the config reply. An empty string there is stored as
	 * null, so readers must allow for "", null or a value.
	 */
	static String UserName = "";
	static String Password = "";
	static String UserId = "";
	/**
	 * Set from the "trophies" extra (null becomes ""), then URL-encoded into the hub link.
	 */
	private static String TrophyNotifyString = "";

	/**
	 * This activity only sets it to false, each time just before finishing.
	 */
	public static boolean gIsRunning = false;
	/**
	 * Single shared worker; readConfigScript starts it after the config request unless it already
	 * reports running.
	 */
	static cMessageQueueThread messageQueueThread = new cMessageQueueThread();

	static boolean isFirstRun = true;

	/**
	 * From the "quicklogin" extra; startGLive appends quicklogin=yes or quicklogin=no from it.
	 */
	private static boolean shouldQuickLogin = false;

	/**
	 * Order matters: position i names the language of entry i in every TXT_ array below, e.g.
	 * index 8 is BR and index 10 is ZT.
	 */
	private static String[] TXT_GLLIVE_LANGUAGES = { "EN", "FR", "DE", "IT",
			"SP", "JP", "KR", "CN", "BR", "RU", "ZT" };

	/**
	 * Like each TXT_ array that follows, it holds 11 string resource ids in the same language
	 * order as TXT_GLLIVE_LANGUAGES and is read with currentLanguage.
	 */
	static int[] TXT_GLIVE_LOADING = { R.string.GLIVE_EMBED_LOADING_EN,
			R.string.GLIVE_EMBED_LOADING_FR, R.string.GLIVE_EMBED_LOADING_DE,
			R.string.GLIVE_EMBED_LOADING_IT, R.string.GLIVE_EMBED_LOADING_SP,
			R.string.GLIVE_EMBED_LOADING_JP, R.string.GLIVE_EMBED_LOADING_KR,
			R.string.GLIVE_EMBED_LOADING_CN, R.string.GLIVE_EMBED_LOADING_BR,
			R.string.GLIVE_EMBED_LOADING_RU, R.string.GLIVE_EMBED_LOADING_ZT, };

	static int[] TXT_GLIVE_NET_ERROR = { R.string.GLIVE_EMBED_NET_ERROR_EN,
			R.string.GLIVE_EMBED_NET_ERROR_FR, R.string.GLIVE_EMBED_NET_ERROR_DE,
			R.string.GLIVE_EMBED_NET_ERROR_IT, R.string.GLIVE_EMBED_NET_ERROR_SP,
			R.string.GLIVE_EMBED_NET_ERROR_JP, R.string.GLIVE_EMBED_NET_ERROR_KR,
			R.string.GLIVE_EMBED_NET_ERROR_CN, R.string.GLIVE_EMBED_NET_ERROR_BR,
			R.string.GLIVE_EMBED_NET_ERROR_RU, R.string.GLIVE_EMBED_NET_ERROR_ZT, };

	private static int[] TXT_GLIVE_YES = { R.string.GLIVE_EMBED_YES_EN,
			R.string.GLIVE_EMBED_YES_FR, R.string.GLIVE_EMBED_YES_DE,
			R.string.GLIVE_EMBED_YES_IT, R.string.GLIVE_EMBED_YES_SP,
			R.string.GLIVE_EMBED_YES_JP, R.string.GLIVE_EMBED_YES_KR,
			R.string.GLIVE_EMBED_YES_CN, R.string.GLIVE_EMBED_YES_BR,
			R.string.GLIVE_EMBED_YES_RU, R.string.GLIVE_EMBED_YES_ZT, };

	private static int[] TXT_GLIVE_NO = { R.string.GLIVE_EMBED_NO_EN,
			R.string.GLIVE_EMBED_NO_FR, R.string.GLIVE_EMBED_NO_DE,
			R.string.GLIVE_EMBED_NO_IT, R.string.GLIVE_EMBED_NO_SP,
			R.string.GLIVE_EMBED_NO_JP, R.string.GLIVE_EMBED_NO_KR,
			R.string.GLIVE_EMBED_NO_CN, R.string.GLIVE_EMBED_NO_BR,
			R.string.GLIVE_EMBED_NO_RU, R.string.GLIVE_EMBED_NO_ZT, };

	static int[] TXT_GLIVE_BUY_OK = { R.string.GLIVE_EMBED_BUY_OK_EN,
			R.string.GLIVE_EMBED_BUY_OK_FR, R.string.GLIVE_EMBED_BUY_OK_DE,
			R.string.GLIVE_EMBED_BUY_OK_IT, R.string.GLIVE_EMBED_BUY_OK_SP,
			R.string.GLIVE_EMBED_BUY_OK_JP, R.string.GLIVE_EMBED_BUY_OK_KR,
			R.string.GLIVE_EMBED_BUY_OK_CN, R.string.GLIVE_EMBED_BUY_OK_BR,
			R.string.GLIVE_EMBED_BUY_OK_RU, R.string.GLIVE_EMBED_BUY_OK_ZT, };

	static int[] TXT_GLIVE_BUY_FAIL = { R.string.GLIVE_EMBED_BUY_FAIL_EN,
			R.string.GLIVE_EMBED_BUY_FAIL_FR, R.string.GLIVE_EMBED_BUY_FAIL_DE,
			R.string.GLIVE_EMBED_BUY_FAIL_IT, R.string.GLIVE_EMBED_BUY_FAIL_SP,
			R.string.GLIVE_EMBED_BUY_FAIL_JP, R.string.GLIVE_EMBED_BUY_FAIL_KR,
			R.string.GLIVE_EMBED_BUY_FAIL_CN, R.string.GLIVE_EMBED_BUY_FAIL_BR,
			R.string.GLIVE_EMBED_BUY_FAIL_RU, R.string.GLIVE_EMBED_BUY_FAIL_ZT, };

	static int[] TXT_GLIVE_OK = { R.string.GLIVE_EMBED_OK_EN,
			R.string.GLIVE_EMBED_OK_FR, R.string.GLIVE_EMBED_OK_DE,
			R.string.GLIVE_EMBED_OK_IT, R.string.GLIVE_EMBED_OK_SP,
			R.string.GLIVE_EMBED_OK_JP, R.string.GLIVE_EMBED_OK_KR,
			R.string.GLIVE_EMBED_OK_CN, R.string.GLIVE_EMBED_OK_BR,
			R.string.GLIVE_EMBED_OK_RU, R.string.GLIVE_EMBED_OK_ZT, };

	private static int[] TXT_GLIVE_EXIT_CONFIRM = { R.string.GLIVE_EMBED_EXIT_CONFIRM_EN,
			R.string.GLIVE_EMBED_EXIT_CONFIRM_FR, R.string.GLIVE_EMBED_EXIT_CONFIRM_DE,
			R.string.GLIVE_EMBED_EXIT_CONFIRM_IT, R.string.GLIVE_EMBED_EXIT_CONFIRM_SP,
			R.string.GLIVE_EMBED_EXIT_CONFIRM_JP, R.string.GLIVE_EMBED_EXIT_CONFIRM_KR,
			R.string.GLIVE_EMBED_EXIT_CONFIRM_CN, R.string.GLIVE_EMBED_EXIT_CONFIRM_BR,
			R.string.GLIVE_EMBED_EXIT_CONFIRM_RU, R.string.GLIVE_EMBED_EXIT_CONFIRM_ZT, };

	private static int[] TXT_GLIVE_B2G_CONFIRM = { R.string.GLIVE_EMBED_B2G_CONFIRM_EN,
			R.string.GLIVE_EMBED_B2G_CONFIRM_FR, R.string.GLIVE_EMBED_B2G_CONFIRM_DE,
			R.string.GLIVE_EMBED_B2G_CONFIRM_IT, R.string.GLIVE_EMBED_B2G_CONFIRM_SP,
			R.string.GLIVE_EMBED_B2G_CONFIRM_JP, R.string.GLIVE_EMBED_B2G_CONFIRM_KR,
			R.string.GLIVE_EMBED_B2G_CONFIRM_CN, R.string.GLIVE_EMBED_B2G_CONFIRM_BR,
			R.string.GLIVE_EMBED_B2G_CONFIRM_RU, R.string.GLIVE_EMBED_B2G_CONFIRM_ZT, };

	private static int[] TXT_GLIVE_INSTALL_GAME = { R.string.GLIVE_EMBED_INSTALL_GAME_EN,
			R.string.GLIVE_EMBED_INSTALL_GAME_FR, R.string.GLIVE_EMBED_INSTALL_GAME_DE,
			R.string.GLIVE_EMBED_INSTALL_GAME_IT, R.string.GLIVE_EMBED_INSTALL_GAME_SP,
			R.string.GLIVE_EMBED_INSTALL_GAME_JP, R.string.GLIVE_EMBED_INSTALL_GAME_KR,
			R.string.GLIVE_EMBED_INSTALL_GAME_CN, R.string.GLIVE_EMBED_INSTALL_GAME_BR,
			R.string.GLIVE_EMBED_INSTALL_GAME_RU, R.string.GLIVE_EMBED_INSTALL_GAME_ZT, };

	static int[] TXT_GLIVE_PROCESSING = { R.string.GLIVE_EMBED_PROCESSING_EN,
			R.string.GLIVE_EMBED_PROCESSING_FR, R.string.GLIVE_EMBED_PROCESSING_DE,
			R.string.GLIVE_EMBED_PROCESSING_IT, R.string.GLIVE_EMBED_PROCESSING_SP,
			R.string.GLIVE_EMBED_PROCESSING_JP, R.string.GLIVE_EMBED_PROCESSING_KR,
			R.string.GLIVE_EMBED_PROCESSING_CN, R.string.GLIVE_EMBED_PROCESSING_BR,
			R.string.GLIVE_EMBED_PROCESSING_RU, R.string.GLIVE_EMBED_PROCESSING_ZT, };

	static int[] TXT_GLIVE_RETRY = { R.string.GLIVE_EMBED_RETRY_EN,
			R.string.GLIVE_EMBED_RETRY_FR, R.string.GLIVE_EMBED_RETRY_DE,
			R.string.GLIVE_EMBED_RETRY_IT, R.string.GLIVE_EMBED_RETRY_SP,
			R.string.GLIVE_EMBED_RETRY_JP, R.string.GLIVE_EMBED_RETRY_KR,
			R.string.GLIVE_EMBED_RETRY_CN, R.string.GLIVE_EMBED_RETRY_BR,
			R.string.GLIVE_EMBED_RETRY_RU, R.string.GLIVE_EMBED_RETRY_ZT, };

	static int[] TXT_GLIVE_EXIT = { R.string.GLIVE_EMBED_EXIT_EN,
			R.string.GLIVE_EMBED_EXIT_FR, R.string.GLIVE_EMBED_EXIT_DE,
			R.string.GLIVE_EMBED_EXIT_IT, R.string.GLIVE_EMBED_EXIT_SP,
			R.string.GLIVE_EMBED_EXIT_JP, R.string.GLIVE_EMBED_EXIT_KR,
			R.string.GLIVE_EMBED_EXIT_CN, R.string.GLIVE_EMBED_EXIT_BR,
			R.string.GLIVE_EMBED_EXIT_RU, R.string.GLIVE_EMBED_EXIT_ZT, };

	static int[] TXT_GLIVE_DONE = { R.string.GLIVE_EMBED_DONE_EN,
			R.string.GLIVE_EMBED_DONE_FR, R.string.GLIVE_EMBED_DONE_DE,
			R.string.GLIVE_EMBED_DONE_IT, R.string.GLIVE_EMBED_DONE_SP,
			R.string.GLIVE_EMBED_DONE_JP, R.string.GLIVE_EMBED_DONE_KR,
			R.string.GLIVE_EMBED_DONE_CN, R.string.GLIVE_EMBED_DONE_BR,
			R.string.GLIVE_EMBED_DONE_RU, R.string.GLIVE_EMBED_DONE_ZT, };

	/**
	 * Replaced by the config reply's package_solsatra_live when that is non-empty. exitGLive
	 * compares the running package against it to choose the confirmation text.
	 */
	private String GLivePackageName = "com.solsatra.android.GLiveHTML";

	/**
	 * Filled once from the config reply's "id" while still empty; LaunchApp uses it for the store
	 * search.
	 */
	String gameid_to_launch = "";

	// keep track and validate the latest loaded url
	String LAST_RES_URL = "";
	boolean didCloseButtonLoad = false;

	/**
	 * Set in onStop only while the screen is on. It makes onStart reload the page and blocks
	 * reloads on rotation while it is set.
	 */
	private boolean isStopped = false;

	ProgressDialog billingProcessingDialog = null;

	/**
	 * getLaunchIntentForPackage returns null for a package that is not installed, so addCategory
	 * throws and control reaches the catch. There, a yes/no dialog offers a store search for
	 * gameid_to_launch. If no id has arrived from the config reply yet, nothing is shown.
	 */
	final void LaunchApp(String packageHint) {
		try {
			Intent mIntent = new Intent(Intent.ACTION_MAIN);

			mIntent = getPackageManager().getLaunchIntentForPackage(packageHint);
			mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			startActivity(mIntent);
		} catch (Exception e) {
			if (gameid_to_launch.equals("") == false) {
				DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							try {
								// market: URI searching the store by package name; any failure to
								// open it is ignored.
								OpenBrowser("market://search?q=pname:"
										+ gameid_to_launch);
							} catch (Exception exc) {
							}
						}
					}
				};

				new AlertDialog.Builder(this)
				.setNegativeButton(getString(TXT_GLIVE_NO[currentLanguage]),
						mListener)
						.setPositiveButton(getString(TXT_GLIVE_YES[currentLanguage]),
								mListener).setTitle("PlayNet Hub!")
								.setMessage(getString(TXT_GLIVE_INSTALL_GAME[currentLanguage]))
								.setOnKeyListener(new DialogInterface.OnKeyListener() {
									// Returning true for back consumes it, so the dialog closes
									// only through one of its buttons.
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										// swallow the back key
										return keyCode == KeyEvent.KEYCODE_BACK;
									}
								}).show();
			}
		}
	}

	boolean isInBilling = false;

	/**
	 * Called once from onCreate after mThis is set: native init receives this activity, then
	 * InAppBilling is initialised with it.
	 */
	private void NativeInit() {
		init(this);
		InAppBilling.init(this);
	}

	/**
	 * A null or empty link does nothing. If no installed app handles the URI, startActivity
	 * throws, and the exception is swallowed.
	 */
	final void OpenBrowser(String link) {
		if (link != null && link.length() > 0) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
				startActivity(intent);
			} catch (Exception nfe) {
			}
		}
	}

	static native void buyItem(String itemCode, int quantity, String params);

	/**
	 * Looks only in the app's cache directory, obtained through SUtils.getContext(), with name
	 * used as a plain file name.
	 */
	static boolean existsInCache(String name) {
		File cacheDir = SUtils.getContext().getCacheDir();
		File file = new File(cacheDir, name);
		return file.exists();
	}

	private boolean wasAutoLoggedIn = false;

	/**
	 * With showQuestion true, asks first and exits only on "yes"; with false, runs the same exit
	 * steps at once.
	 */
	final void exitGLive(boolean showQuestion) {
		if (showQuestion) {

			DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// yes
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// remove cookies
						CookieManager.getInstance().removeAllCookie();
						// After the cookies are cleared, the game activity's declared launchMode
						// is read. Only when it is singleInstance is the game started explicitly
						// before finishing; otherwise finishing alone returns to whatever lies
						// beneath. A missing component is ignored.
						try {
							ActivityInfo info = getPackageManager().getActivityInfo(
									new ComponentName("com.solsatra.android.GAND.GloftWBHP",
											"com.solsatra.android.GAND.GloftWBHP.Game"), 0);

							if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
								Intent i = new Intent(GLLiveActivity.this, Game.class);
								gIsRunning = false;
								startActivity(i);
							}
						} catch (NameNotFoundException e) {
						}

						gIsRunning = false;
						finish();
					}
				}
			};

			try {
				AlertDialog dialog = new AlertDialog.Builder(this)
				.setNegativeButton(getString(TXT_GLIVE_NO[currentLanguage]),
						mListener)
						.setPositiveButton(getString(TXT_GLIVE_YES[currentLanguage]),
								mListener).setTitle("PlayNet Hub!")
								.setMessage(getPackageName().equals(GLivePackageName) ? getString(TXT_GLIVE_EXIT_CONFIRM[currentLanguage]): getString(TXT_GLIVE_B2G_CONFIRM[currentLanguage]))
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									// Cancelling finishes the activity directly, without clearing
									// cookies or gIsRunning.
									@Override
									public void onCancel(DialogInterface dialog) {
										// cancel
										getActivityContext().finish();
									}
								}).setOnKeyListener(new DialogInterface.OnKeyListener() {
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
										// A back key release finishes immediately. Returning false
										// lets the dialog handle the key too.
										if ((keyCode == KeyEvent.KEYCODE_BACK)
												&& (event.getAction() == KeyEvent.ACTION_UP)) {
											gIsRunning = false;
											getActivityContext().finish();
										}

										return false;
									}
								})
								.create();

				// Touches outside the dialog do not cancel it, so the cancel listener runs only
				// through other cancel paths.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} catch (Exception e) {
			}
		} else {
			// remove cookies
			CookieManager.getInstance().removeAllCookie();
			try {
				ActivityInfo info = getPackageManager().getActivityInfo(
						new ComponentName("com.solsatra.android.GAND.GloftWBHP",
								"com.solsatra.android.GAND.GloftWBHP.Game"), 0);

				if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
					Intent i = new Intent(this, Game.class);
					gIsRunning = false;
					startActivity(i);
				}
			} catch (NameNotFoundException e) {
			}

			gIsRunning = false;
			finish();
		}
	}

	/**
	 * Blocking GET that decodes the body as a bitmap, so it must run off the UI thread. A
	 * malformed URL or an I/O error yields null, and so does a body that BitmapFactory cannot
	 * decode. The stream and connection are closed in finally.
	 */
	static Bitmap fetchImage(String URL) {

		try {
			URL myFileUrl = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Returns mThis, which is null before any onCreate.
	 */
	public static Activity getActivityContext() {
		return mThis;
	}

	/**
	 * Builds a raw query string of telephony and build fields, each passed through
	 * Device.ValidateStringforURL. startGLive URL-encodes the whole string as the single
	 * billingdata value. Reads mThis, so onCreate must have set it.
	 */
	private String getBillingRequest() {
		String lineNumber;
		TelephonyManager tmgr = (TelephonyManager) mThis.getSystemService(Context.TELEPHONY_SERVICE);
		lineNumber = tmgr.getLine1Number();
		if (lineNumber == null) {
			// A null line number becomes "00".
			lineNumber = "00";
		}

		Locale locale = Locale.getDefault();

		int version = 0;
		try {
			PackageInfo pInfo = mThis.getPackageManager().getPackageInfo(
					mThis.getPackageName(), 0);
			// Version code of the running package, or 0 when the lookup fails.
			version = pInfo.versionCode;
		} catch (NameNotFoundException e) {
			version = 0;
		}

		// is_network_roaming is appended as the boolean text "true" or "false"; lang is the
		// lowercased locale language, e.g. "en".
		String ret = "game=" + Device.ValidateStringforURL("GLIA")
				+ "&network_country_ISO="
				+ Device.ValidateStringforURL(tmgr.getNetworkCountryIso()) + "&network_operator="
				+ Device.ValidateStringforURL(tmgr.getNetworkOperator()) + "&network_operator_name="
				+ Device.ValidateStringforURL(tmgr.getSimOperatorName()) + "&sim_country_iso="
				+ Device.ValidateStringforURL(tmgr.getSimCountryIso()) + "&sim_operator="
				+ Device.ValidateStringforURL(tmgr.getSimOperator()) + "&sim_operator_name="
				+ Device.ValidateStringforURL(tmgr.getSimOperatorName()) + "&line_number="
				+ Device.ValidateStringforURL(lineNumber) + "&is_network_roaming="
				+ tmgr.isNetworkRoaming() + "&android_build_device="
				+ Device.ValidateStringforURL(android.os.Build.DEVICE) + "&android_build_model="
				+ Device.ValidateStringforURL(android.os.Build.MODEL) + "&supportswap=" + "1"
				+ "&supports_sms=" + "1" + "&supportspaypal=" + "1" + "&d="
				+ Device.ValidateStringforURL(SUtils.GetSerialKey()) + "&game_version="
				+ String.valueOf(version) + "&lang="
				+ Device.ValidateStringforURL(locale.getLanguage().toLowerCase());

		return ret;
	}

	/**
	 * Blocking GET through DefaultHttpClient that reads the body line by line and appends "\n"
	 * after each line. A body "[1]" therefore returns "[1]\n". Any exception, including an empty
	 * or invalid URL, returns null. The reader is closed again in finally, and errors from that
	 * close are ignored.
	 */
	static String getHttpResponse(String baseURL) {
		String result = null;
		BufferedReader in = null;
		try {
			// https uses the client's default certificate and host name checks
			HttpClient client = new DefaultHttpClient();

			HttpGet getRequest = new HttpGet(baseURL);
			HttpResponse getResponse = client.execute(getRequest);
			in = new BufferedReader(new InputStreamReader(getResponse.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";

			while ((line = in.readLine()) != null) {
				sb.append(line + "\n");
			}

			in.close();
			result = sb.toString();

		} catch (Exception e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}

		return result;
	}
	static native void getItemList(String filter);

	/**
	 * Reads the encrypted "password" through SUtils.getContext(), decrypts it and strips spaces. A
	 * missing key or any failure yields "".
	 */
	public static String getPassword() {
		String password = "";

		try {
			SharedPreferences prefs = SUtils.getContext().getSharedPreferences(
					STRING_SHARED_PREFS, Context.MODE_PRIVATE);
			String get_password = prefs.getString("password", null);
			if (get_password != null) {
				// replaceAll removes every space, not only those at the ends: " a b " becomes
				// "ab".
				password = Encrypter.decrypt(get_password).replaceAll(" ", ""); // trim
			}
		} catch (Exception e) {
		}

		return password;
	}

	/**
	 * Same as getPassword() but reads the preferences through the given context.
	 */
	public static String getPassword(Context context) {
		String password = "";

		try {
			SharedPreferences prefs = context.getSharedPreferences(
					STRING_SHARED_PREFS, Context.MODE_PRIVATE);
			String get_password = prefs.getString("password", null);
			if (get_password != null) {
				password = Encrypter.decrypt(get_password).replaceAll(" ", ""); // trim
			}
		} catch (Exception e) {
		}

		return password;
	}

	/**
	 * UserId from the config reply: "" before the reply arrives, null when the server sent an
	 * empty value.
	 */
	public static String getUserId_2() {
		return UserId;
	}

	/**
	 * Same pattern as getPassword(): decrypts "username", removes all spaces, and returns "" when
	 * absent or on failure.
	 */
	public static String getUsername() {
		String username = "";

		try {
			SharedPreferences prefs = SUtils.getContext().getSharedPreferences(
					STRING_SHARED_PREFS, Context.MODE_PRIVATE);
			String get_username = prefs.getString("username", null);
			if (get_username != null) {
				username = Encrypter.decrypt(get_username).replaceAll(" ", ""); // trim
			}
		} catch (Exception e) {
		
		}

		return username;
	}

	/**
	 * Same as getUsername() but reads the preferences through the given context.
	 */
	public static String getUsername(Context context) {
		String username = "";

		try {
			SharedPreferences prefs = context.getSharedPreferences(
					STRING_SHARED_PREFS, Context.MODE_PRIVATE);
			String get_username = prefs.getString("username", null);
			if (get_username != null) {
				username = Encrypter.decrypt(get_username).replaceAll(" ", ""); // trim
			}
		} catch (Exception e) {
		
		}

		return username;
	}

	private static native void init(Object activity);

	/**
	 * On a worker thread: builds the trophy URL, requests it, and reads message, type and icon
	 * from the first object of the JSON array. For type "unlocked" it also loads the icon bitmap.
	 * The popup and ti's success callback run on the UI thread. A null reply reports "no reply"
	 * and a JSON error reports its message. Any other exception ends silently, with no callback.
	 */
	static public void popupTrophy(final Activity activity,
			final RelativeLayout relativeLayout, final int trophy,
			final NotifyTrophyInterface ti) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The device id is encrypted for UDID, the trophy number is written in decimal,
				// and LANG is the uppercased locale language, e.g. "FR".
				String url = K_LINK_POPUP_TROPHY.replace("UDID", Encrypter.crypt(Device.getDeviceId()))
						.replace("NUMTROPHY", String.format("%d", trophy))
						.replace("LANG", Locale.getDefault().getLanguage().toUpperCase())
						.replace("DEVICE_ANDROID", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL)
						.replace("FIRMWARE_ANDROID", android.os.Build.VERSION.RELEASE);
				url = url.replace("GGI_GAME", GGI_Game).replace("GAMEVERSION", GameVersion);
				// Credentials are sent only when both stored values are non-empty; each getter
				// re-reads and decrypts the preferences.
				if (!GLLiveActivity.getUsername().equals("")
						&& (!GLLiveActivity.getPassword().equals(""))) {
					url = url.replace("_USER_",
							Encrypter.crypt(GLLiveActivity.getUsername()));
					url = url.replace("_PASS_",
							Encrypter.crypt(GLLiveActivity.getPassword()));
				} else {
					url = url.replace("_USER_", "");
					url = url.replace("_PASS_", "");
				}

				try {
					JSONArray jArray = null;
					String result = null;

					// Removes spaces the build fields may contain: a MODEL of "Tab 10" reaches the
					// server as "Tab10".
					url = url.replaceAll(" ", ""); // remove spaces
					result = getHttpResponse(url);

					if (result != null) {
						jArray = new JSONArray(result);
						final String description = jArray.getJSONObject(0)
								.getString("message");
						final String type = jArray.getJSONObject(0).getString(
								"type");
						final String icon = jArray.getJSONObject(0).getString(
								"icon");

						// the icon is fetched here, off the UI thread
						Bitmap bitmapTrophy = null;
						if (type.equals("unlocked")) {
							// Cache name is the text after the last '/', e.g. ".../img/t3.png"
							// gives "t3.png" and the file "temp_t3.png". Without a slash,
							// lastIndexOf gives -1 and the whole string is used.
							String imgName = icon.substring(icon.lastIndexOf("/") + 1);

							// The first time, the icon is downloaded and saved; later it is read
							// from the cache. If the download returns null, saveToCache fails
							// inside its own try, nothing is stored, and the popup gets a null
							// icon.
							if (!existsInCache("temp_" + imgName)) {
								bitmapTrophy = fetchImage(icon);
								saveToCache(bitmapTrophy, "temp_" + imgName);
							} else {
								bitmapTrophy = readFromCache("temp_" + imgName);
							}
						}
						final Bitmap fBitmapTrophy = bitmapTrophy;

						activity.runOnUiThread(new Runnable() {
							public void run() {
								// The icon slot is used only for type "unlocked"; other types show
								// text only.
								showPopupMessage(activity, relativeLayout, description,
										type.equals("unlocked"), fBitmapTrophy, null);
								if (ti != null) {
									ti.onTrophyNotifySuccess(activity, trophy);
								}
							}
						});
					} else if (ti != null) {
						ti.onTrophyNotifyFailed(activity, trophy, "no reply");
					}
				} catch (JSONException e) {
					if (ti != null) {
						ti.onTrophyNotifyFailed(activity, trophy, e.getMessage());
					}
				} catch (Exception e) {
				}
			}
		}
				).start();
	}

	/**
	 * On a worker thread, requests K_LINK_GLIVE and shows the reply body as an icon-less popup.
	 * Before startGLive has built the link, the URL is empty, the request returns null, and
	 * nothing is shown.
	 */
	static public void popupWelcomeUser(final Activity act,
			final RelativeLayout relativeLayout) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = K_LINK_GLIVE;
					url = url.replaceAll(" ", ""); // remove spaces
					final String welcomeUnlock = getHttpResponse(url);
					if (welcomeUnlock != null) {
						act.runOnUiThread(new Runnable() {
							public void run() {
								showPopupMessage(act, relativeLayout, welcomeUnlock, false,
										null, null);
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}
				).start();
	}

	/**
	 * On a worker thread, requests the config URL and copies fields from the first JSON object
	 * into the static state. It runs alongside the startGLive call made in onCreate, so the first
	 * hub URL uses whatever GameVersion is held at that moment.
	 */
	final void readConfigScript() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = K_LINK_CONFIG.replace("UDID",
						Encrypter.crypt(Device.getDeviceId())) // cryptID
						.replace("LANG", Locale.getDefault().getLanguage().toUpperCase())
						.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL)
						.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);

				try {
					JSONArray jArray = null;
					url = url.replaceAll(" ", ""); // remove spaces
					String result = getHttpResponse(url);

					if (result != null) {
						jArray = new JSONArray(result);
						String packageName = jArray.getJSONObject(0).getString("package_solsatra_live");
						// An empty package name keeps the current default.
						GLivePackageName = packageName.equals("") ? GLivePackageName : packageName;
						GameVersion = jArray.getJSONObject(0).getString("game_ver_solsatra_live");

						String userID = jArray.getJSONObject(0).getString("userid");
						UserId = userID.equals("") ? null : userID;

						String userName = jArray.getJSONObject(0).getString("username");
						UserName = userName.equals("") ? null : userName;

						String password = jArray.getJSONObject(0).getString("password");
						Password = password.equals("") ? null : password;
					}

					// Runs even when the reply was null. jArray is then still null, and the
					// resulting NullPointerException is caught below, leaving gameid_to_launch
					// empty.
					if (gameid_to_launch.equals("")) {
						gameid_to_launch = jArray.getJSONObject(0).getString("id");
					}
				} catch (JSONException jne) {
				}
				// catch clause in case of network failure
				catch (NullPointerException npe) {
				}

				// begin the message thread
				if (!messageQueueThread.isRunning()) {
					// Reached even after a failed request, so the message thread starts regardless
					// of the config reply.
					messageQueueThread.start();
				}
			}
		}
				).start();
	}

	/**
	 * Returns null when the file is absent, cannot be decoded, or reading fails.
	 */
	static Bitmap readFromCache(String name) {
		Bitmap bitmap = null;
		try {

			File cacheDir = SUtils.getContext().getCacheDir();
			File file = new File(cacheDir, name);
			if (file.exists()) {
				FileInputStream in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Writes the bitmap as PNG over any file with the same name; PNG is lossless, so the quality
	 * value has no effect. A null bitmap or a write error is swallowed.
	 */
	static void saveToCache(Bitmap bitmap, String name) {
		try {
			File cacheDir = SUtils.getContext().getCacheDir();
			File file = new File(cacheDir, name);
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Stores Encrypter.crypt("") under both credential keys and sets mplogout to "yes". While that
	 * flag stays "yes", each startGLive appends ismplogout=yes. commit writes synchronously.
	 */
	public static void setMPLogout() {
		SharedPreferences prefs = SUtils.getContext().getSharedPreferences(
				STRING_SHARED_PREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", Encrypter.crypt(""));
		editor.putString("password", Encrypter.crypt(""));
		editor.putString("mplogout", "yes");
		editor.commit();
	}

	/**
	 * May be called from any thread, since it posts to the UI thread through mThis. A result of
	 * exactly 1 shows the success text; any other value shows the failure text.
	 */
	private static void showBuyResult(final int result) {
		mThis.runOnUiThread(new Runnable() {
			public void run() {
				String message;
				if (result == 1) {
					message = mThis.getString(TXT_GLIVE_BUY_OK[currentLanguage]);
				} else {
					// Turns each two-character backslash-n sequence in the resource into a real
					// line break.
					message = mThis.getString(
							TXT_GLIVE_BUY_FAIL[currentLanguage]).replace(
									"\\n", "\n");
				}

				for (int i = 0; i < mThis.mView.getChildCount(); i++) {
					if (mThis.mView.getChildAt(i).getTag() != null
							&& mThis.mView.getChildAt(i).getTag() == "view_buying") {
						mThis.mView.removeViewAt(i);
					}
				}

			
				// All three buttons share this empty listener, so each one only dismisses the
				// dialog.
				DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};

				//add three buttons
				new AlertDialog.Builder(mThis).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// swallow the back key
						return keyCode == KeyEvent.KEYCODE_BACK;
					}
				})
				.setNegativeButton(
						mThis.getString(TXT_GLIVE_RETRY[currentLanguage]),
						mListener)
						.setPositiveButton(
								mThis.getString(TXT_GLIVE_EXIT[currentLanguage]), mListener)
								.setNeutralButton(
										mThis.getString(TXT_GLIVE_DONE[currentLanguage]),
										mListener).setTitle("PlayNet Hub!")
										.setMessage(message).show();

			}
		});
	}

	/**
	 * A worker thread scales the icon. The panel is then built on the UI thread, and a timer
	 * thread animates it. All sizes are pixels: the panel is 115x75 with 5 padding, and the icon
	 * square is 75 - 2*5 = 65. The timer first grows or shrinks the panel for up to 3 s, then
	 * shrinks it for up to 3 s more, and finally removes it.
	 */
	static void showPopupMessage(final Activity activity,
			final RelativeLayout relativeLayout, final String message,
			final boolean withIcon, final Bitmap buttonIcon, final Bitmap notifyIcon) {
		new Thread(new Runnable() {
			public void run() {
				final int SIZE_X = 115;
				final int SIZE_Y = 75;
				final int PADDING = 5;
				final int TEXT_SIZE = 12;
				// withIcon selects buttonIcon, otherwise notifyIcon. The static field is shared,
				// so overlapping popups overwrite each other's icon.
				mGLIcon = withIcon ? buttonIcon : notifyIcon;
				if (mGLIcon != null) {
					mGLIcon = Bitmap.createScaledBitmap(mGLIcon, SIZE_Y - 2 * PADDING,
							SIZE_Y - 2 * PADDING, false);
				}
				// a popup without an icon leaves the icon's place empty
				final int iconWidth = mGLIcon == null ? 0 : mGLIcon.getWidth();

				// runOnUiThread only needs a Runnable. The wrapping Thread is never started; its
				// run method is simply invoked on the UI thread.
				activity.runOnUiThread(new Thread(new Runnable() {
					public void run() {
						RelativeLayout notification = new RelativeLayout(
								activity);
						// The "notification" tag is how the timer steps find the panel.
						// findViewWithTag returns the first match, so with two panels present both
						// timers act on that one.
						notification.setBackgroundResource(R.drawable.frame_notification);
						notification.setTag("notification");
						// icon
						ImageView iconView = new ImageView(activity);
						iconView.setImageBitmap(mGLIcon);
						iconView.setId((int) (Math.random() * 10000));
						iconView.setTag("gl_icon");
						LayoutParams iconParams = new LayoutParams(SIZE_Y - 2 * PADDING, SIZE_Y - 2
								* PADDING);
						iconParams.topMargin = PADDING;
						iconParams.leftMargin = PADDING;
						notification.addView(iconView, iconParams);

						// text
						TextView text = new TextView(activity);
						text.setText(message);
						text.setTextColor(Color.WHITE);

						text.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
						text.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));

						text.setTextSize(TEXT_SIZE);
						// Text width is 115 - 3*5 - iconWidth: 35 with a 65-pixel icon, 100
						// without one.
						text.setWidth(SIZE_X - 3 * PADDING - iconWidth);
						text.setId((int) (Math.random() * 11111));
						text.setTag("text_message");
						LayoutParams textParams = new LayoutParams(SIZE_X - 3 * PADDING - iconWidth,
								LayoutParams.WRAP_CONTENT);
						// The left margin is iconWidth + 20, e.g. 85 with an icon. withIcon false
						// forces 30 even when a notifyIcon was scaled in.
						textParams.leftMargin = iconWidth + 20;
						textParams.topMargin = 17;
						if (withIcon == false) {
							textParams.leftMargin = 30;
						}
						notification.addView(text, textParams);
						RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
								SIZE_X, SIZE_Y);
						// The panel is placed at the parent's right edge. The timer later replaces
						// these params without this rule.
						relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						notification.setId((int) (Math.random() * 10000));
						relativeLayout.addView(notification, relativeParams);
					}

				}
						));

				// timer thread
				new Thread(new Runnable() {
					// Set by the shrink steps on the UI thread and read by this timer thread to
					// stop early.
					boolean exit = false;

					public void run() {

						int timer = 0;
						final int frame = 10;

						// First phase: up to 30 steps of 100 ms. While the panel's first child
						// (the icon view) is narrower than 115, each step grows the panel by
						// 115/10 by 75/10 = 11 by 7 pixels (integer division). Otherwise the panel
						// shrinks by the same amount while it is larger than 115x75.
						while (timer < 3000 && !exit) {
							timer += 100;
							activity.runOnUiThread(new Runnable() {
								public void run() {
									// Each step does nothing when the layout is null or empty, or
									// when no tagged panel exists.
									if (relativeLayout != null && relativeLayout.getChildAt(0) != null) {
										RelativeLayout notification = (RelativeLayout) relativeLayout
												.findViewWithTag("notification");
										
										if (notification != null) {
											if (notification.getChildAt(0).getWidth() < SIZE_X) {
												notification
												.setLayoutParams(new RelativeLayout.LayoutParams(
														notification.getWidth() + SIZE_X / frame, notification.getHeight() + SIZE_Y / frame));
											} else if ((notification.getWidth() > SIZE_X) || (notification.getHeight() > SIZE_Y)) {
												notification
												.setLayoutParams(new RelativeLayout.LayoutParams(
														notification.getWidth() - SIZE_X / frame, notification.getHeight() - SIZE_Y / frame));
											}
										}
									}
								}
							});

							// An interrupt ends the thread here, skipping the removal step.
							try {
								Thread.sleep(100);
							} catch (Exception z) {
								return;
							}
						}

					
						// Second phase: each step shrinks the panel by 11x7 while the new width
						// would stay above 115/2 = 57. From 115 the widths go 104, 93, 82, 71, 60;
						// then 49 is not above 57, so exit is set. Steps are posted
						// asynchronously, so the loop sees exit one iteration later.
						for (int i = 0; i < 3000; i += 100) {
							if (!exit) {
								activity.runOnUiThread(new Runnable() {
									public void run() {

										if (relativeLayout != null && relativeLayout.getChildAt(0) != null) {
											RelativeLayout notification = (RelativeLayout) relativeLayout
													.findViewWithTag("notification");
								
											if (notification != null) {
												if ((notification.getWidth() > SIZE_X / 2)) {
													if ((notification.getWidth() - SIZE_X / frame) > (SIZE_X / 2)) {
														notification
														.setLayoutParams(new RelativeLayout.LayoutParams(
																notification.getWidth() - SIZE_X / frame, notification.getHeight() - SIZE_Y / frame));
													} else {
														exit = true;
													}

												}
											} else {
												exit = true;
											}
										} else {
											exit = true;
										}

									}
								});
							} else {
								break; // shrunk to half its size: removed below
							}

							try {
								Thread.sleep(100);
							} catch (Exception e) {
								return;
							}
						}

						// Removes the tagged panel once the loops end, whether they ended by
						// timeout or by exit.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								if (relativeLayout != null && relativeLayout.getChildAt(0) != null) {
									RelativeLayout notification = (RelativeLayout) relativeLayout
											.findViewWithTag("notification");
									
									if (notification != null) {
										relativeLayout.removeView(notification);
									}
								}
							}
						});
					}
				}
						).start();
			}
		}).start();
	}

	/**
	 * Loads the main hub page with no extra parameters and no preset credentials.
	 */
	final void startGLive() {
		startGLive("", null, null);
	}

	private void startGLive(String add_params) {
		startGLive(add_params, null, null);
	}

	private void startGLive(String hardcode_user, String hardcode_pass) {
		startGLive("", hardcode_user, hardcode_pass);
	}

	/**
	 * Picks the language index from the locale, builds K_LINK_GLIVE from the template plus
	 * credentials, flags, trophies and billing data, then posts the load to the UI thread. It
	 * reads mThis, SCR_W and SCR_H, so onCreate must have set them first.
	 */
	final void startGLive(String add_params, String hardcode_user, String hardcode_pass) {
		String langCode = Locale.getDefault().getLanguage().toUpperCase();
		boolean isSupported = false;
		for (int i = 0; i < TXT_GLLIVE_LANGUAGES.length; i++) {
			if (langCode.equals(TXT_GLLIVE_LANGUAGES[i])) {
				isSupported = true;
				currentLanguage = i;
				break;
			}
		}
		// Locale codes missing from the list are mapped by hand: PT to 8 (BR), ES to 4, JA to 5,
		// KO to 6, and CH or ZH to 7. For example "es" becomes "ES", is not in the list (which has
		// "SP"), and gets index 4. Any other code keeps the previous index.
		if (!isSupported) {
			if (langCode.equals("PT")) {
				currentLanguage = 8;
			}
			if (langCode.equals("ES")) {
				currentLanguage = 4; // Espanol
			} else if (langCode.equals("JA")) {
				currentLanguage = 5;
			} else if (langCode.equals("KO")) {
				currentLanguage = 6;
			}
			if (langCode.equals("CH") || langCode.equals("ZH")) {
				currentLanguage = 7;
			}
		}

		wasAutoLoggedIn = false;
		String username = "";
		String password = "";
		// Preset credentials apply only when both are non-null; a username without a password uses
		// neither.
		if ((hardcode_user != null) && (hardcode_pass != null)) {
			username = hardcode_user;
			password = hardcode_pass;
			wasAutoLoggedIn = true;
		}

		// If the device id parses to 0, ANDROID_ID is used instead. A non-numeric id makes
		// parseLong throw, and the original id is kept.
		String cryptID = Device.getDeviceId();
		try {
			if (Long.parseLong(cryptID) == 0) {
				cryptID = Settings.Secure.getString(this.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		} catch (Exception z) {
		}

		cryptID = Encrypter.crypt(cryptID);
	
		// With SCR_W 800 and SCR_H 480, the template ends in "&height=480&width=800&leftframe=yes"
		// before further parameters are appended.
		K_LINK_GLIVE = K_LINK_GLIVE_TEMPLATE.replace("UDID", cryptID) // cryptID
				.replace("LANG", langCode)
				.replace("DEVICE_ANDROID", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL)
				.replace("FIRMWARE_ANDROID", android.os.Build.VERSION.RELEASE)
				.replace("GGI_GAME", GGI_Game)
				.replace("GAMEVERSION", GameVersion)
				.replace("WIDTH", String.valueOf(SCR_W))
				.replace("HEIGHT", String.valueOf(SCR_H));
		// Credentials are appended encrypted, and only when both are non-empty.
		if (!username.equals("") && !password.equals("")) {
			String encUsername = Encrypter.crypt(username);
			String encPassword = Encrypter.crypt(password);
			K_LINK_GLIVE += "&username=" + encUsername;
			K_LINK_GLIVE += "&password=" + encPassword;
		}
		if (shouldQuickLogin) {
			K_LINK_GLIVE += "&quicklogin=yes";
		} else {
			K_LINK_GLIVE += "&quicklogin=no";
		}
		// URL-encoding keeps separators in the trophy text from splitting the query. UTF-8 is
		// always supported by Java, so the empty catch is not reached in practice.
		String trophies = "";
		try {
			trophies = URLEncoder.encode(TrophyNotifyString, "UTF-8");
		} catch (UnsupportedEncodingException uee) {
		}
		K_LINK_GLIVE += "&trophies=" + trophies;

		// Appended raw, so callers pass text that starts with "&", such as "&popup=no".
		if (add_params != null) {
			K_LINK_GLIVE += add_params;
		}
		// send instruction of payment method
		String billingRequest = "";
		try {
			billingRequest = URLEncoder.encode(getBillingRequest(), "UTF-8");
		} catch (UnsupportedEncodingException uee) {
		}
		K_LINK_GLIVE += "&billingdata=" + billingRequest;

		// send mplogout
		SharedPreferences settings = getSharedPreferences(
				GLLiveActivity.STRING_SHARED_PREFS, Context.MODE_PRIVATE);
		// The flag written by setMPLogout is sent on each load while it stays "yes".
		if (settings.getString("mplogout", "").equals("yes")) {
			K_LINK_GLIVE += "&ismplogout=yes";
		}
		K_LINK_GLIVE += "&enc=1";
		// URLEncoder writes spaces as '+', so encoded values keep their meaning. Only raw spaces,
		// such as those in the device model, disappear.
		K_LINK_GLIVE = K_LINK_GLIVE.replaceAll(" ", ""); // remove any spaces
		// from the link
		

		mThis.runOnUiThread(new Runnable() {
			public void run() {
				// WebView calls must run on the UI thread, which is why this is posted. A null
				// mWebView, as on first use or after onDestroy or onStop released it, is rebuilt
				// by WebViewCreator before loadUrl.
				if (mWebView == null) {
					new WebViewCreator(GLLiveActivity.this).run();
				}
				mWebView.loadUrl(K_LINK_GLIVE);
			}
		});
	}

	final void startYoutube(String url) {
		Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (getPackageManager().queryIntentActivities(mIntent,
				PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
			// try opening it in youtube
			mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
		}
		startActivity(mIntent);
	}

	// methods
	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		// Trackball events are consumed and ignored.
		return true;
	}

	/**
	 * Decides which rotations trigger a reload in onConfigurationChanged.
	 */
	int configOrientation = LANDSCAPE;
	private int currentOrientation = LANDSCAPE;

	/**
	 * Refreshes the screen size, then reloads the page with popup=no only on a real change from
	 * the other orientation while the activity is not stopped. Landscape reloads when
	 * configOrientation is LANDSCAPE or SENSOR; portrait reloads only for SENSOR. With the default
	 * LANDSCAPE, turning to portrait just records PORTRAIT, and turning back reloads with the new
	 * width and height.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		SCR_W = display.getWidth();
		SCR_H = display.getHeight();

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (!this.isStopped) {
				if ((currentOrientation == PORTRAIT)) {
					if (configOrientation == LANDSCAPE || configOrientation == SENSOR) {
						// probably it's rotating with sensor
						mKeyboard.hide();
						if (configOrientation == SENSOR || configOrientation == LANDSCAPE) {
							startGLive("&popup=no");
						}
					}
				}
			}

			currentOrientation = LANDSCAPE;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			if (!this.isStopped) {
				if ((currentOrientation == LANDSCAPE)) {
					if (configOrientation == PORTRAIT || configOrientation == SENSOR) {
						// probably it's rotating with sensor
						mKeyboard.hide();
						if (configOrientation == SENSOR) {
							startGLive("&popup=no");
						}
					}
				}
			}

			currentOrientation = PORTRAIT;
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String resetPassword = null;
		String GotoPage = null;
		// get the trophies
		Intent i = getIntent();
		// Trophy text and game id come from intent extras; missing values get fallbacks.
		TrophyNotifyString = i.getStringExtra("trophies");
		if (TrophyNotifyString == null) {
			TrophyNotifyString = "";
		}
		GGI_Game = i.getStringExtra("gginame");
		if (GGI_Game == null) {
			GGI_Game = "YOUR_GGI_ID";
		}

		boolean createAccount = i.getBooleanExtra("createaccount", false);
		if (!createAccount) {
			GotoPage = i.getStringExtra("goto_page");
		}
		// only the friends, wall and trophies pages are scrolled to directly
		if ((GotoPage != null) && !(GotoPage.equals("myfriends") || GotoPage.equals("mywall") || GotoPage.equals("mytrophies"))) {
			if (GotoPage.equals("createaccount")) { // load create account page
				createAccount = true;
			} else if (GotoPage.equals("resetpassword")) { // load reset password page
				// Used only as a non-null marker; the text itself is never read.
				resetPassword = "http://";
			}
			GotoPage = null;
		}

		final String user_to_login = i.getStringExtra("username");
		final String pass_to_login = i.getStringExtra("password");

		shouldQuickLogin = i.getBooleanExtra("quicklogin", false);

		// Set before readConfigScript and startGLive, because the posted load and
		// getBillingRequest both go through mThis.
		mThis = this;
		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		SCR_W = display.getWidth();
		SCR_H = display.getHeight();
		
		// Asynchronous; the startGLive call below does not wait for the config reply.
		readConfigScript();

		NativeInit();

		// Called after NativeInit so that the native side has been initialised first.
		getItemList("cash");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// try to set the best status bar size
		float factor = this.getResources().getDisplayMetrics().density;
		// For example, density 2.0 gives a header height of 120 pixels.
		headerHeight = (int) (factor * 60);
		// view
		mView = new InputLayout(this, this);
		mView.setBackgroundResource(R.drawable.gl_background);
		myWebViewClient = new glWebViewClient(this);
		// add the webview
		setContentView(mView);

		// Priority order is create account, then reset password, then a scroll target, then the
		// main page. The first two ignore the credential extras. The scroll target and the main
		// page pass them on, and they are used only when both are present.
		if (createAccount) { // load create account page
			startGLive("&createaccount=yes&ismplogout=yes");
		}else if (resetPassword != null) // load reset password page
		{
			startGLive("&resetpassword=yes&ismplogout=yes");
		}
		else if (GotoPage != null) {
			startGLive("&scrollto=" + GotoPage, user_to_login, pass_to_login);
		} else
		// load the main page
		{
			startGLive(user_to_login, pass_to_login);
		}

		mKeyboard = new SoftKeyboard(this, mThis, mView);
	}

	/**
	 * Detaches views and destroys the shared WebView, then sets it to null so the next startGLive
	 * builds a new one. The static mView still points at this layout until the next onCreate
	 * replaces it.
	 */
	@Override
	public void onDestroy() {
	
		mView.removeAllViews();
		mView.destroyDrawingCache();

		if (mWebView != null) {
			mWebView.destroy();
			mWebView.destroyDrawingCache();
			mWebView = null; // a hub opened later makes its own
			System.gc();
		}
	
		super.onDestroy();
	}

	/**
	 * Menu starts long-press tracking so onKeyLongPress receives it. Call and camera keys are
	 * consumed; other keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			event.startTracking();
		} else if ((keyCode != KeyEvent.KEYCODE_CALL)
				&& (keyCode != KeyEvent.KEYCODE_CAMERA)) {

			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	/**
	 * Long-pressed menu is consumed so the system does nothing with it.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// swallow it
			return true;
		}

		return super.onKeyLongPress(keyCode, event);
	}

	/**
	 * Back on release asks for confirmation through exitGLive(true). Call and camera releases are
	 * consumed.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGLive(true);
		} else if ((keyCode != KeyEvent.KEYCODE_CALL)
				&& (keyCode != KeyEvent.KEYCODE_CAMERA)) {

			return super.onKeyUp(keyCode, event);
		}

		return true;
	}

	/**
	 * called on pause
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reloads the page with popup=no only when onStop marked the activity stopped, then clears the
	 * mark.
	 */
	@Override
	public void onStart() {
		super.onStart();
		GoogleAnalyticsTracker.activityStart(this);
		if (isStopped) {
			startGLive("&popup=no");
		}

		isStopped = false;
	}

	/**
	 * Acts only while the screen is on, so a stop caused by the screen turning off leaves
	 * isStopped false and onStart will not reload. When a load-error dialog is open, it is
	 * dismissed, the client's error state is reset, and the WebView is destroyed and cleared, so
	 * the next startGLive builds a new one.
	 */
	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalyticsTracker.activityStop(this);
		PowerManager powerManager = (PowerManager) getSystemService(GLLiveActivity.POWER_SERVICE);
		boolean isScreenOn = powerManager.isScreenOn();
		if (isScreenOn) {
			isStopped = true;
			mKeyboard.hide();
			if (myWebViewClient.errorDialog != null) {
				try {
					myWebViewClient.errorDialog.dismiss();
				} catch (Exception e) {
				}
				myWebViewClient.errorDialog = null;
				myWebViewClient.didLoadingFail = false;

				mView.removeAllViews();
				if (mWebView != null) {
					mWebView.destroy();
				}
				mWebView = null;
				System.gc();
			}
		}
	}
}
