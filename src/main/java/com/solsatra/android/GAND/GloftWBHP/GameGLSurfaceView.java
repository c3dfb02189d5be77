package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;

import javax.microedition.khronos.egl.EGL10;

/**
 * Surface view that owns the renderer and turns window focus changes into native pause and resume.
 * The touch-zone flags are static, so each construction overwrites them for every instance.
 */
class GameGLSurfaceView extends GLSurfaceView {
	private static final boolean debugEnabled = true;

	public static boolean invertTouchZone;
	public static boolean useTouchZone;

	public boolean running = true;
	GameRenderer renderer;
	/**
	 * Created once and shared by every view built afterwards.
	 */
	private static GameGLSurfaceView$ContextFactory contextFactory = null;
	public static boolean ignoreFocusChange = false;

	/**
	 * Stays -1 until onSizeChanged runs; GameRenderer.onStart blocks while either value is -1.
	 */
	public static int surfaceWidth = -1;
	public static int surfaceHeight = -1;

	public AudioManager audioManager;

	private GameGLSurfaceView(Context context, boolean translucent, int depth,
			int stencil) {
		super(context);
		Log.i("Game", "GameGLSurfaceView(context, translucent, depth, stencil)");

		renderer = new GameRenderer(context);
		configureSurface(translucent);

		if (Game.isNeedUsedTouchZone()) {
			useTouchZone = true;
		} else {
			useTouchZone = false;
		}
		if (Game.isNeedInvertTouchZone()) {
			invertTouchZone = true;
		} else {
			invertTouchZone = false;
		}
	}

	public GameGLSurfaceView(Context context) {
		super(context);
		Log.i("Game", "GameGLSurfaceView(context)");

		renderer = new GameRenderer(context);
		configureSurface(true);

		if (Game.isNeedUsedTouchZone()) {
			useTouchZone = true;
		} else {
			useTouchZone = false;
		}
		if (Game.isNeedInvertTouchZone()) {
			invertTouchZone = true;
		} else {
			invertTouchZone = false;
		}
	}
	
	private void configureSurface(boolean translucent) 
	{
		Log.i("Game", "GameGLSurfaceView init");
		Log.w("Game", "set translucent : " + translucent);
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		getHolder().setFormat(PixelFormat.RGB_565);
		if (contextFactory == null) {
			contextFactory = new GameGLSurfaceView$ContextFactory();
		}
		a(contextFactory);
		a(new GameGLSurfaceView$ConfigChooser(5, 6, 5, 0, 16, 8));
		a(renderer);
	}

	// Logs every pending EGL error until the queue reports EGL_SUCCESS.
	static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("Game", String.format("%s: EGL error: 0x%x", new Object[] { prompt, Integer.valueOf(error) }));
		}
	}

	public static native void nativeClearInput();

	public static native void nativeOnTouch(int action, int x, int y, int id, long l);

	public static native void nativePause();

	public static native void nativeResume();

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		// Clearing the flag here means the next focus change after onResume() is never swallowed.
		ignoreFocusChange = false;
		super.onResume();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only records the size. The first call releases the wait in GameRenderer.onStart.
		surfaceWidth = w;
		surfaceHeight = h;
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		// On the listed SDK range or device models, a focus change is swallowed only while
		// ignoreFocusChange is set. Clearing the flag limits this to a single event.
		if ((((Build.VERSION.SDK_INT >= Game.lowSdkVersion) && (Build.VERSION.SDK_INT < Game.highSdkVersion))
				|| ((Build.MANUFACTURER.equalsIgnoreCase("HTC")) && ((Build.MODEL
						.equalsIgnoreCase("ADR6330VW"))
						|| (Build.MODEL.equalsIgnoreCase("ADR6425LVW"))
						|| (Build.MODEL.equalsIgnoreCase("PG41200")) || (Build.MODEL
							.equalsIgnoreCase("HTC PG09410")))) || ((Build.MANUFACTURER
					.equalsIgnoreCase("asus")) && (Build.MODEL
					.equalsIgnoreCase("Transformer TF101G"))))
				&& (ignoreFocusChange)) {
			ignoreFocusChange = false;
		} else {
			super.onWindowFocusChanged(focus);
			Log.i("Game", "onWindowFocusChanged focus=" + focus);

			audioManager = (AudioManager) Game.instance.getSystemService("audio");

			if (focus) {
				// Exactly one resume path runs, in this order: unfinished video, GLLive screen,
				// IGP screen, otherwise nativeResume.
				if ((Game.moviePlaying) && (MyVideoView.isVideoCompleted() == 0)) {
					Game.ResumeVideoPlay();
				} else if (GLLiveActivity.gIsRunning) {
					Game.launchGLLive_INT();
				} else if (IGPFreemiumActivity.initialized) {
					Game.launchIGP(Game.igpLanguage);
				} else {
					nativeResume();
				}

				// Ringer modes 0 and 1 are silent and vibrate. Stream 3 is the music stream, which
				// is unmuted only in those modes.
				if ((audioManager.getRingerMode() == 0)
						|| (audioManager.getRingerMode() == 1)) {
					audioManager.setStreamMute(3, false);
				}
				System.gc();
			} else {
				nativePause();
				Log.i("Game", "onWindowFocusChanged  relese click event");
				// The log calls this a click release. The coordinates (-1, -1) lie outside the
				// surface.
				nativeOnTouch(0, -1, -1, 0, 0);
				System.gc();
			}
		}
	}
}
