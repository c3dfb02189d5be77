/*
 * Shows a framed WebView promotion page over the running game and closes itself when that page
 * signals it. onCreate reads the launch extras (language index, portrait flag, game code) and
 * fills a URL template with locale and device values. It passes the query through Encrypter.crypt,
 * sizes the frame, WebView and close button by scaling from an 800x480 reference layout (480x800
 * in portrait), and loads the page. AdWebViewClient routes every navigation: close markers finish
 * the activity, app and video links go to other apps, and click links are resolved by a background
 * HTTP request that returns JSON. Views, URLs and flags live in static fields, and the focus and
 * resume hooks push the task back while a phone call is off-hook.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.utils.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class IGPFreemiumActivity extends Activity {
	private Display display;
	/**
	 * Static, so any other code can read it; it is set during setup and follows window focus,
	 * except when a call pushes the task back.
	 */
	public static boolean hasFocus = false;

	/**
	 * Set true only at the end of a complete onCreate and cleared by closeActivity, so it tells
	 * whether a set-up instance is live.
	 */
	public static boolean initialized = false;
	/**
	 * Cleared when a page starts loading and set when it finishes; the back key navigates history
	 * only while it is true.
	 */
	public static boolean canGoBack = false;
	/**
	 * These view fields are static and replaced on every onCreate, so they point at the newest
	 * instance's views.
	 */
	public static RelativeLayout windowLayout = null;
	public static RelativeLayout rootLayout = null;
	public static WebView webView = null;
	public static ImageButton closeButton = null;
	public static int languageIndex = 0;
	public static TelephonyManager telephonyManager = null;
	
	/**
	 * Defaults only; onCreate overwrites both from the default display before any scaling is done.
	 */
	static int screenWidth = 800;
	static int screenHeight = 480;
	/**
	 * Ratio of the real screen to the 800x480 reference (480x800 in portrait); every margin,
	 * padding and size below is a reference value multiplied by these.
	 */
	static float scaleX;
	static float scaleY;
	
	/**
	 * Each upper-case token is replaced during setup; String.replace swaps every occurrence, so
	 * VERSION fills both ver and game_ver. The template must keep a single '?', because the text
	 * after it is what goes through Encrypter.crypt.
	 */
	public static String adUrlTemplate = "http://ads.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
	public static String currentUrl = "";
	public static String signalBackUrl = "http://signal-back.example";
	public static String gameInfoUrl = "http://ads.example/redir/android/index.php?page=gameinformation";
	public static String redirUrlPrefix = "http://ads.example/redir/?from=";
	/**
	 * Opened when a click lookup fails; it is not assigned in this class, so it stays null unless
	 * other code sets it.
	 */
	public static String fallbackUrl = null;
	
	/**
	 * This array and the three below are parallel: languageIndex picks the loading text, the
	 * landscape frame, the portrait frame and the LANG code. All four must keep the same ten
	 * entries in the same order.
	 */
	public static int[] loadingTextIds = {R.string.IGP_LOADING_EN
										  ,R.string.IGP_LOADING_FR
										  ,R.string.IGP_LOADING_DE
										  ,R.string.IGP_LOADING_IT
										  ,R.string.IGP_LOADING_SP
										  ,R.string.IGP_LOADING_JP
										  ,R.string.IGP_LOADING_BR
										  ,R.string.IGP_LOADING_CN
										  ,R.string.IGP_LOADING_RU
										  ,R.string.IGP_LOADING_KR
	};

	public static int[] windowDrawables = {R.drawable.window_en
		  									,R.drawable.window_fr
		  									,R.drawable.window_de
		  									,R.drawable.window_it
		  									,R.drawable.window_sp
		  									,R.drawable.window_jp
		  									,R.drawable.window_br
		  									,R.drawable.window_cn
		  									,R.drawable.window_ru
		  									,R.drawable.window_kr
};
	
	public static int[] portraitWindowDrawables = {R.drawable.window_portrait_en
			  									,R.drawable.window_portrait_fr
			  									,R.drawable.window_portrait_de
			  									,R.drawable.window_portrait_it
			  									,R.drawable.window_portrait_sp
			  									,R.drawable.window_portrait_jp
			  									,R.drawable.window_portrait_br
			  									,R.drawable.window_portrait_cn
			  									,R.drawable.window_portrait_ru
			  									,R.drawable.window_portrait_kr
	};
	
	public static String[] languageCodes = {"EN", "FR", "DE", "IT", "SP", "JP", "BR", "CN", "RU", "KR"};
	boolean isPortrait = false;
	public static native void nativeInit();
	static boolean hadFocusWhenRinging = false;
	/**
	 * Read by onResume and onWindowFocusChanged to push the task back during an off-hook call; it
	 * is not assigned in this class.
	 */
	static int lastCallState = 0;
	
	boolean paused = false;
	/**
	 * Turned on in onCreate for one phone model string only; it makes a regained focus after a
	 * pause reload the page.
	 */
	boolean reloadOnFocus = false;
	
	public IGPFreemiumActivity() {
		// Runs at construction, before any lifecycle callback, so SUtils holds this activity from
		// the start.
		SUtils.setContext(this);
	}
	
	public final void closeActivity() {
		try {
			// Cleared before finish so that code checking the flag sees the activity as gone while
			// finishing completes.
			IGPFreemiumActivity.initialized = false;
			IGPFreemiumActivity.this.finish();
		} catch (Exception e) {}
	}
	
	/**
	 * Repeats onCreate's URL building and layout on static views that must already exist
	 * (rootLayout, windowLayout, webView, closeButton). It takes screenWidth and screenHeight as
	 * they stand and applies the height reduction to them.
	 */
	private void initLayout(int language, String gamecode) {
		IGPFreemiumActivity.hasFocus = true;
		IGPFreemiumActivity.languageIndex = language;
		getSystemService(Context.TELEPHONY_SERVICE);
		
		// Get params
		String UDID = Device.getDeviceId();
		String country	= Locale.getDefault().getCountry();
		String device	= Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;
		String version	= "1.1.0";
		
		// language is used unchecked as an index into the ten-entry arrays, so callers must pass
		// 0..9.
		IGPFreemiumActivity.currentUrl = adUrlTemplate.replace("LANG", IGPFreemiumActivity.languageCodes[IGPFreemiumActivity.languageIndex]);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("GAME_CODE", gamecode);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("COUNTRY_DETECTED", country);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("UDIDPHONE", UDID);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("DEVICE", device);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("FIRMWARE", firmware);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("VERSION", version);
		IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replaceAll(" ", "");
		String[] parts = IGPFreemiumActivity.currentUrl.split("[?]");
		// Only the query after the first '?' is passed to Encrypter.crypt; the path stays
		// readable, and enc=1 and type=android are added in clear.
		String finalUrl =  parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1&type=android";
		
		// Adjust the available height on API levels 11 and 12 and on Kindle devices.
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {
			IGPFreemiumActivity.screenHeight -= 48;
		} else 
		if(device.toLowerCase().contains("kindle")) {
			IGPFreemiumActivity.screenHeight -= 20;
		}
		
		int baseWidth = 800;
		int baseHeight = 480;
		if(isPortrait) {
			baseWidth = 480;
			baseHeight = 800;
		}
		
		IGPFreemiumActivity.scaleX = (float)IGPFreemiumActivity.screenWidth / (float)baseWidth;
		IGPFreemiumActivity.scaleY = (float)IGPFreemiumActivity.screenHeight / (float)baseHeight;
		
		if(isPortrait) {
			IGPFreemiumActivity.windowLayout.setBackgroundResource(IGPFreemiumActivity.portraitWindowDrawables[IGPFreemiumActivity.languageIndex]);
		} else {
			IGPFreemiumActivity.windowLayout.setBackgroundResource(IGPFreemiumActivity.windowDrawables[IGPFreemiumActivity.languageIndex]);
		}
		
		int windowWidth = IGPFreemiumActivity.screenWidth - (int)(40 * IGPFreemiumActivity.scaleX);
		int windowHeight = IGPFreemiumActivity.screenHeight - (int)(40 * IGPFreemiumActivity.scaleY);
		RelativeLayout.LayoutParams holderPars = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
		holderPars.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(IGPFreemiumActivity.windowLayout, holderPars);
		
		RelativeLayout.LayoutParams webviewHolderPars = new RelativeLayout.LayoutParams(IGPFreemiumActivity.screenWidth, IGPFreemiumActivity.screenHeight);
		webviewHolderPars.setMargins((int)(48 * IGPFreemiumActivity.scaleX),
									 (int)(((isPortrait?10:0) + 90) * IGPFreemiumActivity.scaleY),
									 (int)(28 * IGPFreemiumActivity.scaleX),
									 (int)(((isPortrait?3:0) + 35) * IGPFreemiumActivity.scaleY));
		IGPFreemiumActivity.webView.setPadding((int)(48 * IGPFreemiumActivity.scaleX),
											   (int)(((isPortrait?10:0) + 90) * IGPFreemiumActivity.scaleY),
											   (int)(28 * IGPFreemiumActivity.scaleX),
											   (int)(((isPortrait?3:0) + 35) * IGPFreemiumActivity.scaleY));
		webviewHolderPars.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(IGPFreemiumActivity.webView, webviewHolderPars);
		
		IGPFreemiumActivity.closeButton.setBackgroundColor(Color.TRANSPARENT);
		IGPFreemiumActivity.closeButton.setImageResource(R.drawable.close_but);
		IGPFreemiumActivity.closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		IGPFreemiumActivity.closeButton.setPadding(0,0,0,0);
		IGPFreemiumActivity.closeButton.setId(9876);
		IGPFreemiumActivity.closeButton.setOnTouchListener(new com.solsatra.android.GAND.GloftWBHP.ButtonTouchListener(this));
		
		int closeButW = (int)(((isPortrait?0:13) + 52) * IGPFreemiumActivity.scaleX);
		int closeButH = (int)(((isPortrait?0:8) + 50) * IGPFreemiumActivity.scaleY);
		RelativeLayout.LayoutParams closeHolderPars = new RelativeLayout.LayoutParams(closeButW, closeButH);
		closeHolderPars.setMargins((int)(0 * IGPFreemiumActivity.scaleX),
								   (int)(((isPortrait?8:0) + 25) * IGPFreemiumActivity.scaleY),
								   (int)(((isPortrait?0:3) + 27) * IGPFreemiumActivity.scaleX),
								   (int)(0 * IGPFreemiumActivity.scaleY));
		closeHolderPars.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeHolderPars.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rootLayout.addView(IGPFreemiumActivity.closeButton, closeHolderPars);
		
		// The crypt form is loaded, while currentUrl keeps the filled-in plain form.
		IGPFreemiumActivity.webView.loadUrl(finalUrl);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only this exact model string, compared ignoring case, turns on reloadOnFocus.
		if( Game.GetPhoneModel().equalsIgnoreCase("HTC PG09410") ) {
			reloadOnFocus = true;
		}
		
		// Without a running game instance there is no orientation to copy, so the activity
		// finishes at once and none of the setup runs; initialized stays false.
		if(Game.instance == null) {
			closeActivity();
		} else {
			int language = 0;
			String gamecode = "TEST";
			int orientation = Game.instance.getRequestedOrientation();
			
			display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
			Intent intent = getIntent();
			if(intent.getExtras() != null) {
				// A missing key reads as 0, and anything outside 0..9 also becomes 0, which keeps
				// it a valid index into the ten-entry arrays.
				language = intent.getExtras().getInt("language");
				if(language < 0 || language > 9)
					language = 0;
							
				isPortrait = intent.getExtras().getBoolean("isPortrait");
				// A missing gamecode extra falls back to WBHP; with no extras at all the code
				// stays TEST.
				gamecode = intent.getExtras().getString("gamecode");
				
				if(gamecode == null) {
					gamecode = "WBHP";
				}
				
				// Portrait forces a portrait orientation; otherwise the activity copies the
				// orientation the game requested. In both cases the display size is read right
				// after the request.
				if(isPortrait) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					IGPFreemiumActivity.screenHeight = this.display.getHeight();
					IGPFreemiumActivity.screenWidth = this.display.getWidth();
					
				} else {
					setRequestedOrientation(orientation);
					IGPFreemiumActivity.screenHeight = this.display.getHeight();
					IGPFreemiumActivity.screenWidth = this.display.getWidth();
				}
				
			} else {
				// With no extras, the static language from the previous run is reused and
				// landscape is assumed.
				language = IGPFreemiumActivity.languageIndex;
				isPortrait = false;
				setRequestedOrientation(orientation);
				IGPFreemiumActivity.screenHeight = this.display.getHeight();
				IGPFreemiumActivity.screenWidth = this.display.getWidth();
			}
			
			IGPFreemiumActivity.telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

			// phoneStateListener is an instance field, so it is already built here even though it
			// is declared at the bottom of the class; onDestroy undoes this registration.
			IGPFreemiumActivity.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			
			IGPFreemiumActivity.rootLayout = new RelativeLayout(this);
			IGPFreemiumActivity.webView = new WebView(this);
			IGPFreemiumActivity.windowLayout = new RelativeLayout(this);
			IGPFreemiumActivity.closeButton = new ImageButton(this);
						
			IGPFreemiumActivity.webView.getSettings().setJavaScriptEnabled(true);
			IGPFreemiumActivity.webView.getSettings().setAppCacheEnabled(false);
			IGPFreemiumActivity.webView.getSettings().setSupportZoom(false);
			IGPFreemiumActivity.webView.getSettings().setDefaultTextEncodingName("utf-8");
			IGPFreemiumActivity.webView.getSettings().setLightTouchEnabled(true);
			IGPFreemiumActivity.webView.getSettings().setLoadsImagesAutomatically(true);
			// Every link is routed through AdWebViewClient, and the chrome client silences page
			// console output.
			IGPFreemiumActivity.webView.setWebViewClient(new AdWebViewClient());
			IGPFreemiumActivity.webView.setWebChromeClient(new ConsoleSilencingChromeClient());
			IGPFreemiumActivity.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			IGPFreemiumActivity.webView.setHorizontalScrollBarEnabled(false);
			
			// The transparent background lets the frame drawable on windowLayout show behind the
			// page.
			IGPFreemiumActivity.webView.setBackgroundColor(Color.TRANSPARENT);
	        setContentView(rootLayout);
			
	        if(language < 0 || language > IGPFreemiumActivity.languageCodes.length) {
	        	language = 0;
	        }
	        
	        IGPFreemiumActivity.hasFocus = true;
	        IGPFreemiumActivity.languageIndex = language;
			getSystemService(Context.TELEPHONY_SERVICE);
			
			// Get params
			String UDID = Device.getDeviceId();
			
			String country	= Locale.getDefault().getCountry();
			String device	= Build.MANUFACTURER + "_" + Build.MODEL;
			String firmware = Build.VERSION.RELEASE; // Android version number
			String version	= "1.1.0";

			// Example: with code FR, game code WBHP and device "Acme_Model X", each token is
			// swapped in turn, and the replaceAll below strips spaces so d becomes Acme_ModelX.
			IGPFreemiumActivity.currentUrl = adUrlTemplate.replace("LANG", IGPFreemiumActivity.languageCodes[IGPFreemiumActivity.languageIndex]);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("GAME_CODE", gamecode);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("COUNTRY_DETECTED", country);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("UDIDPHONE", UDID);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("DEVICE", device);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("FIRMWARE", firmware);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replace("VERSION", version);
			IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.currentUrl.replaceAll(" ", "");
			// split on '?' puts the path in parts[0] and the query in parts[1]; a template without
			// '?' would make parts[1] throw.
			String[] parts = IGPFreemiumActivity.currentUrl.split("[?]");
			String finalUrl =  parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1&type=android";
			
			// Adjust the available height on API levels 11 and 12 and on Kindle devices.
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {
				IGPFreemiumActivity.screenHeight -= 48;
			} else 
			if(device.toLowerCase().contains("kindle")) {
				IGPFreemiumActivity.screenHeight -= 20;
			}
				
			int baseWidth = 800;
			int baseHeight = 480;
			if(isPortrait) {
				baseWidth = 480;
				baseHeight = 800;
			}
			
			// Example, landscape 1280x752: scaleX = 1280/800 = 1.6 and scaleY = 752/480 ≈ 1.567.
			IGPFreemiumActivity.scaleX = (float)IGPFreemiumActivity.screenWidth / (float)baseWidth;
			IGPFreemiumActivity.scaleY = (float)IGPFreemiumActivity.screenHeight / (float)baseHeight;

			if(isPortrait) {
				IGPFreemiumActivity.windowLayout.setBackgroundResource(IGPFreemiumActivity.portraitWindowDrawables[IGPFreemiumActivity.languageIndex]);
			} else {
				IGPFreemiumActivity.windowLayout.setBackgroundResource(IGPFreemiumActivity.windowDrawables[IGPFreemiumActivity.languageIndex]);
			}
			
			// The frame shrinks by 40 reference units in each direction and is centred; with the
			// example scale it is 1280-64 = 1216 wide and 752-62 = 690 high, since 62.67 is
			// truncated.
			int windowMarginX = (int)(40 * IGPFreemiumActivity.scaleX);
			int windowMarginY = (int)(40 * IGPFreemiumActivity.scaleY);
			
			int windowWidth = IGPFreemiumActivity.screenWidth - windowMarginX;
			int windowHeight = IGPFreemiumActivity.screenHeight - windowMarginY;
			RelativeLayout.LayoutParams holderPars = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
			holderPars.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootLayout.addView(IGPFreemiumActivity.windowLayout, holderPars);
			
			// Margins and padding use the same reference values; with the example scale they are
			// left 76, top 141, right 44 and bottom 54. Portrait adds 10 to the top and 3 to the
			// bottom before scaling.
			int wvleftPar = (int)(48 * IGPFreemiumActivity.scaleX);
			int wvtopPar = (int)((    (isPortrait?10:0) +90 ) * IGPFreemiumActivity.scaleY);
			int wvrightPar = (int)(28 * IGPFreemiumActivity.scaleX);
			int wvbottomPar = (int)((   (isPortrait?3:0) + 35   ) * IGPFreemiumActivity.scaleY);
			
			int wvpaddingLeft = (int)(48 * IGPFreemiumActivity.scaleX);
			int wvpaddingTop = (int)((    (isPortrait?10:0) + 90    ) * IGPFreemiumActivity.scaleY);
			int wvpaddingRight = (int)(28 * IGPFreemiumActivity.scaleX);
			int wvpaddingBottom = (int)((   (isPortrait?3:0) + 35   ) * IGPFreemiumActivity.scaleY);
			
			int webViewW = IGPFreemiumActivity.screenWidth;
			int webViewH = IGPFreemiumActivity.screenHeight;
			
			RelativeLayout.LayoutParams webviewHolderPars = new RelativeLayout.LayoutParams(webViewW, webViewH);
			webviewHolderPars.setMargins(wvleftPar, wvtopPar, wvrightPar, wvbottomPar);
			IGPFreemiumActivity.webView.setPadding(wvpaddingLeft, wvpaddingTop, wvpaddingRight, wvpaddingBottom);
			
			webviewHolderPars.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rootLayout.addView(IGPFreemiumActivity.webView, webviewHolderPars);
			
			IGPFreemiumActivity.closeButton.setBackgroundColor(Color.TRANSPARENT);
			IGPFreemiumActivity.closeButton.setImageResource(R.drawable.close_but);
			IGPFreemiumActivity.closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
			IGPFreemiumActivity.closeButton.setPadding(0,0,0,0);
			IGPFreemiumActivity.closeButton.setId(9876);
			// This attaches the package-level ButtonTouchListener, named by its full path, not the
			// inner ButtonTouchListener of this class.
			IGPFreemiumActivity.closeButton.setOnTouchListener(new com.solsatra.android.GAND.GloftWBHP.ButtonTouchListener(this));

			// The close button is pinned top-right. Landscape example: width (13+52)*1.6 = 104,
			// height (8+50)*1.567 = 90, top margin 39, right margin (3+27)*1.6 = 48. Portrait
			// drops the extra width and height and adds 8 to the top margin.
			int cleftPar = (int)(0 * IGPFreemiumActivity.scaleX);
			int ctopPar = (int)((   (isPortrait?8:0)  + 25  ) * IGPFreemiumActivity.scaleY);
			int crightPar = (int)((   (isPortrait?0:3)  + 27  ) * IGPFreemiumActivity.scaleX);
			int cbottomPar = (int)(0 * IGPFreemiumActivity.scaleY);
			
			int closeButW = (int)((	(isPortrait?0:13)  + 52   ) * IGPFreemiumActivity.scaleX);
			int closeButH = (int)((	(isPortrait?0:8)  + 50   ) * IGPFreemiumActivity.scaleY);
			
			RelativeLayout.LayoutParams closeHolderPars = new RelativeLayout.LayoutParams(closeButW,closeButH );
			closeHolderPars.setMargins(cleftPar, ctopPar, crightPar, cbottomPar);
			closeHolderPars.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeHolderPars.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rootLayout.addView(IGPFreemiumActivity.closeButton, closeHolderPars);
			
			IGPFreemiumActivity.webView.loadUrl(finalUrl);
			
			// Reached only when Game.instance existed and every step above completed.
			IGPFreemiumActivity.initialized = true;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Unregistering stops call-state callbacks to a listener built with this destroyed
			// activity; any exception is swallowed, and the static manager is cleared.
			if(IGPFreemiumActivity.telephonyManager != null)
				IGPFreemiumActivity.telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			
			IGPFreemiumActivity.telephonyManager = null;
		} catch(Exception e) {}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean consumed = false;
		// Tracking the menu key-down is what lets a long press reach onKeyLongPress; any other key
		// returns false and is left unhandled here.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			event.startTracking();
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		// Long presses of every key except menu are reported as consumed; menu returns false.
		boolean consumed = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			consumed = false;
		}
		return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Back goes one page back only if a page has finished loading and the WebView has history;
		// otherwise the activity closes. This override does not call super, so Activity's own back
		// handling never runs.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
	        if(IGPFreemiumActivity.canGoBack && IGPFreemiumActivity.webView.canGoBack()) {
	        	IGPFreemiumActivity.webView.goBack();
	        } else {
	        	closeActivity();
	        }
			
			return false;
		}
		// Every other key-up is reported as consumed and never reaches the default handling.
		boolean consumed = true;

		return consumed;
	}
	
	void openIntentUrl(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager packageManager = getPackageManager();
        // When no activity resolves the ACTION_VIEW intent, a YouTube watch page is opened
        // instead, built by stripping the vnd.youtube: prefix. For example, vnd.youtube:abc123
        // becomes watch?v=abc123, and other schemes are appended whole. A matching handler
        // receives the original intent unchanged.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = activities.size() == 0 ? false : true;

        Intent ytIntent = intent;
		if(!isIntentSafe) {
			ytIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
		}
		startActivity(ytIntent);
	}
	
	/**
	 * Closes on finger release; returning false leaves the event unconsumed, so the view's own
	 * touch handling still runs.
	 */
	class ButtonTouchListener implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			if (event.getAction() == MotionEvent.ACTION_UP) {
				closeActivity();
			}
			return false;
		}
	}
	
	class ConsoleSilencingChromeClient extends WebChromeClient
	{
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage)
		{
			// Returning true marks every page console message as handled, so none reaches the
			// default log.
			return true;
		}
	}

	private class AdWebViewClient extends WebViewClient
	{

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Any new load clears canGoBack until it finishes, so pressing back during loading
			// closes the activity.
			IGPFreemiumActivity.canGoBack = false;

			// The marker is checked on page start as well, which catches loads that never pass
			// through shouldOverrideUrlLoading, such as the loadUrl calls made by this class.
			if (url.contains("gl_finish_app")) {
				closeActivity();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			IGPFreemiumActivity.canGoBack = true;

			// A page on the signal-back host closes the activity once it has finished loading.
			if (url.contains("signal-back.example")) {
				closeActivity();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The method always returns true, so the WebView never loads a link on its own; plain
			// links are loaded into the same view by the last branch. The checks run in order:
			// close markers first, then app and video schemes, then click links.
			if(url.contains("gl_finish_app") || url.contains("signal-back.example")) {
				closeActivity();
			} else if(url.startsWith("intent:") || url.startsWith("vnd.youtube:")) {
				openIntentUrl(url);
			} else if(url.startsWith("http://ads.example/redir/android/index.php") && url.contains("click")) {
				String[] parts = url.split("[?]");
				// Click links are rewritten like the start URL and fetched by getHttpResponse; the
				// url field of the JSON answer is then opened through openIntentUrl.
				final String finalUrl =  parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1&type=android";
				// The request runs off the UI thread; its answer is opened on it.
				new Thread(new Runnable() {
					public void run() {
						final String response = getHttpResponse(finalUrl);
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									// A null response from a failed request, bad JSON or a missing
									// url key all throw into the catch, which shows a toast and
									// opens fallbackUrl if one is set.
									JSONObject jsonObj = new JSONObject(response);
									openIntentUrl(jsonObj.getString("url"));
								} catch (Exception e) {
									e.printStackTrace();
									// Fall back to the default URL
									Toast.makeText(IGPFreemiumActivity.this, "Download Failed", 5).show();
									if(IGPFreemiumActivity.fallbackUrl != null) {
										openIntentUrl(IGPFreemiumActivity.fallbackUrl);
									}
								}
							}
						});
					}
				}).start();
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}
	
	/**
	 * Sends a plain GET to the given url, joins the body lines without their line breaks and
	 * returns the text; any failure returns null instead of throwing.
	 */
	private static String getHttpResponse(String url) {
		String responseStr = null;

		BufferedReader in = null;
	    try {

	    	String[] parts = url.split("[?]");
	    	// The encrypted form is computed, but the request goes to the URL as given.
			String encryptedUrl =  parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1&type=android";

	    	HttpClient client = new DefaultHttpClient();
	        HttpGet request = new HttpGet(url);
	        HttpResponse response = client.execute(request);
	        in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	        StringBuffer sb = new StringBuffer("");
	        String line = "";
	        while ((line = in.readLine()) != null) {
	            sb.append(line);
	        }
	        in.close();
	        responseStr = sb.toString();
	    } catch (Exception e) {
	    	if (in != null) {
	            try {
	                in.close();
	            } catch (Exception ex) {}
	        }
	    } finally {
	    	if (in != null) {
	            try {
	                in.close();
	            } catch (Exception ex) {}
	        }
	    }

		return responseStr;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Read only in onWindowFocusChanged, and reset there only when a reload happens.
		paused = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While a call is off-hook, resuming sends the whole task to the background instead of
		// showing the page.
		if(lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
			moveTaskToBack(true);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics start here is paired with the stop in onStop.
		GoogleAnalyticsTracker.activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalyticsTracker.activityStop(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if(hasFocus) {
			// Reloads currentUrl, which holds the filled-in template from before the crypt step
			// rather than the URL first loaded.
			if(paused && reloadOnFocus) {
				IGPFreemiumActivity.webView.loadUrl(IGPFreemiumActivity.currentUrl);
				paused = false;
			}
			
			// Returning here skips the update below, so the static hasFocus keeps its previous
			// value while a call pushes the task back.
			if(lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
				moveTaskToBack(true);
				return;
			}
		}
		
		// Mirrors window focus into the shared static; a loss of focus always reaches this line.
		IGPFreemiumActivity.hasFocus = hasFocus;
	}

	/**
	 * Instance field initializers run before the constructor body, so the listener is ready for
	 * onCreate; it is built with this activity.
	 */
	private PhoneStateListener phoneStateListener = new CallStateListener2(this);
}
