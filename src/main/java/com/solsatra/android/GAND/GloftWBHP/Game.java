/*
 * Runs the game as an Android activity and bridges it to a native engine: lifecycle callbacks,
 * keys, touches and sensor readings go to native methods, and the static helpers give the native
 * side device facts, text fields, video, browser and account screens. onCreate sets instance,
 * window flags and handlers. onStart checks free space and may hand off to the installer activity,
 * whose result code 100 comes back to onActivityResult. Once per process it then builds the views,
 * where Msg_Handler is created, and runs checkLanguage and initEnvironment. Most helpers read
 * shared statics such as instance, s_glView, Msg_Handler and sm_telephonyManager, so they need
 * that setup to have run. UI work from other threads reaches the UI as Msg_Handler messages or as
 * runnables posted to handler and uiHandler.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bda.controller.Controller;
import com.solsatra.android.GAND.GloftWBHP.DRM.Gloft.GloftDRM;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftWBHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab.InAppBilling;
import com.solsatra.android.GAND.GloftWBHP.installer.GameInstaller;
import com.solsatra.android.GAND.GloftWBHP.installer.utils.Tracking;
import com.solsatra.android.GAND.GloftWBHP.utils.GoogleAnalyticsTracker;
import com.solsatra.glot.PortingJNI;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Implements the legacy int-id SensorListener and registers itself for it in onResume.
 * onCompletion and onFailure both end in StopVideo.
 */
public class Game extends Activity implements SensorListener, MediaPlayer.OnCompletionListener, FailureCallback
{
	public static AudioManager s_audio;
	public static ImageView overlayView;
	public static final long TIMEOUT_MS = 600000L;
	public static final float LOW_BATTERY_LEVEL = 0.25F;
	/**
	 * Created, not acquired, in initGameViews. keepScreenOn acquires and releases it.
	 */
	static PowerManager.WakeLock		m_wakeLock;

	/**
	 * What codes handled by GameMessageHandler. ShowEditText, DestoryEditText and CreateEditText
	 * send the raw codes 2, 1 and 0, so a new code must not reuse 0 to 6 or 12 to 18.
	 */
	public static final int MSG_EDITTEXT_HIDE = 3;
	public static final int MSG_SET_TEXT_TO_EDITTEXT = 4;
	public static final int MSG_SET_INPUTTYPE = 5;
	public static final int MSG_SET_FILTERLEN = 6;
	public static final int MSG_SHOW_LOGO = 12;
	public static final int MSG_SWITCH_LOGO = 13;
	public static final int MSG_HIDE_LOGO = 14;
	public static final int MSG_SHOW_LOADING = 15;
	public static final int MSG_HIDE_LOADING = 16;
	public static final int MSG_SHOW_LOADING_BAR = 17;
	public static final int MSG_HIDE_LOADING_BAR = 18;
	public static final String TEXT_KEY = "STRING_KEY";

	/**
	 * Built in initGameViews on the looper of the thread running onStart. Every static text-field
	 * and loading helper posts through it, so they need initGameViews to have run first.
	 */
	static Handler 		Msg_Handler;
	private static final boolean   UNUSED_FLAG  = false;
	private static final int       UNUSED_MASK  = -2147482624;

	public static final String PREFS_NAME = "GLPrefsFile";

	/**
	 * Set in onCreate only for the instance that survives the duplicate-task check, and cleared in
	 * onDestroy and Exit. Nearly all static helpers dereference it.
	 */
	public static Game instance;
	public static final int CONFIG_0 = 0;
	public static final int CONFIG_1 = 1;
	public static final int CONFIG_2 = 2;
	public static RelativeLayout m_layout;
	/**
	 * Assigned in checkLanguage from the activity's own preferences, not the PREFS_NAME file.
	 * setInterruption writes the current language through it, so checkLanguage must have run
	 * before any interruption.
	 */
	private static SharedPreferences prefs;
	private static final String LOG_TAG = "UE3";
	private static WifiManager sm_WifiManager;
	/**
	 * Set to this at the start of onCreate. A duplicate launcher instance resets it to the running
	 * instance before finishing.
	 */
	public static Game mainActivity;
	static InputStream resourceStream;

	public static EditText s_EditText;
	public static String userAgent;
	public static Handler windowFlagsHandler;

	public static final int INT_MIN_FLAG = 0x80000000;

	/**
	 * Static, so the setup at the end of onStart runs once per process. Later onStart calls skip
	 * it, including those on a new Game object.
	 */
	public static boolean initialized = false;
	public static boolean debugEnabled = false;
	public static boolean share_game_flag = false;
	public static boolean touchpadAvailable = false;
	public static boolean logcat_switch = false;
	public static boolean TegraTest = false;
	public static boolean sharing = false;
	private static Controller gameController = null;
	public static int inputcode = 0;
	/**
	 * Orientation that DosetRequestedOrientation reapplies when orientationPending is set.
	 * onCreate sets it to landscape.
	 */
	private static int lockedOrientation = -1;

	/**
	 * Indexed by languageIndex. The order here is EN, JP, DE, FR, SP, IT, KR, CN, RU, BR, which
	 * differs from noSpaceMessages and from GetPhoneLanguage's numbering. For example, index 1 is
	 * JP here but FR there.
	 */
	public static int[] noNetworkMessages = {R.string.NONETWORK_EN,
			R.string.NONETWORK_JP,
			R.string.NONETWORK_DE,
			R.string.NONETWORK_FR,
			R.string.NONETWORK_SP,
			R.string.NONETWORK_IT,
			R.string.NONETWORK_KR,
			R.string.NONETWORK_CN,
			R.string.NONETWORK_RU,
			R.string.NONETWORK_BR};
	public static int[] noNetworkButtons = {R.string.NETWORK_BTN_OK_EN,
			R.string.NETWORK_BTN_OK_JP,
			R.string.NETWORK_BTN_OK_DE,
			R.string.NETWORK_BTN_OK_FR,
			R.string.NETWORK_BTN_OK_SP,
			R.string.NETWORK_BTN_OK_IT,
			R.string.NETWORK_BTN_OK_KR,
			R.string.NETWORK_BTN_OK_CN,
			R.string.NETWORK_BTN_OK_RU,
			R.string.NETWORK_BTN_OK_BR};
	/**
	 * Ordered to match GetPhoneLanguage's indices 0 to 9 (EN, FR, DE, IT, SP, JP, BR, CN, RU, KR),
	 * which onStart uses directly. noSpaceButtons keeps the same order.
	 */
	public static int[] noSpaceMessages = {R.string.NOMORESPACE_EN,
			R.string.NOMORESPACE_FR,
			R.string.NOMORESPACE_DE,
			R.string.NOMORESPACE_IT,
			R.string.NOMORESPACE_SP,
			R.string.NOMORESPACE_JP,
			R.string.NOMORESPACE_BR,
			R.string.NOMORESPACE_CN,
			R.string.NOMORESPACE_RU,
			R.string.NOMORESPACE_KR};
	public static int[] noSpaceButtons = {R.string.NOMORESPACE_BTN_OK_EN,
			R.string.NOMORESPACE_BTN_OK_FR,
			R.string.NOMORESPACE_BTN_OK_DE,
			R.string.NOMORESPACE_BTN_OK_IT,
			R.string.NOMORESPACE_BTN_OK_SP,
			R.string.NOMORESPACE_BTN_OK_JP,
			R.string.NOMORESPACE_BTN_OK_BR,
			R.string.NOMORESPACE_BTN_OK_CN,
			R.string.NOMORESPACE_BTN_OK_RU,
			R.string.NOMORESPACE_BTN_OK_KR};

	/**
	 * Filled in initGameViews on API 9 and above. The orientation listener is registered there and
	 * unregistered in releaseSensors.
	 */
	public static SensorManager gSensorManager = null;
	public static Sensor accelerometer = null;
	public static SensorListener sensorListener = null;
	public static boolean m_bNeedAcc = false;
	public static boolean bMainViewShown = false;
	static Device device = null;
	static GloftDRM drm = null;

	//set at runtime if gamepad device active
	public static boolean isGamepadDevice = false;
	//set at runtime if gamepad should be used
	public static boolean isGamepadEnabled = false;
	public static boolean haltmedia_flag = false;
	/**
	 * Kept for GamepadEventListener: inputDisabled drops pad events; controllerState is the pad
	 * state last reported to tracking (0 or 2).
	 */
	static boolean inputDisabled = false;
	static boolean gamepadConnected = false;
	static int controllerState = 0;

	protected static Handler uiHandler = null;

	public static String SD_FOLDER = "AOWGame";

	public static int	memMB = 0; //memory in Mb

	public static long timestamp = 0L;

	/**
	 * Bounds of the half-open API range [11, 14) in which onKeyUp sets
	 * GameGLSurfaceView.ignoreFocusChange for volume and camera keys.
	 */
	public static int lowSdkVersion = Build.VERSION_CODES.HONEYCOMB;
	public static int highSdkVersion = Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public static boolean asset_flag = false;
	/**
	 * Chooses touch scaling in onTouchEvent. CONFIG_2 multiplies coordinates by 0.667 and 7
	 * multiplies them by 0.74. Any other value, including the default 3, passes them through.
	 */
	public static int config = 3;
	public static int primaryInterruptionDebounceCount = 0;
	public static int igpLanguage = 0;
	/**
	 * onResume skips its resume steps (Wi-Fi manager, m_pause, controller) while this equals
	 * CALL_STATE_OFFHOOK.
	 */
	static int callState = 0;
	public static boolean m_handle_interruption = false;
	private static GameGLSurfaceView 	s_glView = null;

	public static TelephonyManager 	sm_telephonyManager = null;
	public static  String sm_sManufacturerToLower = "";
	public static  String sm_sModelToLower = "";
	public static  String sm_sProductToLower = "";
	public static String sm_sVersionToName = "";
	public static int sm_nTextureCompress = 0;	// 0: no compress 1: PVR 2: ATC 3: DXT 4:ETC1
	public static String sm_sPhoneManufacturer = "";
	public static String sm_sPhoneModel = "";
	public static String sm_sPhoneCpuName = "";
	public static float sm_fPhoneCpuBogoMips = 0.0F;
	public static float sm_fPhoneCpuFrequency = 0.0F;
	public static String sm_sPhoneGpuName = "";

	public static boolean kindleKeyBarVisible = false;
	public static float kindleMaxVolume = 15.0F;
	public static float kindleVolume = 0.0F;
	/**
	 * Three states: null while a ReachabilityThread check is pending, then true or false. canReach
	 * resets it to null before each check.
	 */
	static Boolean reachable = null;
	/**
	 * Template for buildURL. Each #NAME# token is replaced there and spaces are removed.
	 */
	public static String AdUrl = "http://ads.example/redir/hdloading.php?game=#GAME#&country=#COUNTRY#&lg=#LANG#&ver=#IGP_VERSION#&device=#DEVICE#&f=#FIRMWARE#&udid=#ID#&androidid=#ANDROID_ID#&g_ver=#VERSION#&line_number=#LINE_NUMBER#";

	public static boolean moviePlaying = false;
	public static String currentMovie = "";
	private static boolean movieActive = false;
	static String sm_sStoragePath = "";
	/**
	 * StartVideo joins this thread before posting a new VideoStarter, so a new video never starts
	 * while an earlier movie thread is alive.
	 */
	static Thread MovieThread = null;
	static MediaPlayer MoviePlayer = null;
	private static MediaPlayer SecondaryMP = null;
	static SurfaceView MovieView = null;

	/**
	 * threadStarted and threadCount guard the startup logo timer so initGameViews starts it only
	 * once. onKeyDown also reads threadStarted before sending Back to the home screen during
	 * loading.
	 */
	public static boolean threadStarted = false;
	public static boolean paused = false;
	public static int threadCount = 0;
	/**
	 * StartupLogoTimer runs the startup logo while isShowingLogo is set and clears it at tick 60;
	 * logoTicks counts its 100 ms ticks.
	 */
	static boolean isShowingLogo = true;
	static int logoTicks = 0;
	static boolean logoSequenceDone = false;
	static boolean surfaceReady = false;
	static boolean adrenoFixDisabled = false;

	public ProgressBar m_ProgressBar;
	private SensorManager mAccelerometerManager;
	final GamepadEventListener mogaListener = new GamepadEventListener(this);
	private boolean m_pause = false;
	private OrientationEventListener m_orientationSensor = null;
	private boolean m_xoswapped = false;

	private final char OK_KEY = '\u25cb'; // Unicode for white circle

	/**
	 * Set elsewhere to ask for a pending orientation change. DosetRequestedOrientation applies
	 * lockedOrientation and clears it.
	 */
	boolean orientationPending = false;
	private boolean m_bInterruption = false;
	private Runnable m_ResumeRunnable = null;
	private PowerManager.WakeLock s_pWakeLock = null;
	private boolean mWasPaused_Flag = false;
	/**
	 * Gates leaving an interruption: with it false, setInterruption(false) keeps the game halted.
	 */
	public boolean m_bRestore = true;
	private boolean m_bLanguageChanged = false;
	private boolean mSystemStatsOk = true;
	private String m_sdFolder = "";
	boolean isSecondTouch = false;
	int languageIndex = 0;
	private final BroadcastReceiver m_receiver = new BatteryLevelReceiver(this);
	boolean isActionDone = false;
	TouchButton m_touchButton = new TouchButton(this, 0.0F, 0.0F);
	TouchButton m_secondTouchButton = new TouchButton(this, 0.0F, 0.0F);
	/**
	 * Maps Integer pointer ids to the TouchButton recorded at pointer-down. onTouchEvent fills it
	 * only while s_glView.useTouchZone is on, and removes entries on up events.
	 */
	Hashtable touchZones = new Hashtable();
	private PhoneStateListener m_PhoneStateListener = new CallStateListener(this);
	private boolean isAccuracyGood = false;
	protected Handler handler = null;
	Runnable m_timer = new StartupLogoTimer(this);

	// Unpack the bundled "data" asset archive into the application's data directory
	private void extractAssets()
	{
		// The target directory works out to "/data/data/<package>/". For example, package com.a
		// gives "/data/data/com.a/".
		int BUFFER = 2048;
		String separator = "/";
		String dataName = "data";
		String packageName = getPackageName();
		AssetManager assets = getAssets();
		String targetDir = new StringBuilder(String.valueOf(separator)).append(dataName).append(separator).append(dataName).append(separator).append(packageName).append(separator).toString();
		ZipInputStream zis = null;
		try
		{
			InputStream assetStream = assets.open(dataName);
			zis = new ZipInputStream(assetStream);
			while (true)
			{
				ZipEntry entry = zis.getNextEntry();
				if (entry == null)
				{
					zis.close();
					return;
				}
				File file = new File(new StringBuilder(String.valueOf(targetDir)).append(entry.getName()).toString());
				// An existing file or directory is skipped entirely, so a changed archive never
				// overwrites files from an earlier run.
				if (!file.exists())
				{
					if (entry.isDirectory())
					{
						if (!file.exists())
						{
							file.mkdirs();
						}
						continue;
					}
					byte[] data = new byte[BUFFER];
					FileOutputStream fos = new FileOutputStream(file);
					BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
					try
					{
						while (true)
						{
							// Copies the current entry in chunks of up to 2048 bytes until the
							// entry's end (-1). getNextEntry then moves to the next entry.
							int count = zis.read(data, 0, BUFFER);
							if (count == -1)
							{
								dest.flush();
								dest.close();
								break;
							}
							dest.write(data, 0, count);
						}
					}
					catch (IOException e)
					{
						// A partly written file is deleted, so the next run extracts it again.
						file.delete();
						dest.close();
						throw e;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure ends extraction at that entry. Files already written whole stay, and the
			// next run skips them because they exist.
			e.printStackTrace();
			try
			{
				zis.close();
			}
			catch (Exception closeFailure)
			{
			}
		}
	}

	public static void ChangePWDInputType(Object psw, int InputType)
	{
		if (psw == null)
			return;

		// The input type travels in arg1 and the field in obj. The handler applies it on its
		// looper thread, so this method may be called from any thread.
		Msg_Handler.obtainMessage(MSG_SET_INPUTTYPE, InputType, 0, psw).sendToTarget();
	}
	private static boolean CheckDiskSpace()
	{
        StatFs statFs   = new StatFs(Environment.getDataDirectory().getPath());
        // The cast makes the multiplication run in long. Example: 300 free blocks of 4096 bytes is
        // 1,228,800 bytes, which integer-divides to 1 MB and fails the check. 1000 blocks gives 3
        // MB and passes.
        long availSize_M = (long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576;

        Log.e("Game","free space ="+availSize_M);

		if (availSize_M <= 1)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	/**
	 * The InputType, W, H and nMaxLen arguments are not read. The shared s_EditText always gets
	 * 18-point single-line text, the custom key listener and a 15-character limit until
	 * SetTextFilterLen changes it.
	 */
	public static Object CreateEditText(int InputType, int W, int H, int nMaxLen)
	{
		s_EditText.setTextSize(18);
		s_EditText.setSingleLine();
		s_EditText.setKeyListener(new AlphaNumUnderscoreKeyListener(getActivityContext()));
		InputFilter[] FilterArray = new InputFilter[1];

		FilterArray[0] = new InputFilter.LengthFilter(15);
		s_EditText.setFilters(FilterArray);

		// Code 0 carries the field to GameMessageHandler, with the two integers passed as they
		// stand. The method returns before the handler runs.
		Msg_Handler.obtainMessage(0, 10223772, 65537, s_EditText).sendToTarget();

		return s_EditText;
	}

	public static void DestoryEditText(Object text)
	{
		if (text == null)
			return;

		// The hide message is queued before code 1 on the same handler, so the handler processes
		// the hide first.
		HideEditText(text); // Hide the edit text first

		Msg_Handler.obtainMessage(1, 0, 0, text).sendToTarget();
	}

	public static int DisablePlaylist()
	{
		int nReturn = 0;

		// Returns 1 when the lowercase model contains any of four fixed substrings.
		// sm_sModelToLower is empty until initGameViews, so before that it returns 0.
		if (sm_sModelToLower.indexOf("sgh-t959") != -1 || sm_sModelToLower.indexOf("gt-i9000") != -1 || sm_sModelToLower.indexOf("sc-02b") != -1 || sm_sModelToLower.indexOf("shw-m110s") != -1)
		{
			nReturn = 1;
		}

		return nReturn;
	}

    /**
     * Tries each source in turn and keeps the first non-null one: IMEI, Build.SERIAL, the
     * ro.serialno property, the Serial line of /proc/cpuinfo, the Wi-Fi MAC (getMac's all-zero
     * "none" counts as missing), then ANDROID_ID.
     */
    public static String DoGetIdentifier()
    {
        String sId = getIMEI();

        if (sId == null) {
            sId = getSerial();
            if (sId == null) {
                sId = getSerialNo();
                if (sId == null) {
                    sId = getCPUSerial();
                    if (sId == null) {
                        sId = getMac();
                        // getMac returns the all-zero string instead of null, so this is its only
                        // fallback test. getAndroidID can still return null, so the whole chain
                        // can end in null.
                        if (sId.equals("00:00:00:00:00:00"))
                            sId = getAndroidID();
                    }
                }
            }
        }
        return sId;
    }
    public static void DosetRequestedOrientation()
	{
		// Does nothing unless a request is pending. The flag is cleared after applying, so
		// repeated calls apply the orientation once.
		if (instance.orientationPending)
		{
			Log.e("IsInAP","DosetRequestedOrientation");
			instance.setRequestedOrientation(lockedOrientation);
			instance.orientationPending = false;
		}
	}

	public static void EglSwap()
	{
	}
	public static void EglSwapR()
	{
		// Needs s_glView, which Exit and onDestroy set to null.
		s_glView.swapBuffers();
	}
	public static void Exit()
	{
	    // The statics are cleared and the task moved back before the process is killed.
	    s_glView = null;
	    sendAppToBackground();
		sm_telephonyManager = null;
	    instance = null;
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public static Object GetBitmapFromText(String TextString, String FontName, int W, int H)
	{
		return MyImageText.TextToBitmap(TextString, FontName, W, H, 0,0);
	}

	public static String GetCountry()
	{
		return Locale.getDefault().getCountry();
	}

	public static int GetCurLang()
	{
		return nativeGetLang();
	}

	public static long GetCurrentTime()
	{
		return System.currentTimeMillis();
	}

	public static String GetDeviceFW()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	public static String GetDeviceType()
	{
		return android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
	}

    private static String GetHttpConnection(String aURL) throws IOException{
        String in = "";
        InputStream strRemote = null;
        // Removes every space before parsing. For example, "a b.php?x=1 2" becomes "ab.php?x=12".
        aURL = aURL.replaceAll(" ", "");
        URL m = new URL(aURL);

        URLConnection conn = m.openConnection();

        // Only HTTP connections are accepted. Any other scheme fails before a request is made.
        if (!(conn instanceof HttpURLConnection))
            throw new IOException("Not an HTTP connection");

        try{
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setAllowUserInteraction(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            int response = httpConn.getResponseCode();

            // Any status other than 200 returns an empty string. The finally block still closes
            // and disconnects.
            if (response == HttpURLConnection.HTTP_OK) {
               strRemote = httpConn.getInputStream();
            }else{
                return "";
            }

            int ich;

            // Each byte read becomes one char of the result, with no charset decoding. The string
            // grows one byte at a time.
            while (((ich = strRemote.read()) != -1))
                in += (char)ich;

        }catch (Exception e){
            // Every failure after the connection is opened, including a failed read, comes out as
            // this IOException with the cause's text appended.
            throw new IOException("Error connecting..." + e);
        }finally{
            if (strRemote != null)
                strRemote.close();
            ((HttpURLConnection) conn).disconnect();
        }

        return in;
    }

	public static float GetKindleDeviceVolume()
	{
		float volumeValue = 0;
		// Only for the one model string checked here. Any other model returns 0. Example: volume 6
		// of a maximum of 15 gives 6 * 100 / 15 = 40.
		if(GetPhoneModel().equals("Kindle Fire"))
		{
			kindleMaxVolume = s_audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			kindleVolume = s_audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			volumeValue = ( ( kindleVolume*100 ) /kindleMaxVolume);
		}
		return volumeValue;
	}

	public static void GetMemoryState1()
	{
		Log.d("Game", "TESTING___________________________________________________________ ");
	}

	public static float GetPhoneCPUFreq()
	{
		return sm_fPhoneCpuFrequency;
	}
	public static String GetPhoneCPUName()
	{
		return sm_sPhoneCpuName;
	}
	public static String GetPhoneGPUName()
	{
		return sm_sPhoneGpuName;
	}
	public static void GetPhoneInfo()
	{
		Log.i("Game", "GetPhoneInfo");
		try
		{
			// The GLES10 string queries read the GL context that is current on the calling thread,
			// so this method belongs on the render thread.
			String sExtentions = GLES10.glGetString(GLES10.GL_EXTENSIONS);

			Log.i("Game", sExtentions);

			// The first supported format wins, in the order PVR, ATC, DXT, ETC1, giving codes 1 to
			// 4. With none of them, sm_nTextureCompress keeps its previous value.
			if (sExtentions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0)
			{
				Log.i("Game", "Using PVR compress");
				sm_nTextureCompress = 1;
			}
			else  if (sExtentions.indexOf("GL_AMD_compressed_ATC_texture", 0)  >= 0)
			{
				Log.i("Game", "Using ATC compress");
				sm_nTextureCompress = 2;
			}
			else if (sExtentions.indexOf("GL_EXT_texture_compression_dxt1", 0)>= 0)
			{
				Log.i("Game", "Using DXT compress");
				sm_nTextureCompress = 3;
			}
			else if (sExtentions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0)>= 0)
			{
				Log.i("Game", "Using EXT compress");
				sm_nTextureCompress = 4;
			}
			else
			{
				Log.i("Game", "Using Unknown compress");
			}
		}catch (Exception e)
	    {
			Log.i("Game", "GetPhoneTextureCompress Error " + e.getMessage());
	    }

		sm_sPhoneManufacturer = android.os.Build.MANUFACTURER;
		Log.i("Game", "Manufacturer: "+   sm_sPhoneManufacturer);

		sm_sPhoneModel = android.os.Build.MODEL;
		Log.i("Game", "Model: "+   sm_sPhoneModel);

		Log.i("Game", "Device: "+   android.os.Build.DEVICE);

		sm_sPhoneGpuName = GLES10.glGetString(GLES10.GL_RENDERER);
		Log.i("Game", "GL_RENDERER: "+   sm_sPhoneGpuName);

		String sValue = GLES10.glGetString(GLES10.GL_VENDOR);
		Log.i("Game", "GL_VENDOR: "+   sValue);

		sValue = GLES10.glGetString(GLES10.GL_VERSION);
		Log.i("Game", "GL_VERSION: "+   sValue);

	    try
	    {
	    	 FileReader fstreamCPU = new FileReader(new File("/proc/cpuinfo"));
	    	 LineNumberReader inputCpu = new LineNumberReader(fstreamCPU);
	    	 String sLine;
		     // Takes the text after the first colon on lines that start with "Processor" or
		     // "BogoMIPS". Later matches overwrite earlier ones. Example: "BogoMIPS : 1993.93"
		     // stores 1993.93.
		     while((sLine=inputCpu.readLine()) != null)
		     {
		          if (sLine.indexOf("Processor") == 0)
		          {
		        	  sm_sPhoneCpuName = sLine.substring(sLine.indexOf(":") + 1).trim();
		        	  Log.i("Game", "CPU: "+   sm_sPhoneCpuName);
		          }
		          else
		          {
		        	  if (sLine.indexOf("BogoMIPS") == 0)
		        	  {
		        		  sm_fPhoneCpuBogoMips = Float.valueOf(sLine.substring(sLine.indexOf(":") + 1).trim()).floatValue();
		        		  Log.i("Game", "BogoMIPS: "+   sm_fPhoneCpuBogoMips);
		        	  }
		          }
		     }
		     inputCpu.close();
		     fstreamCPU.close();
		}
	    catch (IOException e)
	    {
	    	Log.i("Game", e.getMessage());
	    }

	    try
	    {
	    	 // This block reads nothing from the file. It only logs sm_fPhoneCpuFrequency, which
	    	 // still holds the value from any earlier call.
	    	 FileReader fstreamCPU = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
	    	 LineNumberReader inputCpu = new LineNumberReader(fstreamCPU);
	    	 Log.i("Game", "scaling_cur_freq: "+   sm_fPhoneCpuFrequency);
		     inputCpu.close();
		     fstreamCPU.close();
		}
	    catch (IOException e)
	    {
	    	Log.i("Game", e.getMessage());
	    }

	    try
	    {
	    	 FileReader fstreamCPU = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
	    	 LineNumberReader inputCpu = new LineNumberReader(fstreamCPU);
	    	 String sLine = inputCpu.readLine();

	    	 Log.i("Game", "cpuinfo_min_freq: "+   sLine);
		     inputCpu.close();
		     fstreamCPU.close();
		}
	    catch (IOException e)
	    {
	    	Log.i("Game", e.getMessage());
	    }

	    try
	    {
	    	 FileReader fstreamCPU = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
	    	 LineNumberReader inputCpu = new LineNumberReader(fstreamCPU);
	    	 String sLine = inputCpu.readLine();
	    	 // The first line of cpuinfo_max_freq is stored as it stands. For example, "1200000"
	    	 // becomes 1200000.0, in the file's own unit.
	    	 sm_fPhoneCpuFrequency = Float.valueOf(sLine.trim()).floatValue();
	    	 sLine = inputCpu.readLine();
	    	 Log.i("Game", "cpuinfo_max_freq: "+   sLine);
		     inputCpu.close();
		     fstreamCPU.close();
		}
	    catch (IOException e)
	    {
	    	Log.i("Game", e.getMessage());
	    }


	    try
	    {
	    	 // /proc/meminfo is only logged here. initEnvironment parses the MemTotal line
	    	 // separately.
	    	 FileReader fstreamCPU = new FileReader(new File("/proc/meminfo"));
	    	 LineNumberReader inputCpu = new LineNumberReader(fstreamCPU);
	    	 String sLine;
	    	 while ((sLine = inputCpu.readLine()) != null)
	    	 {
	    		 Log.i("Game", sLine);
	    	 }
		     inputCpu.close();
		     fstreamCPU.close();
		}
	    catch (IOException e)
	    {
	    	Log.i("Game", e.getMessage());
	    }
	}
	public static int GetPhoneLanguage()
	{
		Log.i("Game", "------- GetPhoneLanguage");

		// getISO3Language returns a three-letter code. Any code not matched below leaves index 0,
		// and Portuguese shares index 6 with "bra".
		String currentLang = Locale.getDefault().getISO3Language();
		Log.i("Game", "------- GetPhoneLanguage" + " currentLang=" + currentLang);

		int langIdx = 0;

		Log.i("Game", "-------UNIFIED_INSTALLER NOT EXECUTED");

			// LANG_EN;
			if (currentLang.equals("eng"))
			{
				langIdx = 0;
			}
			else if (currentLang.equals("fra"))
			{
				// LANG_FR;
				langIdx = 1;
			}
			else if (currentLang.equals("deu"))
			{
				// LANG_DE;
				langIdx = 2;
			}
			else if (currentLang.equals("ita"))
			{
				// LANG_IT;
				langIdx = 3;
			}
			else if (currentLang.equals("spa"))
			{
				// LANG_SP;
				langIdx = 4;
			}
			else if (currentLang.equals("kor"))
			{
				// LANG_KO;
				langIdx = 9;
			}
			else if (currentLang.equals("jpn"))
			{
				// LANG_JA;
				langIdx = 5;
			}
			else if (currentLang.equals("bra") || currentLang.equals("por"))
			{
				// LANG_BR;
				langIdx = 6;
			}
			else if (currentLang.equals("zho"))
			{
				// LANG_ZH;
				langIdx = 7;
			}
			else if (currentLang.equals("rus"))
			{
				// LANG_RU;
				langIdx = 8;
			}

		Log.i("Game", "------- GetPhoneLanguage" + " langIdx=" + langIdx);

		return langIdx;
	}
	public static String GetPhoneManufacturer()
	{
		return sm_sPhoneManufacturer;
	}
	public static String GetPhoneModel()
	{
		return sm_sPhoneModel;
	}

	public static String GetTextFromEditText(Object item)
	{
		if (item == null)
			return null;

		EditText Text = (EditText) item;

		Editable TextEditable = Text.getText();
		// An empty field returns null as well, so callers can't tell an empty field from a null
		// item.
		if (TextEditable == null || TextEditable.length() <= 0)
			return null;

		return TextEditable.toString();
	}

	public static int GetTextureFormat()
	{
		Log.i("Game", "GetTextureCompress " + sm_nTextureCompress);
		return sm_nTextureCompress;
	}

	public static native void GetVideoSubTitle(float time);

	public static void HideEditText(Object item)
	{
		// Remove from root view
		if (item == null)
			return;

		Msg_Handler.obtainMessage(MSG_EDITTEXT_HIDE, 0, 0, item).sendToTarget();
	}

	public static void HideLoading()
	{
		SetKeyBar(0);
		Msg_Handler.obtainMessage(MSG_HIDE_LOADING, 0, 0,"NULL").sendToTarget();
	}
	public static void HideLoadingBar()
	{
		SetKeyBar(0);
		Msg_Handler.obtainMessage(MSG_HIDE_LOADING_BAR, 0, 0,"NULL").sendToTarget();
	}
	private static boolean IsGamepadEnabled(Configuration config)
	{
		boolean isEnabled = false;

		// Counts as enabled when either the navigation control or the hardware keyboard is
		// reported as not hidden.
		if (config.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO
			|| config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
		{
			isEnabled = true;
		}

		return isEnabled;
	}
	static boolean IsInternetAvaliable()
	{
		boolean isInternetAvailable = false;
		try
		{
			URL url = new URL("http://www.google.com");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Only the connect step has a 3000 ms timeout and nothing is read. Opening the
			// connection counts as online, and any exception counts as offline.
			urlc.setConnectTimeout(3000);
			urlc.connect();
			urlc.disconnect();
			isInternetAvailable = true;
		}
		catch (Exception e)
		{
			isInternetAvailable = false;
		}
		return isInternetAvailable;
	}
	public static boolean IsMoviePlaying()
	{
		return moviePlaying;
	}

	/**
	 * The log shows movieActive, which StartVideo and StopVideo change, but the method returns
	 * moviePlaying, which the videoplay methods set.
	 */
	public static boolean JavaCallback_IsMoviePlaying()
	{
		if(debugEnabled)
			Log.d("Game", "Movie Debug JavaCallback_IsMoviePlaying " + movieActive);

		return moviePlaying;
	}

	public static void JavaCallback_StartVideo(String video)
	{
		if(debugEnabled)
			 Log.d("Game", "JavaCallback_StartVideo: " + video + ".m4v");
		videoplayMovie(video);
	}
	public static void JavaCallback_StopVideo()
	{
		if(debugEnabled)
			Log.d("Game", "JavaCallback_StopLoadingScreen");
		StopVideo();
	}

	public static native boolean NativeCallbackInterruptionChanged(boolean interrupted);
	public static native boolean NativeCallbackSystemStats(long availableMemory, int numCPUs);

	public static int NetIsEnable()
	{
		return (IsInternetAvaliable() ? 1 : 0);
	}

	public static void OnMogaUpdate()
	{
		// Skipped for the built-in gamepad devices found in initGameViews. If a(1) returns 1, both
		// native flags are set to 1; if it returns 0, both are cleared; any other value leaves
		// them as they are.
		if(isGamepadDevice == false)
		{
			if (gameController != null)
			{
				if (gameController.a(1) == 1)
				{
					nativeIsGamepadDevice(1);
					nativeSetMogaActive(1);
				}
				else if( gameController.a(1) == 0)
				{
					nativeIsGamepadDevice(0);
					nativeSetMogaActive(0);
				}
			}
		}
	}

	public static void PassSubtitle(String sub)
	{
		MyVideoView.PassSubtitle(sub);
	}
	public static void Pause()
	{
		// Shows the home screen through an intent without finishing or pausing the game itself.
		Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        GameRenderer.appContext.startActivity(intent);
	}
	public static void PrintDebug(String msg)
	{
		Log.i("Game", msg);
	}

	static String ReadFileServingPath(InputStream is, String defaultValue){
    	StringBuilder text = new StringBuilder();
    	boolean result = false;
    	try {
    	    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    	    String line;

    	    // Only the first line is used, because the loop breaks after one pass. An empty stream
    	    // or an IOException returns defaultValue.
    	    while ((line = br.readLine()) != null) {
    	        text.append(line);
    	        result = true;
    	        break;
    	    }
    	    br.close();
    	}
    	catch (IOException e) {
    	    e.printStackTrace();
    	}
    	if(result)
    		return text.toString();
    	else
    		return defaultValue;
    }

	public static String ReadMemFileToString(File fl)
	{
		StringBuilder text = new StringBuilder();

		try
		{
		    BufferedReader br = new BufferedReader(new FileReader(fl));
		    String line;

		    while ((line = br.readLine()) != null)
		    {
		    	// Returns the first line containing "MemTotal", such as "MemTotal: 1024000 kB", or
		    	// an empty string when there is none or the read fails.
		    	if (line.indexOf("MemTotal") != -1)
		    	{
		    		text = text.append(line);
				    break;
		    	}
		    }
		    br.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return text.toString();
	}

	public static void ResumeVideoPlay()
	{
		Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Rebuilds the path from getSDFolder and currentMovie, which the videoplay methods store
        // relative to the SD folder.
        intent.setClassName(instance.getPackageName(), instance.getPackageName()+".MyVideoView");
	    intent.putExtra("video_name", getSDFolder() + "/"+ currentMovie);
        instance.startActivity(intent);
	}


	public static void SaveGliveinfo(String user, String password)
	{
		SharedPreferences prefs = instance.getSharedPreferences("GLPrefsFile", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		// Both values go through Encrypter.crypt before being stored in PREFS_NAME with
		// MODE_PRIVATE.
		editor.putString("username", Encrypter.crypt(user));
		editor.putString("password", Encrypter.crypt(password));
		editor.commit();
	}

	public static void SetIsAutoLandScape(int nValue)
	{
		// A nonzero value on API 9 or later allows both landscape directions from the sensor.
		// Otherwise the screen is fixed to one landscape orientation.
		if (nValue != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		else
			getActivityContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public static void SetIsMutipleTouch(int is)
	{
		s_glView.multiTouch = is == 1;
	}

	public static void SetKeyBar(int vis)
	{
		// Acts only on the one model string checked here. The empty message's what equals vis, and
		// an exception, such as windowFlagsHandler not yet existing, is dropped.
		if (GetPhoneModel().equals("Kindle Fire"))
		{
			if (vis == 1) {kindleKeyBarVisible = true;}
			else { kindleKeyBarVisible = false; }
			try
			{
				windowFlagsHandler.sendEmptyMessage(vis);
			}
			catch (Exception iex)
			{

			}
		}
	}

	public static void SetKindleDeviceVolume(float volumeValue)
	{
		// newVol is computed in steps of the volume scale. With a maximum of 15, 40 percent gives
		// 40 / (100 / 15) = 6.
		int newVol = (int) (volumeValue/(100/kindleMaxVolume));
		if(GetPhoneModel().equals("Kindle Fire"))
		{
			if (kindleVolume > newVol)
			{
				// Each pass adjusts the stream by one step and moves newVol toward kindleVolume,
				// so the number of steps is the difference. Example: from 10 to 6 lowers four
				// times. kindleVolume is then reread from the stream.
				while(kindleVolume > newVol)
				{
					s_audio.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
					newVol++;
				}
			}
			else
			{
				while(kindleVolume < newVol )
				{
					s_audio.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
					newVol--;
				}
			}
			kindleVolume = s_audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
	}

	public static void SetProgressBarState(int Visible, int percent_X, int percent_Y)
	{
		// percent_X and percent_Y are not read. Only the visibility flag picks show or hide.
		if(Visible == 1)
    		ShowLoadingBar();
    	else
    		HideLoadingBar();
	}


	public static void SetTextFilterLen(Object psw, int nMaxLen)
	{
		if (psw == null)
			return;

		Msg_Handler.obtainMessage(MSG_SET_FILTERLEN, nMaxLen, 0, psw).sendToTarget();
	}
	public static void SetTextToEditText(Object item, String String)
	{
		if (item == null || String == null)
			return;

		Bundle text = new Bundle();
		// The text goes in the Bundle under TEXT_KEY and the field in obj, so the handler sets it
		// on the UI thread.
		text.putString(TEXT_KEY, String); // Put string into text bundle with key TEXT_KEY

		Message msg = Msg_Handler.obtainMessage(MSG_SET_TEXT_TO_EDITTEXT, 0, 0, item); // Prepare message
		msg.setData(text);
		msg.sendToTarget();
	}
	public static void ShowAlert(String title, String message, String buttonText)
	{
		// The dialog is built on the caller's thread but shown through runOnUiThread. The button's
		// listener is empty, so pressing it only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setTitle(title);
		builder.setMessage(message);
		DialogInterface.OnClickListener nullClickListener = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{

			}
		};
		builder.setPositiveButton(buttonText, nullClickListener);

		instance.runOnUiThread(new ShowDialogRunnable(builder));
	}

	public static void ShowEditText(Object item)
	{
		// Add to root view
		if (item == null)
			return;

		Msg_Handler.obtainMessage(2, 0, 0, item).sendToTarget();
	}
	public static void ShowLoading()
	{
		SetKeyBar(1);
		Msg_Handler.obtainMessage(MSG_SHOW_LOADING, 0, 0,"NULL").sendToTarget();
	}
	public static void ShowLoadingBar()
	{
		SetKeyBar(1);
		Msg_Handler.obtainMessage(MSG_SHOW_LOADING_BAR, 0, 0,"NULL").sendToTarget();
	}

	/**
	 * Always stops the current video first. The file is looked up under sm_sStoragePath, then as
	 * an asset under its own name, which VideoStarter then gets; if neither exists, the call ends
	 * after StopVideo. Joining an earlier MovieThread blocks the caller until that thread ends.
	 */
	public static void StartVideo(String videoName)
	{
		StopVideo();

		movieActive = true;
		// sm_sStoragePath is filled by initEnvironment. Before that the lookup is relative to an
		// empty prefix.
		String movieName = sm_sStoragePath + videoName;
		File movieFile = new File(movieName);
		if (!movieFile.exists())
		{
			try
			{
				// openFd is used only as an existence test and is closed at once. An asset stored
				// compressed makes openFd throw, so this path treats it as missing.
				getActivityContext().getAssets().openFd(videoName).close();
				movieName = videoName;
			}
			catch(Exception e)
			{
				Log.d("Game", "EXCEPTION - Failed to find video!!! " + movieName);
				StopVideo();
				return;
			}
		}

		Game activity = getActivityContext();

		if(MovieThread != null)
		{
			try
			{
				MovieThread.join();
			}
			catch (Exception e)
			{
				Log.d("Game", "EXCEPTION - Couldnt join movie thread!!!");
			}

			MovieThread = null;
		}

		// StopVideo's VideoStopper was posted to the same handler earlier, so it runs before this
		// VideoStarter.
		getActivityContext().handler.post(new VideoStarter(activity, movieName));
	}

	public static void StopVideo()
	{
		// movieActive changes at once. The actual stop happens when handler runs VideoStopper.
		movieActive = false;
		getActivityContext().handler.post(new VideoStopper());
	}


	private void setInterruption(boolean flag)
	{
		try
		{
			if (flag && !m_bInterruption)
			{
				Log.d("Game", "SetInterruption: " + flag);
				// Cancels a queued resume first, so a resume posted before the interruption can't
				// run after the native media halt.
				handler.removeCallbacks(m_ResumeRunnable);
				Log.d("Game", "SetInterruption: 1" + flag);
				m_bInterruption = true;

				nativeHaltMedia();

				Log.d("Game", "SetInterruption: 2" + flag);

		        // The current language is saved here so checkLanguage can detect a locale change
		        // made while the game was interrupted.
		        SharedPreferences.Editor editor = prefs.edit();
		        editor.putString("language",  getResources().getConfiguration().locale.getLanguage());
		        editor.commit();

				if (s_pWakeLock != null)
				{
					s_pWakeLock.release();
					s_pWakeLock = null;
				}
				mWasPaused_Flag = false;
			}

			// Leaves the interruption only when m_bRestore allows it. Otherwise the game stays
			// halted and m_bInterruption stays true.
			if (!flag && m_bInterruption && m_bRestore)
			{
				Log.d("Game", "SetInterruption: " + flag);
				m_bInterruption = false;

				if (s_pWakeLock != null)
				{
					s_pWakeLock.release();
					s_pWakeLock = null;
				}

				// Takes a fresh dim-screen wake lock for the resumed game. The lock is released
				// again on the next interruption.
				s_pWakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ScreenUp");
				s_pWakeLock.acquire();

				nativeRestoreMedia();

				handler.post(m_ResumeRunnable);
			}
		}
		catch (Exception e)
		{
			// Any exception in either branch, such as prefs not yet set by checkLanguage, ends the
			// process.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	private void initGameViews()
	{
		PortingJNI.Init(instance);

	    // These lowercase strings feed getManufacture, DisablePlaylist and the touch-zone checks.
	    // Those return their no-match results until this line runs.
	    sm_sManufacturerToLower = android.os.Build.MANUFACTURER.toLowerCase();
	    sm_sModelToLower = android.os.Build.MODEL.toLowerCase();
	    sm_sProductToLower = android.os.Build.PRODUCT.toLowerCase();
	    sm_sVersionToName = getVersionName(instance, getClass());
	    Log.i("Game", "version " + sm_sVersionToName);

		m_ProgressBar = new ProgressBar(this);
		overlayView = new ImageView(this);

		// The 30 x 30 progress bar sits at the bottom-right corner. The loading helpers change its
		// visibility through Msg_Handler.
		RelativeLayout.LayoutParams pm = new RelativeLayout.LayoutParams(30, 30);
		pm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		pm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);

		// Create our application's view.
		s_glView = new GameGLSurfaceView(this);

		// Create the top level view of the window hierarchy.
		m_layout = new RelativeLayout(this);

		RelativeLayout.LayoutParams rl_gl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		rl_gl.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_gl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		m_layout.addView(s_glView, rl_gl);

		// The overlay reuses the GL view's full-size parameters. Added after the GL view, it draws
		// on top of it in the RelativeLayout.
		m_layout.addView(overlayView, rl_gl);
		overlayView.setVisibility(View.GONE);

		m_layout.addView(m_ProgressBar,pm);
		m_ProgressBar.setVisibility(View.GONE);

		// requestWindowFeature ran in onCreate, before this first setContentView, as the window
		// API requires.
		setContentView(m_layout);

	    bMainViewShown = false;
		Log.i("Game", "Set current view to Main");

		String szCountry = Locale.getDefault().getCountry();
        Log.i("Game", "Country Locale.getDefault().getCountry()=" + szCountry);
        Log.i("Game", "Country getNetworkCountryIso()=" + ((TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
		Log.i("Game", "Country getSimCountryIso()=" + ((TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());

	    sm_telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    sm_telephonyManager.listen(m_PhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	    String IMEI = sm_telephonyManager.getDeviceId();
	    // A missing device id is sent to the native side as "GL_00".
	    if (IMEI == null)
	    	IMEI = "GL_00";
	    String szDeviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
	    nativeGetInfo(szCountry, IMEI, szDeviceType, android.os.Build.VERSION.RELEASE);
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);

	    // A fixed list of Build.DEVICE names marks built-in gamepad hardware. For those devices
	    // OnMogaUpdate below then does nothing.
	    if (Build.DEVICE.equalsIgnoreCase("zeus") || Build.DEVICE.equalsIgnoreCase("R800")
		        || Build.DEVICE.equalsIgnoreCase("R800i") || Build.DEVICE.equalsIgnoreCase("R800a")
		        || Build.DEVICE.equalsIgnoreCase("R800x") || Build.DEVICE.equalsIgnoreCase("R800at")
		        || Build.DEVICE.equalsIgnoreCase("Z1i") || Build.DEVICE.equalsIgnoreCase("SO-01D"))
	    {
			isGamepadDevice = true;
			nativeIsGamepadDevice(1);
		}

		OnMogaUpdate();

		if (isGamepadDevice)
		{
			// With the pad exposed, the on-screen HUD is disabled. onConfigurationChanged repeats
			// this choice when the configuration changes.
			isGamepadEnabled = IsGamepadEnabled(getResources().getConfiguration());

			if (isGamepadEnabled)
			{
				nativeOnDisableHUD(1);
			}
			else
			{
				nativeOnDisableHUD(0);
			}

			m_xoswapped = isXOkeysSwapped();
			nativeIsXOKeysSwapped(m_xoswapped);

			try
			{
				// Probes MotionEvent.getSource. A LinkageError means the platform lacks it, and
				// onTouchEvent then skips the touchpad check.
				MotionEvent me = MotionEvent.obtain(1L, 1L, MotionEvent.ACTION_DOWN, 0, 0, 0);

				me.getSource();

				touchpadAvailable = true;

			}
			catch (LinkageError error)
			{
				touchpadAvailable = false;
			}
		}

		m_wakeLock = ((PowerManager) instance.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Game");

		InAppBilling.init(this);

		handler = new Handler();

		Looper looper = Looper.myLooper();
		Msg_Handler = new GameMessageHandler(this, looper);

		// Starts the startup logo timer thread once per process. threadStarted stays set
		// afterwards.
		if(!threadStarted && threadCount == 0)
		{
			threadStarted = true;
			new Thread(m_timer).start();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
	        gSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	        accelerometer = gSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        sensorListener = new OrientationListener(this);
			// Registers the orientation listener through the legacy int-id API, on API 9 and later
			// only.
			gSensorManager.registerListener(sensorListener, SensorManager.SENSOR_ORIENTATION);
		}
	}

	private void updateTouchpadPointer(boolean isPointerMode)
	{
		if (isGamepadDevice)
		{
			try
			{
				View listView = getWindow().getDecorView().getRootView();

				if (listView != null)
				{
					ViewParent viewParent = listView.getParent();

					if (viewParent != null)
					{
						// Mode 0 with showPointer true. Any exception is dropped, so a failure
						// only leaves the pointer unchanged.
						processTouchpadAsPointer(0, viewParent, true);
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Replaces every #NAME# placeholder, then removes spaces. An empty or missing line number
	 * becomes "00", a missing device ID "0", and a null ANDROID_ID becomes "null".
	 */
	public static String buildURL(String str) {
		String deviceId = Device.getDeviceId();
		// Needs sm_telephonyManager from initGameViews. It is null after onDestroy or Exit.
		String lineNumber = sm_telephonyManager.getLine1Number();
		if (lineNumber == null || lineNumber.isEmpty()) {
			lineNumber = "00";
		}
		String country = Locale.getDefault().getCountry();
		String lang = Locale.getDefault().getLanguage();
		String device =  android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
		String firmware = android.os.Build.VERSION.RELEASE;
		String android_id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (android_id == null)
			android_id = "null";

		// The game tag, version and IGP version are fixed strings. The other tokens come from the
		// locale, Build, Device, ANDROID_ID and the line number.
		str = str.replace("#GAME#","WBHP").replace("#COUNTRY#",country).replace("#LANG#",lang).replace("#VERSION#","110").replace("#DEVICE#",device).replace("#FIRMWARE#",firmware).replace("#ID#",deviceId).replace("#ANDROID_ID#", android_id).replace("#IGP_VERSION#","2.1").replace("#LINE_NUMBER#",lineNumber);
		str = str.replace(" ", "");

		return str;
	}

	private void checkLanguage() {

    	prefs = getPreferences(MODE_PRIVATE);
        String oldLang = prefs.getString("language", "null");

        // "null" is the stored sentinel for no saved language. A saved language that differs from
        // the current locale resets the sentinel and ends the process before initEnvironment runs.
        if(!oldLang.equals("null") && !oldLang.equals(getResources().getConfiguration().locale.getLanguage()))
        {
        	SharedPreferences.Editor editor = prefs.edit();
        	editor.putString("language", "null");
	        editor.commit();

			Log.d("Game", "Call finish in init()");
			finish();
			System.exit(0);
        }
        else
        {
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
			handler = new Handler();
			initEnvironment();
		}
    }

	/**
	 * Clears reachable, then spins for up to 2000 ms waiting for ReachabilityThread to set it; on
	 * timeout reachable becomes false. The wait ends as soon as reachable is non-null.
	 */
	public static boolean canReach()
	{
		long cur_time = System.currentTimeMillis();
		reachable = null;
		Thread ThreadCheckOnline = new ReachabilityThread();
		ThreadCheckOnline.start();
		// The empty loop body busy-polls on the calling thread for up to the full 2000 ms.
		while (reachable == null && (System.currentTimeMillis() - cur_time) < 2000)
		{
		}
		if (reachable == null)
		{
			reachable = false;
		}
		return reachable;
	}

    public static void initTracking()
	{
		// Uses mainActivity rather than instance, then starts the TrackingPing thread through
		// onLaunchGame.
		Tracking.init((TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE));
		onLaunchGame();
	}

    public static Activity getMainActivity()
    {
    	return Game.mainActivity;
    }

    public static byte[] getDeviceBytes()
    {
		byte[] bArr = null;

    	if(device == null)
			device = new Device();

		// The default bytes are returned unless the igli raw resource can be read. When it can,
		// its contents replace them.
		bArr = Device.getDefaultBytes();

		byte[] igliByteArr = getResourceFull(R.raw.igli);
		bArr = igliByteArr == null?bArr:igliByteArr;

		return bArr;
	}

    public static byte[] getDrmBytes()
	{
	    byte[] bArr = null;

	    if(drm == null)
	    	drm = new GloftDRM(mainActivity);

	    if(device == null)
	    	device = new Device();

		bArr = Device.getDefaultBytes();
		try
		{
			// Uses the DRM key string's bytes. Any exception while getting them keeps the default
			// bytes.
			bArr = drm.getKeyString().getBytes();
		}catch(Exception e){

		}

		return bArr;
	}

	public static String displayBriefMemory()
	{
		ActivityManager am = (ActivityManager)instance.getSystemService(Activity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		// Shifting by 10 turns bytes into KiB. For example, 536870912 becomes "524288k".
		return (outInfo.availMem>>10)+"k";
	}

	private boolean initEnvironment() {

		Log.d("Game", "PackageName: " +getPackageName());
		ActivityManager am = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(minfo);
		Log.d("Game", " minfo.availMem " + minfo.availMem);
		Log.d("Game", " minfo.lowMemory " + minfo.lowMemory);
		Log.d("Game", " minfo.threshold " + minfo.threshold);

		// The native side judges the available memory and CPU count. Its verdict is kept in
		// mSystemStatsOk.
		mSystemStatsOk = NativeCallbackSystemStats(minfo.availMem, Runtime.getRuntime().availableProcessors());

		InputStream is;

		try {
			is = getAssets().open("SDPath.txt");
			// The first line of the SDPath.txt asset replaces SD_FOLDER. A missing asset keeps
			// "AOWGame".
			SD_FOLDER = ReadFileServingPath(is, SD_FOLDER);
			is.close();
			is = null;
		} catch (IOException e) {
			Log.e(LOG_TAG, "Could not load '" + e.getMessage() + "'!");
		}

		Log.e(LOG_TAG,"Android build version: "+Integer.parseInt(Build.VERSION.SDK));

		m_sdFolder = getSDFolder()+"/";
		// Example: if getSDFolder returns "X", the storage path becomes "X/AOWGame/" with the
		// default folder.
		sm_sStoragePath = m_sdFolder + SD_FOLDER+"/";

		Log.d(LOG_TAG, "Storage Path: " + sm_sStoragePath);

		int mem = 512;
		File proc_meminfo = new File("proc/meminfo");
		if (proc_meminfo.exists()) {
			String info = ReadMemFileToString(proc_meminfo);
			Log.d(LOG_TAG, info);
			// filter info string
			String[] trunks = info.split("[ ]+");
			// Only a line that splits into exactly three tokens is used. "MemTotal: 1024000 kB"
			// gives 1024000 / 1024 = 1000 MB. Anything else keeps the 512 MB default.
			if (trunks.length == 3) {
				mem = Integer.parseInt(trunks[1]) / 1024;
			}
		}
		else
		{
			Log.d("Game", "no Proc Meminfo");
		}

		memMB = mem;

		return true;
	}

    public static void enableWifi(int enable)
    {
    	try
        {
	        // Does nothing while sm_WifiManager is null, which is the case from onStop until the
	        // next onResume.
	        if (sm_WifiManager != null)
	        {
	        	if (enable != 0)
	        		sm_WifiManager.setWifiEnabled(true);
	        	else
	        		sm_WifiManager.setWifiEnabled(false);
	        }
        }catch (Exception e) {/*ignore exceptions*/}
    }

	private boolean startInstaller()
	{
		// installDone is static, so once the installer finishes, later onStart calls skip it.
		if (!GameInstaller.installDone)
		{
			Log.i("Game", "------- Game::onCreate(), start installer ------");

			try
			{
				Intent installerIntent = new Intent();
				installerIntent.setClassName(this.getPackageName(), this.getPackageName()+".installer.GameInstaller");
				Log.i("Game", "------- Game::onCreate(), getIntent() ------" + getIntent().getExtras());
				installerIntent.putExtras(getIntent());
				Log.i("Game", "------- Game::onCreate(), start installer ------" + this.getPackageName()+".installer.GameInstaller");
				// Request code 100 makes onActivityResult call Exit for any result other than 1.
				// Returning true makes onStart stop before the game setup.
				startActivityForResult(installerIntent, 100);
				Log.i("Game", "------- Game::onCreate(), start installer ------ return true");
				return true;

			}
			catch (Exception e)
			{
			}
		}
		return false;
	}

	private boolean startMovie()
	{
		// Starts MyVideoView with currentMovie only while MyVideoView reports 0 from
		// isVideoCompleted. A failed launch returns false.
		if(MyVideoView.isVideoCompleted() == 0){
			Log.i("MyVideoView", "Start video from game");

			try
			{
				Intent movieIntent = new Intent();
				movieIntent.setClassName(this.getPackageName(), this.getPackageName()+".MyVideoView");
				movieIntent.putExtra("video_name", getSDFolder() + "/" + currentMovie);
				startActivity(movieIntent);
				return true;
			}
			catch(Exception e)
			{

			}
		}

		return false;
	}

    public static Game getActivityContext()
    {
    	return instance;
    }

	public static String getAndroidID()
	{
		String deviceID = Settings.Secure.getString(instance.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		// An empty ANDROID_ID returns null, so DoGetIdentifier can end in null.
		if(deviceID.length() > 0)
		{
			return deviceID;
		}

		return null;
	}
	public static String getCPUSerial()
	{
		try{
			/* Get command */
			String[] cmd = new String[] {"/system/bin/cat", "/proc/cpuinfo"};
			/* Run a command */
			ProcessBuilder pb = new ProcessBuilder(cmd);
			Process process = pb.start();

			/* Read what the command prints */
			InputStream ins = process.getInputStream();
			// Reads the cat output in 1024-byte chunks and splits each chunk on newlines and
			// colons. The token after "Serial" is returned untrimmed unless it is made only of
			// zeros and spaces.
			byte[] bytes = new byte[1024];
			while(ins.read(bytes) != -1) {
				/* Split lines */
				String[] split = new String(bytes).split("\n|:");
				for(int i=0; i<split.length;i++) {
					String s = split[i].trim();
					if(s.equals("Serial")) {
						if(split[i+1] != null && !split[i+1].replace("0","").trim().equals("")) {
							ins.close();
							process.destroy();
							return split[i+1];
						}
					}
				}
			}
			ins.close();
			process.destroy();

			return null;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int getConfig() {
		return config;
	}
	public static String getIMEI()
	{
		try
		{
			TelephonyManager telMgr = (TelephonyManager)instance.getApplicationContext().getSystemService(android.content.Context.TELEPHONY_SERVICE);
			String imeiID = telMgr.getDeviceId();

			// A null device id makes length() throw, and the catch returns null, as it does for
			// any other failure.
			if(imeiID.length() > 0)
			{
				return imeiID;
			}
		}
		catch(Exception ex)
		{
			 return null;
		}
		return null;
	}

	public static String getIdentifier()
	{
		return DoGetIdentifier();
	}

	public static String getLocalIpAddress()
	{
		try{
			   // Returns the first non-loopback address of the first interface that has one, IPv4
			   // or IPv6. It returns null when there is none or on an exception.
			   for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
			       NetworkInterface intf = en.nextElement();
			       for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
			            InetAddress inetAddress = enumIpAddr.nextElement();
			            if (!inetAddress.isLoopbackAddress()) {
			            return inetAddress.getHostAddress().toString();
			            }
			        }
			    }
			 }catch (Exception ex){
			 }
			 return null;
	}
	public static String getMac()
	{
		try
		{
		    // sm_WifiManager is null before onResume and after onStop. The exception then lands in
		    // the catch and the all-zero string is returned.
		    String szWLANMAC = sm_WifiManager.getConnectionInfo().getMacAddress();

		    if(szWLANMAC != null && szWLANMAC.length() > 0)
		    {
		    	return szWLANMAC;
		    }
		}
		catch(Exception ex)
		{
			Log.w("TAG", "Error in getMac"+ex.toString());
		}

		return "00:00:00:00:00:00";
	}
	public static int getManufacture()
	{
		Log.i("Game", "getManufacture() m_sModel " + sm_sModelToLower);
		// Returns a small code for each manufacturer substring, with model-specific codes for two
		// makers, and 0 on no match. Code 5 changes behavior in launchIGP and sendAppToBackground.
		if (sm_sManufacturerToLower.indexOf("motorola") != -1)
		{
			if (isNeedInvertTouchZone())
				return 7;
			else if (sm_sModelToLower.indexOf("mb525") != -1)
				return 8;
			else
				return 1;
		}
		else if (sm_sManufacturerToLower.indexOf("samsung") != -1)
		{
			return 2;
		}
		else if (sm_sManufacturerToLower.indexOf("htc") != -1)
		{
			if (sm_sModelToLower.indexOf("t-mobile g2") != -1 && sm_sProductToLower.indexOf("htc_vision") != -1)
				return 6;
			else
				return 3;
		}
		else if (sm_sManufacturerToLower.indexOf("sony") != -1)
		{
			return 4;
		}
		else if (sm_sManufacturerToLower.indexOf("sharp") != -1)
		{
			return 5;
		}

		return 0;
	}

	public static String getPassword()
	{
		return GLLiveActivity.getPassword();
	}

	public static byte[] getResourceFull(int resID){
		byte[] bArr = null;

		try
		{
			resourceStream = GameRenderer.appContext.getResources().openRawResource(resID);
			// The array is sized from available() and filled with one read. Any exception returns
			// null.
			int nL = resourceStream.available();
			bArr = new byte [nL];
			resourceStream.read(bArr,0,nL);
			resourceStream.close();
			resourceStream = null;
		}

		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}

		return bArr;
	}


	public static String getSDFolder()
	{
		Log.e("Game","getSDFolder()");
		Log.i("Game", "result=start");

		// Uses the "SDFolder" preference and falls back to the installer's default. An empty
		// result is replaced by the fixed path below.
		String result = SUtils.getPreferenceString("SDFolder", GameInstaller.defaultSDFolder);

		Log.i("Game", "result="+result);
		Log.i("Game", "getSDFolder()="+result + " SD_FOLDER="+"/sdcard/studio/games/StudioWBHP");
		if(!"".equals(result))
		{
			Log.i("Game", "getSDFolder() result= "+result);
		}
		else
		{
			Log.i("Game", "getSDFolder()"+"/sdcard/studio/games/StudioWBHP");
			result = "/sdcard/studio/games/StudioWBHP";
		}

		return result;
	}

	public static String getSDFolderTest()
	{
		Log.i("Game", "getSDFolder()");
		return "/sdcard/studio/games/StudioWBHP";
	}
	public static String getSerial()
	{

		String serial = null;
		// Build.SERIAL is read only on API 9 and later. Below that, and when it reads "unknown",
		// the result is null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
		    serial = android.os.Build.SERIAL;
		}

		if("unknown".equals(serial)){
			serial = null;
		}

		return serial;
	}
	public static String getSerialNo()
	{
		try {
		    // Reads ro.serialno through the hidden SystemProperties.get by reflection. Empty,
		    // "unknown" or any failure returns null.
		    Class<?> c = Class.forName("android.os.SystemProperties");
		    Method get = c.getMethod("get", String.class);
		    String serialnoStr = (String)(get.invoke(c, "ro.serialno" ));

		    if(serialnoStr.length() > 0 && !"unknown".equals(serialnoStr)){
		    	return serialnoStr;
		    }
		} catch (Exception ignored) {
		}

		return null;
	}
	public static String getTheUserAgent(){

		return userAgent;
    }
	public static String getUserAgent()
	{
		if(device == null)
	    	device = new Device();

		return Device.getUserAgent();
	}

	public static String getUsername()
	{
		return GLLiveActivity.getUsername();
	}

	public static String getVersionName(Context apkContext, Class apkClass)
    {
		String versionName = null;
        try
        {
        	ComponentName comp = new ComponentName(apkContext, apkClass);
        	// The version name comes from this package's PackageInfo. An unknown package returns
        	// null.
        	PackageInfo pinfo = apkContext.getPackageManager().getPackageInfo(comp.getPackageName(), 0);
        	versionName = pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        	return null;
        }
        return versionName;
    }

	private void releaseSensors()
	{
		if (mAccelerometerManager != null)
		{
			mAccelerometerManager.unregisterListener(this);
			mAccelerometerManager = null;
		}
		if (gSensorManager != null)
		{
			// Removes the orientation listener from initGameViews. Game's own listener from
			// onResume is removed just above.
			gSensorManager.unregisterListener(sensorListener);
			gSensorManager = null;
		}
		sm_WifiManager = null;
		try
		{
			if(sm_telephonyManager != null)
				sm_telephonyManager.listen(m_PhoneStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception e) { }
	}

	private static int hasSDCard()
	{
		Environment.getExternalStorageDirectory();
		String storageState = Environment.getExternalStorageState();
		// Returns 1 when external storage is neither mounted nor mounted read-only, and 0 when it
		// is mounted either way.
		return !"mounted".equals(storageState) && !"mounted_ro".equals(storageState) ? 1 : 0;
	}

	private void logMemoryInfo()
	{
		ActivityManager am = (ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(minfo);
		Log.d("Game", " minfo.availMem " + minfo.availMem);
		Log.d("Game", " minfo.lowMemory " + minfo.lowMemory);
		Log.d("Game", " minfo.threshold " + minfo.threshold);
	}

	public static boolean isAmazonDevice()
	{
		return GetPhoneManufacturer().equalsIgnoreCase("Amazon");
	}
	public static boolean isHTCDevice()
	{
		return GetPhoneManufacturer().equals("HTC");
	}
	public static boolean isNeedGcOnFrame()
	{
		return false;
	}
	public static boolean isNeedInvertTouchZone()
	{
		// Matches three lowercase model substrings. isNeedUsedTouchZone adds a fourth, which
		// getManufacture maps to its own code.
		return sm_sModelToLower.indexOf("droid2") != -1 || sm_sModelToLower.indexOf("milestone2") != -1 || sm_sModelToLower.indexOf("motoa953") != -1;
	}
	public static boolean isNeedUsedTouchZone()
	{
		return isNeedInvertTouchZone() || sm_sModelToLower.indexOf("mb525") != -1;
	}
	public static int isWifiEnabled()
    {
		// Needs sm_WifiManager, which is set only between onResume and onStop.
		return sm_WifiManager.isWifiEnabled() ? 1 : 0;
    }

	/**
	 * Check for Mogas and XO buttons
	 */
	private static boolean isXOkeysSwapped()
	{
		boolean isSwapped = false;
		int[] deviceIds = InputDevice.getDeviceIds();

		for (int deviceIdsCount = 0; deviceIds != null && deviceIdsCount < deviceIds.length; deviceIdsCount++)
		{
			KeyCharacterMap kmap = KeyCharacterMap.load(deviceIds[deviceIdsCount]);

			char charZero = '\u25cb';

			// Compares the DPAD_CENTER key's display label with the white circle, the same
			// character as OK_KEY.
			if (kmap != null && charZero == kmap.getDisplayLabel(KeyEvent.KEYCODE_DPAD_CENTER))
			{
				Log.i(LOG_TAG, " O button is mapped with DPAD_CENTER! X and O are swapped!");
				isSwapped = true;
				break;
			}

		}

		return isSwapped;
	}
	private Handler getHandler()
	{
		return handler;
	}

	public static boolean keepScreenOn(boolean flag)
	{
		// Returns true only when the held state actually changes. A request that matches the
		// current state, or a null lock, returns false.
		if(flag && m_wakeLock != null && !m_wakeLock.isHeld())
		{
			m_wakeLock.acquire();
			return true;
		}
		else if(!flag && m_wakeLock != null && m_wakeLock.isHeld())
		{
			m_wakeLock.release();
			return true;
		}
		return false;
	}

	public static  void launchGLLive (String ggiName, String trophyId, int type)
	{
		Intent _act = new Intent (getActivityContext(), GLLiveActivity.class);
		_act.putExtra("gginame",ggiName);
		// Type 0 passes any saved username and password. Type 1 asks GLLiveActivity to create an
		// account. gIsRunning is set only after the activity is started.
		if(type == 0) //for signing page, check whether username and password saved and pass them to the activity
		{
			String username = Game.getUsername();
			String password = Game.getPassword();
			if(username.length() > 0)
			{
				_act.putExtra("username",username);
			}

			if(password.length() > 0)
			{
				_act.putExtra("password",password);
			}
		}

		_act.putExtra("trophies",trophyId);
		_act.putExtra("createaccount",(type == 1)?true:false);
		getActivityContext().startActivity(_act);
		GLLiveActivity.gIsRunning = true;
	}


	public static  void launchGLLive_INT ()
	{
		Intent _act = new Intent (getActivityContext(), GLLiveActivity.class);
		_act.putExtra("gginame","YOUR_GGI_ID");
		getActivityContext().startActivity(_act);
	}

	public static void launchIGP(int language)
	{
		// A negative language becomes 0 and is kept in igpLanguage. Manufacturer code 5 also keeps
		// the activity out of recents.
		if ( language < 0 )
			language = 0;

		Log.e("Game", "" + language + "language");

		igpLanguage = language;

		Intent myIntent = new Intent(GameRenderer.appContext, IGPFreemiumActivity.class);

		if(getManufacture() == 5)
		{
			myIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}

		myIntent.putExtra("language", language);
		myIntent.putExtra("isPortrait", false);

		GameRenderer.appContext.startActivity(myIntent);
	}


	public static void logoutGLLive ()
	{
		GLLiveActivity.setMPLogout();
	}

	private static native void nativeAccelerator(float x, float y, float z);

	static native int nativeCanInterrupt();

	public static native void nativeGetInfo(String country, String ID, String type, String model);

	public static native int nativeGetLang();

	public static native void nativeHaltMedia();

	public static native void nativeInit();

	static native void nativeIsCircleKeyPressed(int value);

	public static native boolean nativeIsFirstLevel();

	public static native void nativeIsFromTouchpad(int isFromTouchpad);

	static native void nativeIsGamepadDevice(int value);

	private static native void nativeIsXOKeysSwapped(boolean isSwapped);

	private static native void nativeOnDisableHUD(int isDisable);

	static native void nativeOnKeyDown(int keyCode);

	static native void nativeOnKeyUp(int keyCode);

	static native void nativeOnMotionEventPowerA(float x, float y, float z, float rz);

	public static native void nativeOnPauseInfo();

	private static native void nativeOnResumeGame(int paramInt);

	public static native void nativeOnResumeInfo();

	static native void nativeOnStateChangedForTracking(int isSharing);

	static native void nativeOnStateEventPowerA(int state);

	private static native void nativeOrientation(float x, float y, float z);

	public static native void nativePauseEvent();

	public static native void nativeRestoreMedia();

	public static native void nativeResumeEvent();

	private static native void nativeSavaBytesToFile(byte[] fileBytes);

	static native void nativeSetMogaActive(int isActive);

	public static native void nativeSetShowLogo(int show);

	public static void onLaunchGame() {

		// Sends the tracking ping on a new thread, so the caller does not wait for the network.
		Thread thread = new Thread(new TrackingPing());
		thread.start();
	}

	public static void openBrowser(String szUrl, int nTargetLng)
	{
		if (szUrl == null || szUrl.length() <= 0)
			return;

		// With no network, the target language index is stored on the instance for
		// ErrorDialogRunnable, which uiHandler runs on the UI thread.
		if(NetIsEnable() == 0)
		{
			instance.languageIndex = nTargetLng;
			uiHandler.post(new ErrorDialogRunnable());
		}
		else
		{
			try
			{
				// A URL containing "&onlysend" is only fetched and nothing opens. With "&pp=1" the
				// fetched body is opened as the URL. Otherwise the URL is opened directly.
				if (szUrl.indexOf("&onlysend") != -1) {
					GetHttpConnection(szUrl);
				} else {
					if (szUrl.indexOf("&pp=1") != -1) {
						szUrl = GetHttpConnection(szUrl);
					}

					Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(szUrl));
					GameRenderer.appContext.startActivity(i);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}
		}
	}

	public static void popupTrophies(int nTrophyID)
	{
		Log.e("Game", "popupTrophies()");
		GLLiveActivity.popupTrophy(instance, m_layout, nTrophyID, new TrophyNotifyListener());
	}

	public static void popupWelcomeUser()
	{
		Log.e("Game", "popupWelcomeUser()");
		GLLiveActivity.popupWelcomeUser(instance, m_layout);
	}

	private static native boolean processTouchpadAsPointer(int mode, ViewParent viewParent, boolean showPointer);

	public static void sendAppToBackground()
	{
		try
		{
			// Manufacturer code 5 goes to the home screen through an intent. Every other code
			// moves the task back. Exceptions are dropped.
			if(getManufacture() == 5 )
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        GameRenderer.appContext.startActivity(intent);
			}
			else
			{
				instance.moveTaskToBack(true);
			}
		 }
		 catch (Exception e) {}
	}
	public static void setConfig(int config) {
		Game.config = config;
	}

	private static int touchpadX(int gl_x)
	{
		// Scales touchpad x from a 966-wide range to 854. For example, 483 becomes 427.
		return (int)(gl_x * 854.0 / 966.0);
	}

	private static int touchpadY(int gl_y)
	{
		// Flips touchpad y against a height of 480. For example, 100 becomes 380.
		return 480 - gl_y;
	}

	public static void videoplaySolsatraLogo()
	{
		Intent intent = new Intent();
		// Launches MyVideoView on a fixed file under the SD folder. currentMovie keeps the name
		// relative to that folder so ResumeVideoPlay can rebuild the path.
		intent.setClassName(instance.getPackageName(), instance.getPackageName()+".MyVideoView");
		intent.putExtra("video_name", getSDFolder() + "/" +"Studio_Logo.m");
		currentMovie = "Studio_Logo.m";
		moviePlaying = true;
		instance.startActivity(intent);
	}

	public static void videoplayLogo()
	{
		Intent intent = new Intent();
		intent.setClassName(instance.getPackageName(), instance.getPackageName()+".MyVideoView");
		intent.putExtra("video_name", getSDFolder() + "/" +"Partner_Logo.m");
		currentMovie = "Partner_Logo.m";
		moviePlaying = true;
		instance.startActivity(intent);
	}

	public static void videoplayMovie(String video_name)
	{
		Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClassName(instance.getPackageName(), instance.getPackageName()+".MyVideoView");
	    // The path gets "/AOWGame/Movies/" and ".m4v" added; currentMovie keeps it below the SD
	    // folder, as ResumeVideoPlay rebuilds it.
	    intent.putExtra("video_name", getSDFolder()+"/AOWGame/Movies/"+video_name+".m4v");
	    moviePlaying = true;
	    currentMovie = "AOWGame/Movies/"+video_name+".m4v";
        instance.startActivity(intent);
	}

	public native int IsInLoaded();
	public native void NativeCallback_Cleanup();
	public native void NativeCallback_ContentPurchased(String szArticle);
	public native String NativeCallback_GetGraphicsPath();
	public native boolean NativeCallback_Init(int width, int height, float fScaleOffset, boolean bIsMultiTouch, Object assets, boolean bIsSane);
	public native boolean NativeCallback_InitEGLCallback();
	public native boolean NativeCallback_InputEvent(int nType, int nPointerCount, int nPointerIndex, int nAction, long nEventTimeMs);
	public native boolean NativeCallback_KeyEvent(int nType, int nPlayerIndex, int nKey, KeyEvent event);
	public native void NativeCallback_KeyboardFinished(String szString);
	public native void NativeCallback_LanguageSet(String szLang);
	public native void NativeCallback_MovieFinished();
	public native void NativeCallback_NetworkUpdate(boolean bAvailable, boolean bLimited );
	public native void NativeCallback_PostInitUpdate(int width, int height);
	public native void NativeCallback_Render(int iNoRendering, int paramInt1);
	public native int NativeIsInAP();

	@Override
	public final void onFailure()
	{
		StopVideo();
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy)
	{
		// Only high or medium accuracy enables forwarding. isAccuracyGood starts false, so
		// onSensorChanged sends nothing until such a report arrives.
		if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH || accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
		{
			isAccuracyGood = true;
		}
		else
		{
			isAccuracyGood = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i("Game", "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
	    // Only request 100 from startInstaller is checked. Any result other than 1 ends the
	    // process.
	    if (requestCode == 100 && resultCode != 1)
	    {
	    	Log.i("Game", "onActivityResult: exit");
	    	Exit();
	    }
	}

	@Override
	public void onBackPressed()
	{
		 Log.i("Game","onBackPressed() call finish()");
		 // Finishes the activity without notifying the native side. onDestroy does the cleanup.
		 finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		Log.d("Game", "onCompletion called");
		StopVideo();
	}


	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	Log.i("Game", "onConfigurationChanged() Called");
    	super.onConfigurationChanged(newConfig);

    	// Landscape is forced again on every configuration change, then the gamepad HUD choice is
    	// recomputed for built-in pads.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	if (isGamepadDevice)
    	{
			isGamepadEnabled = IsGamepadEnabled(newConfig);

			if (isGamepadEnabled)
			{
				nativeOnDisableHUD(1);
			}
			else
			{
				nativeOnDisableHUD(0);
			}
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Toast.makeText(this,"",Toast.LENGTH_LONG).show();
		Toast.makeText(this,"",Toast.LENGTH_LONG).show();
		Toast.makeText(this,"",Toast.LENGTH_LONG).show();
		Toast.makeText(this,"",Toast.LENGTH_LONG).show();
		Toast.makeText(this,"",Toast.LENGTH_LONG).show();

		// Runs before super.onCreate and before the duplicate-task check, so even a duplicate that
		// finishes at once extracts assets.
		extractAssets();
		super.onCreate(savedInstanceState);

		mainActivity = this;

		WebView browser = new WebView(this);
	    WebSettings settings = browser.getSettings();
	    // The user agent is read from a WebView created here on the UI thread and kept in
	    // userAgent for getTheUserAgent.
	    userAgent = settings.getUserAgentString();

		// When a launcher start lands on an existing task, this duplicate finishes and leaves the
		// running game's statics to it.
		if (!isTaskRoot())
		{
	        final Intent intent = getIntent();
	        final String intentAction = intent.getAction();
	        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN))
	        {
	            finish();
	            mainActivity = instance;
	            return;
	        }
	    }

		instance = this;
		// The battery receiver is unregistered in onDestroy, but only by this same instance.
		registerReceiver(m_receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		uiHandler = new Handler();
		MyImageText.setContext(this);
		s_EditText = new EditText(this);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Has to come before the first setContentView, which happens in initGameViews from
		// onStart.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		Log.i("Game", "------- Game::onCreate() ------");

		Log.e("Game", "IMEI=" + ((TelephonyManager)instance.getApplicationContext().getSystemService(android.content.Context.TELEPHONY_SERVICE)).getDeviceId());

		// SetKeyBar sends its messages to this handler.
		windowFlagsHandler =  new WindowFlagsHandler(this);

		s_audio =(AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		try
		{
	 	    Thread.sleep(25);
		}catch(Exception ex)
		{}

	 	gameController = Controller.getInstance(this);
	 	gameController.b();
	 	gameController.a(mogaListener,new Handler());
	}

	@Override
    protected void onDestroy()
	{
		Log.e("Game","onDestroy()");
		if (instance != this)
		{
			// a finished duplicate: the running game keeps its controller, receiver and statics
			super.onDestroy();
			return;
		}

		// The instance != this check above keeps a finished duplicate from reaching this cleanup.
		if (gameController != null)
			gameController.a();
		unregisterReceiver(m_receiver);
		super.onDestroy();
	    s_glView = null;
		// Runs while instance is still set. releaseSensors also stops the phone-state listener
		// before the telephony manager is dropped.
		instance.releaseSensors();
		m_PhoneStateListener = null;
		sm_telephonyManager = null;
	    instance = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
    	if (keyCode == KeyEvent.KEYCODE_SEARCH
    			|| keyCode == KeyEvent.KEYCODE_MENU
    			|| keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_X
                || keyCode == KeyEvent.KEYCODE_BUTTON_Y
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_BUTTON_START
                || keyCode == KeyEvent.KEYCODE_BUTTON_L1
                || keyCode == KeyEvent.KEYCODE_BUTTON_R1
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
    	)
    	{
			try{
				// On built-in pads, Back with Alt held is reported to native as the circle key
				// (1). A plain Back and Back on other devices report 0.
				if (isGamepadDevice && keyCode == KeyEvent.KEYCODE_BACK)
				{
					if(event.isAltPressed())
					{
						nativeIsCircleKeyPressed(1);
					}
					else
					{
						nativeIsCircleKeyPressed(0);
					}
				}
				if(keyCode == KeyEvent.KEYCODE_BACK && isGamepadDevice == false)
				{
					nativeIsCircleKeyPressed(0);
				}

				// While a movie plays, or for volume or camera keys, returns false so the system
				// handles the key, such as changing the volume.
				if(moviePlaying || ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_CAMERA)))
					return false;
				// During loading (IsInLoaded returns 0 after the timer thread has started), Back
				// shows the home screen instead of reaching native code.
				if(threadStarted && keyCode == KeyEvent.KEYCODE_BACK && IsInLoaded() == 0)
				{
					Intent intent = new Intent(Intent.ACTION_MAIN);
			        intent.addCategory(Intent.CATEGORY_HOME);
			        GameRenderer.appContext.startActivity(intent);

					return false;
				}

				if(keyCode == KeyEvent.KEYCODE_MENU||keyCode == KeyEvent.KEYCODE_SEARCH)
				{
					// Tracking the press makes the framework deliver a long press of Menu or
					// Search to onKeyLongPress.
					event.startTracking();
				}

				nativeOnKeyDown(keyCode);

			} catch(Exception e){

			}

	    	// Every listed key reports handled, even when the native call threw and the exception
	    	// was dropped.
	    	return true;
    	}

    	return false;
    }

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_SEARCH
    			|| keyCode == KeyEvent.KEYCODE_MENU
    			|| keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_X
                || keyCode == KeyEvent.KEYCODE_BUTTON_Y
    			|| keyCode == KeyEvent.KEYCODE_DPAD_UP
    			|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN
    			|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT
    			|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_BUTTON_START
                || keyCode == KeyEvent.KEYCODE_BUTTON_L1
                || keyCode == KeyEvent.KEYCODE_BUTTON_R1
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
    			|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
    	)
    	{
    		// Long presses of the same keys are consumed, so the system takes no default
    		// long-press action for them.
    		return true;
    	}

    	return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_SEARCH
    			|| keyCode == KeyEvent.KEYCODE_MENU
    			|| keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_X
                || keyCode == KeyEvent.KEYCODE_BUTTON_Y
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_BUTTON_START
                || keyCode == KeyEvent.KEYCODE_BUTTON_L1
                || keyCode == KeyEvent.KEYCODE_BUTTON_R1
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
    			|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
    			&& !moviePlaying
    	)
    	{
			// Volume or camera keys set ignoreFocusChange in the lowSdkVersion range or on a few
			// fixed models. In every case they fall through to return false, so the system still
			// handles them.
			if((((Build.VERSION.SDK_INT >= lowSdkVersion) && (Build.VERSION.SDK_INT < highSdkVersion))
					||((Build.MANUFACTURER.equalsIgnoreCase("HTC") && (Build.MODEL.equalsIgnoreCase("ADR6330VW") || Build.MODEL.equalsIgnoreCase("ADR6425LVW") || Build.MODEL.equalsIgnoreCase("PG41200") || Build.MODEL.equalsIgnoreCase("HTC PG09410")))
					|| (Build.MANUFACTURER.equalsIgnoreCase("asus") && Build.MODEL.equalsIgnoreCase("Transformer TF101G"))))
					&& ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_CAMERA)))
			{
				GameGLSurfaceView.ignoreFocusChange = true;
			}
			else if((keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_CAMERA))
			{
				// Only the non-volume keys from the list reach native code and report handled.
				nativeOnKeyUp(keyCode);
				return true;
			}
    	}

    	return false;
	}

	@Override
	protected void onNewIntent (Intent data)
	{
		Log.i("Game", "onNewIntent in Game.java intent extra="+data.getExtras());
		C2DMAndroidUtils.onNewIntent(data);
	}

	@Override
	protected void onPause()
	{
		Log.i("Game", "onPause");

		//wait for installer to close
		if (GameInstaller.installDone)
		{
			// Blocks the UI thread in 20 ms steps until native code allows an interruption or a
			// movie is playing. It applies only after installation.
			while ( nativeCanInterrupt() == 0 && !moviePlaying )
			{
				try{
			 	    Thread.sleep(20);
				}catch(Exception ex)
				{}
			}
		}

		super.onPause();

		if (s_glView != null){
			s_glView.onPause();
		}

		Log.e("Game","onPaused");

		// m_pause and paused are set after the GL view's onPause. onResume clears them.
		m_pause = true;
		paused = true;
		try
		{
			if (gameController != null)
			{
				gameController.c();
			}
		}
		catch(Exception ex)
		{}
	}

	@Override
	protected void onRestart()
	{
		Log.i("Game", "onRestart");
		super.onRestart();

		if (moviePlaying)
		{
			MyVideoView.resumeSeek = true;
		}
	}

	@Override
	protected void onResume()
	{
		if (overlayView != null)
			overlayView.setScaleType(ImageView.ScaleType.FIT_XY);

		Log.i("Game", "onResume");

		super.onResume();

		SUtils.setContext(this);

		paused = false;

		if (s_glView != null)
		{
			s_glView.onResume();
		}

		// Game's own readings; onStop and releaseSensors unregister them.
		mAccelerometerManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// Registers Game's own accelerometer and orientation listener. The orientation listener
		// from initGameViews is separate.
		mAccelerometerManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER | SensorManager.SENSOR_ORIENTATION);

		// During an off-hook call the rest of resume is skipped. Wi-Fi stays unset and the
		// controller is not resumed.
		if(callState != TelephonyManager.CALL_STATE_OFFHOOK)
		{
			if (sm_WifiManager == null)
			  sm_WifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);

			if (GetPhoneModel().equalsIgnoreCase("Kindle Fire"))
			{
				Log.e("Game","WHAT'S UP WHAT'S UP...!!!");
				nativeOnResumeGame(1);
			}

			Log.e("Game","onResumed");

			m_pause = false;

			System.gc();

			try
			{
				if (gameController != null)
				{
						gameController.d();
				}
			}
			catch(Exception ex)
			{}
		}
	}

	@Override
	public boolean onSearchRequested()
	{
		return false;
	}

	@Override
    public void onSensorChanged(int sensor, float[] values)
    {
		synchronized (this)
		{
			// Values reach native code only while accuracy is high or medium. Both sensor kinds
			// share that one flag.
			if (sensor == SensorManager.SENSOR_ACCELEROMETER && isAccuracyGood)
				nativeAccelerator(values[0], values[1], values[2]);
			else if (sensor == SensorManager.SENSOR_ORIENTATION && isAccuracyGood)
				nativeOrientation(values[0], values[1], values[2]);
		}
    }

    @Override
	protected void onStart()
	{
		super.onStart();

		GoogleAnalyticsTracker.activityStart(this);

    	GoogleAnalyticsTracker.Init(this.getApplicationContext());

		// Sets languageIndex before the disk check, which uses it to pick the no-space message.
		instance.languageIndex = GetPhoneLanguage();

		// Too little free space: the no-space message in the phone's language, and OK exits.
		if (!CheckDiskSpace())
		{
			new AlertDialog.Builder(this)
				.setMessage(noSpaceMessages[languageIndex])
				.setPositiveButton(noSpaceButtons[languageIndex], new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						Exit();
					}
				})
				.create()
				.show();
			return;
		}

		// While the installer runs, setup waits. onStart after the installer returns continues
		// from here.
		if(startInstaller()) return;

		if(initialized)return;
		initialized = true;

		initGameViews();

		C2DMAndroidUtils.Init(this);

		// checkLanguage either ends the process on a locale change or runs initEnvironment, so it
		// follows initGameViews.
		checkLanguage();

		device = new Device();
	}

	@Override
	protected void onStop()
	{
		// Removes only Game's own sensor listener. The orientation listener stays registered until
		// releaseSensors.
		if (mAccelerometerManager != null)
		{
			mAccelerometerManager.unregisterListener(this);
			mAccelerometerManager = null;
		}
		sm_WifiManager = null;

		super.onStop();

		GoogleAnalyticsTracker.activityStop(this);

		Log.e("Game","onStoped");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int i;
		int tag;
		int x;
		int y;
		int index;
		int count;
		int action;
		int type;

		boolean isFromTouchpad = false;

		// Touchpad coordinates are remapped with touchpadX and touchpadY before any scaling.
		// Native code is told the event came from the touchpad.
		if (touchpadAvailable && event.getSource() == InputDevice.SOURCE_TOUCHPAD)
		{
			isFromTouchpad = true;
			nativeIsFromTouchpad(1);
		}

		// Single-pointer path, taken when SetIsMutipleTouch has not turned on multiTouch. Every event
		// reports pointer id 0, and the native action is 1 for down, 0 for up and 2 for move.
		if (!s_glView.multiTouch)
		{
			// Coordinates come from the action index, so pointer-down and pointer-up events report
			// the pointer that changed. A move reports index 0.
			index = event.getActionIndex();
			tag = event.getPointerId(event.getActionIndex());

			count = event.getPointerCount();

			type = event.getAction();

			action = type & MotionEvent.ACTION_MASK;

			if (tag >=0)
			{
				x = (int)event.getX(index);
				y = (int)event.getY(index);

				if (isFromTouchpad)
				{
					x = touchpadX(x);
					y = touchpadY(y);
				}

				switch (action)
				{
				case MotionEvent.ACTION_MOVE:
					// CONFIG_2 scales by 0.667, so (600, 300) becomes (400, 200). Config 7 scales
					// by 0.74, so (400, 240) becomes (296, 177). The fractions are truncated.
					if (getConfig() == CONFIG_2)
						s_glView.nativeOnTouch(2, (int)(x * 0.667),(int) (y * 0.667),0, event.getEventTime());//Blackberry
					else if (getConfig() == 7){
						s_glView.nativeOnTouch(2, (int)(x * 0.74),(int) (y * 0.74),0, event.getEventTime());// 240 x 400
					}else {
						s_glView.nativeOnTouch(2, x, y, 0, event.getEventTime());//original
					}
					break;
				case MotionEvent.ACTION_DOWN:
					if (getConfig() == CONFIG_2)
						s_glView.nativeOnTouch(1, (int)(x * 0.667),(int) (y * 0.667),0, event.getEventTime());//Blackberry
					else if (getConfig() == 7){
						s_glView.nativeOnTouch(1, (int)(x * 0.74),(int) (y * 0.74),0, event.getEventTime());// 240 x 400
					}else {
						s_glView.nativeOnTouch(1, x, y, 0, event.getEventTime());//original
					}
					break;
				case MotionEvent.ACTION_UP:
					if (getConfig() == CONFIG_2)
						s_glView.nativeOnTouch(0, (int)(x * 0.667),(int) (y * 0.667), 0, event.getEventTime());//Blackberry
					else if (getConfig() == 7){
						s_glView.nativeOnTouch(0, (int)(x * 0.74),(int) (y * 0.74), 0, event.getEventTime());// 240 x 400
					}else {
					s_glView.nativeOnTouch(0, x, y, 0, event.getEventTime());//original
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					if (getConfig() == CONFIG_2)
						s_glView.nativeOnTouch(1, (int)(x * 0.667),(int) (y * 0.667), 0, event.getEventTime());//Blackberry
					else if (getConfig() == 7){
						s_glView.nativeOnTouch(1, (int)(x * 0.74),(int) (y * 0.74), 0, event.getEventTime());// 240 x 400
					}else {
					s_glView.nativeOnTouch(1, x, y, 0, event.getEventTime());//original
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					if (getConfig() == CONFIG_2)
						s_glView.nativeOnTouch(0, (int)(x * 0.667),(int) (y * 0.667), 0, event.getEventTime());//Blackberry
					else if (getConfig() == 7){
						s_glView.nativeOnTouch(0, (int)(x * 0.74),(int) (y * 0.74), 0, event.getEventTime());// 240 x 400
					}else {
					s_glView.nativeOnTouch(0, x, y, 0, event.getEventTime());//original
					}
					break;
				}
			}

			return true;
		}

		type = event.getAction();
		action = type & MotionEvent.ACTION_MASK;

		count = event.getPointerCount();

		// For ACTION_DOWN and ACTION_UP the index bits are 0, so the first pointer is used.
		int pointerIndex = (type & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		index = event.getActionIndex();

		switch (action)
		{

		case (MotionEvent.ACTION_DOWN) :
			tag = event.getPointerId(pointerIndex);
			x = (int)event.getX(pointerIndex);
			y = (int)event.getY(pointerIndex);

			if (isFromTouchpad)
			{
				x = touchpadX(x);
				y = touchpadY(y);
			}

			// Records where the pointer went down, keyed by pointer id. The move handling below
			// measures drift from that spot.
			if(s_glView.useTouchZone)
			{
				TouchButton tb = new TouchButton(this, 0, 0);
				tb.enabled = true;
				tb.setPosition(x, y);
				touchZones.put(new Integer(tag), tb);
			}

			if (getConfig() == CONFIG_2)
				s_glView.nativeOnTouch(1, (int)(x * 0.667),(int) (y * 0.667), tag, event.getEventTime());//Blackberry
			else if (getConfig() == 7){
				s_glView.nativeOnTouch(1, (int)(x * 0.74),(int) (y * 0.74), tag, event.getEventTime());// 240 x 400
			}else {
			s_glView.nativeOnTouch(1, x, y, tag, event.getEventTime());//original
			}

			break;
		case (MotionEvent.ACTION_POINTER_DOWN):
			x = (int)event.getX(index);
			y = (int)event.getY(index);
			tag = event.getPointerId(index);

			if (isFromTouchpad)
			{
				x = touchpadX(x);
				y = touchpadY(y);
			}

			if(s_glView.useTouchZone){
				Integer indexInteger = new Integer(tag);
				TouchButton tb = (TouchButton) touchZones.get(indexInteger);
				// Reuses an existing zone for the id if one is left over, otherwise creates one.
				// The zone's position is then updated to this press.
				if(tb == null){
					tb = new TouchButton(this, 0, 0);
					tb.enabled = true;
				}
				tb.setPosition(x, y);
				touchZones.put(indexInteger, tb);
			}

			if (getConfig() == CONFIG_2)
				s_glView.nativeOnTouch(1, (int)(x * 0.667),(int) (y * 0.667), tag, event.getEventTime());//Blackberry
			else if (getConfig() == 7){
				s_glView.nativeOnTouch(1, (int)(x * 0.74),(int) (y * 0.74), tag, event.getEventTime());// 240 x 400
			}else {
			s_glView.nativeOnTouch(1, x, y, tag, event.getEventTime());//original
			}
			break;
		case(MotionEvent.ACTION_UP):
			x = (int)event.getX(pointerIndex);
			y = (int)event.getY(pointerIndex);
			tag = event.getPointerId(pointerIndex);

			if (isFromTouchpad)
			{
				x = touchpadX(x);
				y = touchpadY(y);
			}

			if(s_glView.useTouchZone)
			{
				Integer indexInteger = new Integer(tag);
				TouchButton tb = (TouchButton) touchZones.get(indexInteger);
				if(tb != null)
				{
					tb.enabled = false;
					tb.reset();
					touchZones.remove(indexInteger);
				}else
					Log.w("Game", "Touch ACTION_UP can not find touch zone.");

				isActionDone = false;
			}

			// Lifting the last finger while a movie plays also stops the movie.
			if (IsMoviePlaying()) {
				StopVideo();
			}

			if (getConfig() == CONFIG_2)
			{
				s_glView.nativeOnTouch(0, (int)(x * 0.667),(int) (y * 0.667), tag, event.getEventTime());//Blackberry
			}
			else if (getConfig() == 7)
			{
				s_glView.nativeOnTouch(0, (int)(x * 0.74),(int) (y * 0.74), tag, event.getEventTime());// 240 x 400
			}
			else
			{
				s_glView.nativeOnTouch(0, x, y, tag, event.getEventTime());//original
			}

			break;

		case(MotionEvent.ACTION_POINTER_UP):
			x = (int)event.getX(index);
			y = (int)event.getY(index);
			tag = event.getPointerId(index);

			if (isFromTouchpad)
			{
				x = touchpadX(x);
				y = touchpadY(y);
			}

			if(s_glView.useTouchZone)
			{
				Integer indexInteger = new Integer(tag);
				TouchButton tb = (TouchButton) touchZones.get(indexInteger);
				if(tb != null)
				{
					tb.enabled = false;
					tb.reset();
					touchZones.remove(indexInteger);
				}else
					Log.w("Game", "Touch ACTION_POINTER_UP can not find touch zone.");
			}

			if (getConfig() == CONFIG_2)
				s_glView.nativeOnTouch(0, (int)(x * 0.667),(int) (y * 0.667), tag, event.getEventTime());//Blackberry
			else if (getConfig() == 7){
				s_glView.nativeOnTouch(0, (int)(x * 0.74),(int) (y * 0.74), tag, event.getEventTime());// 240 x 400
			}else {
			s_glView.nativeOnTouch(0, x, y, tag, event.getEventTime());//original
			}

			break;

		case(MotionEvent.ACTION_MOVE):

			// A move event carries all current pointers, so each pointer is sent with its own id.
			for (i = 0; i < count; i++)
			{
				tag = event.getPointerId(i);
				x = (int)event.getX(i);
				y = (int)event.getY(i);

				if (isFromTouchpad)
				{
					x = touchpadX(x);
					y = touchpadY(y);
				}

				// 1: pointer kept still inside its touch zone, 2: pointer moved
				int moveState = 2;

				if(s_glView.useTouchZone)
				{
					Integer indexInteger = new Integer(tag);

					TouchButton tb = (TouchButton) touchZones.get(indexInteger);
					if(tb != null)
					{
						if(!tb.done){
							// Within 50 px of the down point the move is sent at that point with
							// state 1. Example: down at (200, 300), move to (230, 320), sent as
							// (200, 300). Moving to (260, 300) is beyond 50 px, marks the zone
							// done and sends the real position with state 2 from then on.
							if(x >= tb.x-50.0F && x <= tb.x+50.0F && y >= tb.y-50.0F && y <= tb.y+50.0F)
							{
								x = (int)tb.x;
								y = (int)tb.y;

								moveState = 1;
							}else
							{
								tb.setPosition(x, y);
								tb.done = true;

								moveState = 2;
							}
						}else{
							tb.setPosition(x, y);
							tb.done = true;

							moveState = 2;
						}
					}else
					{
						Log.w("Game", "Touch ACTION_MOVE can not find touch zone.");
					}
				}

				if (getConfig() == CONFIG_2)
					s_glView.nativeOnTouch(moveState, (int)(x * 0.667),(int) (y * 0.667), tag, event.getEventTime());//Blackberry
				else if (getConfig() == 7){
					s_glView.nativeOnTouch(moveState, (int)(x * 0.74),(int) (y * 0.74), tag, event.getEventTime());// 240 x 400
				}else {
				s_glView.nativeOnTouch(moveState, x, y, tag, event.getEventTime());//original
				}
			}

			break;
		}//end switch

		return true;
	}

	@Override
	public void onUserInteraction()
	{
		// Only the first interaction on a built-in gamepad device shows the touchpad pointer.
		// isSecondTouch then stays true, so later interactions skip this.
		if (isGamepadDevice && !isSecondTouch)
		{
			if (isGamepadDevice)
			{
				try
				{
					View listView = getWindow().getDecorView().getRootView();
					if (listView != null)
					{
						ViewParent viewParent = listView.getParent();
						if (viewParent != null)
						{
							processTouchpadAsPointer(0, viewParent, true);
						}
					}
				}
				catch (Exception e)
				{
				}
			}

			isSecondTouch = true;
		}
	}

}
