/*
 * Drives Game's static device queries against the simulated system in the way the engine calls
 * them. Each test first sets the Robolectric shadow that a query reads, such as memory, Wi-Fi,
 * telephony, settings, locale, audio, power or the window, and then checks the answer. All tests
 * share one launched activity, created by whichever test runs first. Several tests change static
 * Game fields or JVM-wide state, and some put those values back in finally blocks or at their end
 * so that later tests see the usual values.
 */
package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solsatra.android.GAND.GloftWBHP.installer.GameInstaller;

import java.net.InetAddress;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/** What the engine asks of the device and system, called as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDeviceTest
{
	/**
	 * Static so the activity outlives a single test; it is launched only while the field is still
	 * null.
	 */
	static Activity game;

	@Before
	public void start() throws Exception
	{
		// Only the first test to run launches the activity; later tests reuse it along with
		// whatever static Game state earlier tests left.
		if (game == null)
			game = GameLauncher.launch().get();
	}

	/**
	 * The telephony service from the application context, whose shadow sets the device id that
	 * getIdentifier and getDrmBytes read.
	 */
	static TelephonyManager phone()
	{
		return (TelephonyManager) game.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void queriesAnswerFromThePhone() throws Exception
	{
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 268435456 bytes divided by 1024 is 262144, which displayBriefMemory reports in kilobytes
		// with a "k" suffix.
		memory.availMem = 268435456L;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		assertEquals("262144k", Game.displayBriefMemory());
		assertEquals("1.1.0", Game.getVersionName(game, Game.class));
		assertEquals(GameInstaller.defaultSDFolder, Game.getSDFolder());
		String ip = Game.getLocalIpAddress();
		// A reported address must not be loopback; null is also accepted.
		assertTrue(ip, ip == null || !InetAddress.getByName(ip).isLoopbackAddress());

		// enableWifi takes 0 or 1 and isWifiEnabled answers with the same int, so the round trip
		// is checked in both directions.
		Game.enableWifi(0);
		assertEquals(0, Game.isWifiEnabled());
		Game.enableWifi(1);
		assertEquals(1, Game.isWifiEnabled());
	}

	/** IMEI, Build.SERIAL, ro.serialno, CPU serial (none on this host), MAC, then ANDROID_ID (§6.3). */
	@Test
	public void identifierChainTakesTheFirstSourceThatAnswers()
	{
		// A blank WifiInfo is installed as the connection info so that the MAC address can be
		// changed at each step below.
		WifiInfo info = Shadow.newInstanceOf(WifiInfo.class);
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		// With no device id and no MAC, ANDROID_ID is the only source that answers.
		shadowOf(phone()).setDeviceId(null);

		// An empty MAC counts as no answer, so the chain falls through to ANDROID_ID.
		shadowOf(info).setMacAddress("");
		assertEquals("a1b2c3d4", Game.getIdentifier());
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		assertEquals("0a:1b:2c:3d:4e:5f", Game.getIdentifier());
		// Each step from here sets a source higher in the chain and the answer switches to it,
		// which proves the order from the bottom up.
		ShadowSystemProperties.override("ro.serialno", "SN42");
		assertEquals("SN42", Game.getIdentifier());
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SER7");
		assertEquals("SER7", Game.getIdentifier());
		shadowOf(phone()).setDeviceId("356938035643809");
		assertEquals("356938035643809", Game.getIdentifier());
	}

	@Test
	public void phoneLanguageMapsToTheGameIndex()
	{
		// The default locale is JVM-wide, so it is restored in finally even when an assertion
		// fails.
		Locale saved = Locale.getDefault();
		// A language's position in this array is the index GetPhoneLanguage must return for it.
		String[] byIndex = {"en", "fr", "de", "it", "es", "ja", "pt", "zh", "ru", "ko"};
		try
		{
			for (int i = 0; i < byIndex.length; i++)
			{
				Locale.setDefault(new Locale(byIndex[i]));
				assertEquals(byIndex[i], i, Game.GetPhoneLanguage());
			}
			// A language outside the list falls back to index 0, the same as English.
			Locale.setDefault(new Locale("nl"));
			assertEquals(0, Game.GetPhoneLanguage());
		}
		finally
		{
			Locale.setDefault(saved);
		}
	}

	/**
	 * Writes the three lower-cased device strings that Game keys on and returns the code chosen
	 * from them. The touch-zone queries after each call read this same state, and the fields keep
	 * the last values passed.
	 */
	static int code(String manufacturer, String model, String product)
	{
		Game.sm_sManufacturerToLower = manufacturer;
		Game.sm_sModelToLower = model;
		Game.sm_sProductToLower = product;
		return Game.getManufacture();
	}

	@Test
	public void manufacturerCodesAndTouchZones()
	{
		// Code 7 (droid2) uses touch zones, 8 (mb525) uses them without inversion, and 1 (xt910)
		// uses none.
		assertEquals(7, code("motorola", "droid2", ""));
		assertTrue(Game.isNeedUsedTouchZone());
		assertEquals(8, code("motorola", "mb525", ""));
		assertTrue(Game.isNeedUsedTouchZone() && !Game.isNeedInvertTouchZone());
		assertEquals(1, code("motorola", "xt910", ""));
		assertFalse(Game.isNeedUsedTouchZone());
		assertEquals(2, code("samsung", "gt-i9000", ""));
		// The same manufacturer and model give 6 only with product htc_vision and 3 otherwise, so
		// the product string is checked too.
		assertEquals(6, code("htc", "t-mobile g2", "htc_vision"));
		assertEquals(3, code("htc", "t-mobile g2", "other"));
		assertEquals(4, code("sony ericsson", "r800i", ""));
		assertEquals(5, code("sharp", "is03", ""));
		// A device that is not listed gets 0.
		assertEquals(0, code("lge", "nexus 4", ""));
	}

	@Test
	public void kindleVolumeAndKeyBarActOnKindleFireOnly()
	{
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// With a maximum of 15 and music at 9, a Kindle Fire reads 9 / 15 = 60 percent.
		shadowOf(audio).setStreamMaxVolume(15);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		// On any other model the volume reads 0 and SetKeyBar leaves kindleKeyBarVisible false.
		Game.sm_sPhoneModel = "Nexus 7";
		assertEquals(0f, Game.GetKindleDeviceVolume(), 0f);
		Game.SetKeyBar(1);
		assertFalse(Game.kindleKeyBarVisible);

		Game.sm_sPhoneModel = "Kindle Fire";
		assertEquals(60f, Game.GetKindleDeviceVolume(), 0.01f);
		Game.SetKindleDeviceVolume(20f); // a percentage, as GetKindleDeviceVolume gives it
		// 20 percent of the maximum 15 is 3, the stream volume that results.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Game.SetKeyBar(0);
		// Runs what is queued on the main looper, because the window flag is checked only after
		// that.
		shadowOf(Looper.getMainLooper()).idle();
		// SetKeyBar(0) sets this top window-flag bit; SetKeyBar(1) clears it and marks the bar
		// visible.
		assertTrue((game.getWindow().getAttributes().flags & 0x80000000) != 0);
		Game.SetKeyBar(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Game.kindleKeyBarVisible);
		assertEquals(0, game.getWindow().getAttributes().flags & 0x80000000);
		// Resets the model so that later tests are not treated as a Kindle Fire.
		Game.sm_sPhoneModel = "";
	}

	/** §6.4: with no wake lock yet, keepScreenOn answers false instead of throwing. */
	@Test
	public void keepScreenOnTogglesTheWakeLock()
	{
		// keepScreenOn returns true only when it changes the lock's state; asking for the state
		// already held returns false.
		assertTrue(Game.keepScreenOn(true));
		assertTrue(Game.m_wakeLock.isHeld());
		assertFalse(Game.keepScreenOn(true));
		assertTrue(Game.keepScreenOn(false));
		assertFalse(Game.m_wakeLock.isHeld());
		assertFalse(Game.keepScreenOn(false));

		// The wake lock is static and shared, so it is put back in finally.
		PowerManager.WakeLock lock = Game.m_wakeLock;
		Game.m_wakeLock = null;
		try
		{
			assertFalse(Game.keepScreenOn(true));
		}
		finally
		{
			Game.m_wakeLock = lock;
		}
	}

	@Test
	public void orientationBackgroundAndPause()
	{
		// 1 requests sensor landscape and 0 requests fixed landscape.
		Game.SetIsAutoLandScape(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
		Game.SetIsAutoLandScape(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

		// By default the task is moved to the back; with manufacturer "sharp", a HOME intent is
		// started instead.
		Game.sendAppToBackground();
		assertTrue(shadowOf(game).isTaskMovedToBack());
		String manufacturer = Game.sm_sManufacturerToLower;
		Game.sm_sManufacturerToLower = "sharp";
		Game.sendAppToBackground();
		// Restored before the assertion so that a failure cannot leave the sharp setting for later
		// tests.
		Game.sm_sManufacturerToLower = manufacturer;
		assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// Pause also goes home by starting a HOME intent.
		Game.Pause();
		assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void textBecomesABitmapOfTheAskedSize()
	{
		Bitmap bitmap = (Bitmap) Game.GetBitmapFromText("Hi", "sans-serif", 64, 32);
		assertEquals("64x32", bitmap.getWidth() + "x" + bitmap.getHeight());
		// An empty 64x32 ARGB_8888 bitmap is fully transparent, so a difference from it shows that
		// the text was drawn.
		assertFalse(bitmap.sameAs(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)));
	}

	/** Job 12: the raw igli key, and the default bytes (the device id) when the licence refuses. */
	@Test
	public void engineKeyBytes() throws Exception
	{
		// getDeviceBytes returns the raw igli resource byte for byte.
		assertArrayEquals(game.getResources().openRawResource(R.raw.igli).readAllBytes(), Game.getDeviceBytes());
		shadowOf(phone()).setDeviceId(null);
		// With no device id, getDrmBytes gives the bytes of "0".
		assertArrayEquals("0".getBytes(), Game.getDrmBytes());
		shadowOf(phone()).setDeviceId("356938035643809");
		assertArrayEquals("356938035643809".getBytes(), Game.getDrmBytes());
	}
}
