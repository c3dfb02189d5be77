/*
 * Sets up the game's OpenGL ES surface view. Each constructor builds a GameRenderer, installs a
 * shared ContextFactory for OpenGL ES 2.0 contexts and a ConfigChooser for a 5-6-5 color config,
 * then copies the touch-zone flags from Game into statics. Size and focus callbacks reach the rest
 * of the game through statics: onSizeChanged publishes surfaceWidth and surfaceHeight, which
 * GameRenderer polls before it marks the surface ready. onWindowFocusChanged sends focus changes
 * to native pause or resume, or to whichever video or activity screen is active. On certain
 * devices ignoreFocusChange lets one focus event be swallowed, and onResume clears it.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GameGLSurfaceView extends GLSurfaceView {
	private static final boolean debugEnabled = true;

	/**
	 * Both touch-zone flags are static, so every view shares them and each constructor overwrites
	 * them from Game.isNeedUsedTouchZone and Game.isNeedInvertTouchZone.
	 */
	public static boolean invertTouchZone;
	public static boolean useTouchZone;

	public boolean multiTouch = true;
	GameRenderer renderer;
	/**
	 * The first configureSurface call creates it and every later view reuses it, so all views
	 * share one factory instance.
	 */
	private static ContextFactory contextFactory = null;
	/**
	 * When true, the next focus event on the devices listed in onWindowFocusChanged is dropped and
	 * the flag is reset; onResume also resets it.
	 */
	public static boolean ignoreFocusChange = false;

	/**
	 * Stays -1 until onSizeChanged runs; GameRenderer.onSurfaceCreated blocks while either value is -1.
	 */
	public static int surfaceWidth = -1;
	public static int surfaceHeight = -1;

	/**
	 * Reassigned from Game.instance on each focus event that is not swallowed, and null until the
	 * first one.
	 */
	public AudioManager audioManager;

	/**
	 * Does the same setup as the public constructor, but the caller chooses translucency.
	 */
	private GameGLSurfaceView(Context context, boolean translucent, int depth,
			int stencil) {
		super(context);
		Log.i("Game", "GameGLSurfaceView(context, translucent, depth, stencil)");

		// The renderer must exist before configureSurface runs, because that method passes it to
		// setRenderer.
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

	/**
	 * Always passes translucent = true to configureSurface.
	 */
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
			contextFactory = new ContextFactory();
		}
		setEGLContextFactory(contextFactory);
		// Each view gets a new chooser, but its arguments do not change the sizes it matches (see
		// the ConfigChooser constructor).
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 8));
		setRenderer(renderer);
	}

	// Logs every pending EGL error until the queue reports EGL_SUCCESS.
	static void checkEglError(String prompt, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("Game", String.format("%s: EGL error: 0x%x", new Object[] { prompt, Integer.valueOf(error) }));
		}
	}

	public static native void nativeClearInput();

	/**
	 * onWindowFocusChanged calls this with action 0, coordinates (-1, -1), id 0 and time 0 when
	 * focus is lost.
	 */
	public static native void nativeOnTouch(int action, int x, int y, int id, long timeMs);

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
		// Only records the size. The first call releases the wait in GameRenderer.onSurfaceCreated.
		surfaceWidth = w;
		surfaceHeight = h;
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		// An event is swallowed only when the flag is set and the device matches: SDK_INT in
		// [Game.lowSdkVersion, Game.highSdkVersion), one of the listed HTC models, or the listed
		// asus model. Example: a matching HTC model with ignoreFocusChange true drops the event
		// whatever its focus value, clears the flag, and handles the next event normally.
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

			// Read on every handled event; Game.instance must already be set, or this line throws
			// a NullPointerException.
			audioManager = (AudioManager) Game.instance.getSystemService(Context.AUDIO_SERVICE);

			if (focus) {
				// Only the first matching case runs. A movie that is playing and not completed is
				// resumed; otherwise a running GLLiveActivity or an initialized
				// IGPFreemiumActivity is relaunched; native resume runs only when none of these
				// applies.
				if ((Game.moviePlaying) && (MyVideoView.isVideoCompleted() == 0)) {
					Game.ResumeVideoPlay();
				} else if (GLLiveActivity.gIsRunning) {
					Game.launchGLLive_INT();
				} else if (IGPFreemiumActivity.initialized) {
					Game.launchIGP(Game.igpLanguage);
				} else {
					nativeResume();
				}

				// The music stream is unmuted only in the silent and vibrate ringer modes.
				if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
						|| (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				}
				System.gc();
			} else {
				// Pauses the native side, then sends a synthetic touch with action 0 at (-1, -1),
				// which the log names a click release.
				nativePause();
				Log.i("Game", "onWindowFocusChanged  relese click event");
				nativeOnTouch(0, -1, -1, 0, 0);
				System.gc();
			}
		}
	}

	/**
	 * Creates and destroys EGL contexts for the view; the static field in GameGLSurfaceView holds
	 * the one shared instance.
	 */
	static class ContextFactory implements EglContextFactory
	{
		/**
		 * First key in the attribute list built in createContext, paired there with the value 2.
		 */
		private static int contextClientVersion = 12440;

		@Override
		public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
			Log.w("Game", "creating OpenGL ES 2.0 context");
			// Drains stale errors first, so the check after eglCreateContext reports only errors
			// from this call.
			GameGLSurfaceView.checkEglError("Before eglCreateContext", egl);
			int[] attrib_list = { contextClientVersion, 2, EGL10.EGL_NONE };
			EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, 
				attrib_list);
			GameGLSurfaceView.checkEglError("After eglCreateContext", egl);
			// When creation fails, this returns whatever eglCreateContext gave back; errors are
			// only logged, never thrown.
			return context;
		}

		@Override
		public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
		{
			egl.eglDestroyContext(display, context);
		}
	}

	/**
	 * Picks one EGLConfig in two stages. eglChooseConfig first narrows the display's configs to
	 * configSpec, then pickBestConfig looks for an exact 5-6-5-0 color match under three depth
	 * rules, each looser than the last.
	 */
	static class ConfigChooser implements EglConfigChooser2
	{
		/**
		 * One-slot output buffer that every findConfigAttrib call on this instance reuses.
		 */
		private int[] value = new int[1];

		protected int redSize = 5;

		protected int greenSize = 6;

		protected int blueSize = 5;

		protected int alphaSize = 0;

		protected int depthSize = 16;

		protected int stencilSize = 8;
		/**
		 * Value used for EGL_RENDERABLE_TYPE in configSpec.
		 */
		private static int EGL_OPENGL_ES2_BIT = 4;
		// attribute/value pairs, terminated by EGL_NONE
		private static int[] configSpec = { EGL10.EGL_SAMPLE_BUFFERS, 0, EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6,
			EGL10.EGL_BLUE_SIZE, 5, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
			EGL10.EGL_BUFFER_SIZE, 0, EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_NONE, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_NONE };
		private static final int renderableTypeKey = EGL10.EGL_RENDERABLE_TYPE;

		// The size arguments are ignored; the fields keep their initial values.
		public ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
		{
		}

		@Override
		public final EGLConfig chooseConfig2 (EGL10 egl, EGLDisplay display) {
			Log.i("Game", "chooseConfig(EGL10 egl, EGLDisplay display)");
			int[] num_config = new int[1];
			// The first call passes a null array of size 0 only to learn how many configs match;
			// the second call fills an array of exactly that size.
			egl.eglChooseConfig(display, configSpec, null, 0, num_config);

			int numConfigs = num_config[0];

			// Zero matches throws here, so pickBestConfig is never given an empty array.
			if (numConfigs <= 0) {
				throw new IllegalArgumentException("No configs match configSpec");
			}

			EGLConfig[] configs = new EGLConfig[numConfigs];
			egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

			logConfigs(egl, display, configs);

			// The result can still be null when no config passes any of pickBestConfig's rules.
			return pickBestConfig(egl, display, configs); }

		/**
		 * Returns the first config, in EGL's order, that passes one of three rules tried in turn:
		 * depth >= 16 and stencil >= 8 with exact color, alpha and renderable value; then exact
		 * color with depth exactly 24; then exact color with depth exactly 16. Example: a 5-6-5-0
		 * config with depth 24 and stencil 0 fails the first pass and is returned by the second.
		 * Returns null if all three passes fail.
		 */
		private EGLConfig pickBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
			Log.i("Game", "chooseConfig loop");
			int rsize, gsize, bsize, asize, stencil, depth, renderable;
			for (EGLConfig config : configs){
				depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				// Every config reached in the first pass is logged again here, including ones the
				// check below skips.
				printConfig(egl, display, config);
				if (!((depth >= this.depthSize) && (stencil >= this.stencilSize))) {
					continue;
				}
				rsize = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				gsize = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				bsize = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				asize = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
				renderable = findConfigAttrib(egl, display, config, 12514, 0);
				if (rsize == this.redSize && gsize == this.greenSize && bsize == this.blueSize && asize == this.alphaSize && renderable == 12515) {
					return config;
				} 
			}
			// fall back to an exact color match with a 24-bit depth buffer, then a 16-bit one
			for (EGLConfig config : configs) {
				depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				rsize = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				gsize = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				bsize = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				asize = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
				if (rsize == this.redSize && gsize == this.greenSize && bsize == this.blueSize && asize == this.alphaSize && depth == 24) {
					return config;
				}
			}
			for (EGLConfig config : configs) {
				depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
				stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
				rsize = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
				gsize = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
				bsize = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
				asize = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
				if (rsize == this.redSize && gsize == this.greenSize && bsize == this.blueSize && asize == this.alphaSize && depth == 16) {
					return config;
				}
			}
			return null;
		}

		/**
		 * Returns defaultValue (0 in every call here) when the query fails, so an unsupported
		 * attribute reads as 0 and fails any size check above zero.
		 */
		private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
		{
			if (egl.eglGetConfigAttrib(display, config, attribute, this.value))
			{
				return this.value[0];
			}
			return defaultValue;
		}

		/**
		 * Logs the number of configs, then each config with its index via printConfig.
		 */
		private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
		{
			int numConfigs = configs.length;
			Log.w("Game", String.format("%d configurations", new Object[] { Integer.valueOf(numConfigs) }));
			for (int i = 0; i < numConfigs; ++i) {
				Log.w("Game", String.format("Configuration %d:\n", new Object[] { Integer
					.valueOf(i) }));

				printConfig(egl, display, configs[i]);
			}
		}

		private static void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
			int[] attributes = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, 
				EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, 
				EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS, 
				EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID, 
				EGL10.EGL_NATIVE_VISUAL_TYPE, 12336, EGL10.EGL_SAMPLES, 
				EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE, 
				EGL10.EGL_TRANSPARENT_RED_VALUE, EGL10.EGL_TRANSPARENT_GREEN_VALUE, 
				EGL10.EGL_TRANSPARENT_BLUE_VALUE, 12345, 12346, 
				12347, 12348, EGL10.EGL_LUMINANCE_SIZE, 
				EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE, 12354 };

			// names[i] labels attributes[i]; the loop runs to attributes.length, so both arrays
			// must keep the same length and order.
			String[] names = { "EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE", 
				"EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", 
				"EGL_CONFIG_CAVEAT", "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", 
				"EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH", "EGL_NATIVE_RENDERABLE", 
				"EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES", 
				"EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", 
				"EGL_TRANSPARENT_TYPE", "EGL_TRANSPARENT_RED_VALUE", 
				"EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE", 
				"EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", 
				"EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL", "EGL_LUMINANCE_SIZE", 
				"EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE", 
				"EGL_CONFORMANT" };
			int[] value = new int[1];
			for (int i = 0; i < attributes.length; ++i) {
				int attribute = attributes[i];
				String name = names[i];
				// An unsupported attribute is skipped. The error queue is then drained until EGL_SUCCESS,
				// so a later checkEglError does not report this failure.
				if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
					Log.w("Game", String.format("  %s: %d\n", new Object[] { name, 
						Integer.valueOf(value[0]) }));
				}
				else
					while (egl.eglGetError() != EGL10.EGL_SUCCESS);
			}
		}
	}
}
