package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Gets matching configs from EGL, then ranks them here, because eglChooseConfig can return configs
 * with larger buffers than requested.
 */
class GameGLSurfaceView$ConfigChooser implements EglConfigChooser2
{
  /**
   * Scratch buffer shared by every findConfigAttrib call, so one instance must not be queried from
   * two threads at once.
   */
  private int[] value = new int[1];

  /**
   * Color and alpha sizes must match exactly. Depth 16 and stencil 8 are minimums in the first
   * pass only.
   */
  protected int redSize = 5;

  protected int greenSize = 6;

  protected int blueSize = 5;

  protected int alphaSize = 0;

  protected int depthSize = 16;

  protected int stencilSize = 8;
  private static int EGL_OPENGL_ES2_BIT = 4;
  // attribute/value pairs, terminated by EGL_NONE (12344)
  private static int[] configSpec = { 12338, 0, 12324, 5, 12323, 6, 12322, 5, 12321, 0, 12326, 8, 12325, 16, 12320, 0, 12340, 
    12344, 12352, EGL_OPENGL_ES2_BIT, 12344 };
  private static final int renderableTypeKey = 12352;

  // The size arguments are ignored; the fields keep their initial values.
  public GameGLSurfaceView$ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
  {
  }

  @Override
  public final EGLConfig chooseConfig2 (EGL10 egl, EGLDisplay display) {
    Log.i("Game", "chooseConfig(EGL10 egl, EGLDisplay display)");
    int[] num_config = new int[1];
    // The first call passes a null array to get only the match count. The second call fills an
    // array of exactly that size.
    egl.eglChooseConfig(display, configSpec, null, 0, num_config);

    int numConfigs = num_config[0];

    // No match throws here, but a non-empty list can still yield null from pickBestConfig.
    if (numConfigs <= 0) {
      throw new IllegalArgumentException("No configs match configSpec");
    }

    EGLConfig[] configs = new EGLConfig[numConfigs];
    egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

    logConfigs(egl, display, configs);

    return pickBestConfig(egl, display, configs); }

  /**
   * Three passes, where the first hit wins, so EGL's order breaks ties. Pass 1: depth >= 16,
   * stencil >= 8, exact 5/6/5/0 color, and attribute 12514 equal to 12515. Pass 2: exact color
   * with depth exactly 24, stencil unchecked. Pass 3: the same with depth 16. Returns null if no
   * pass matches.
   */
  private EGLConfig pickBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
    Log.i("Game", "chooseConfig loop");
    int rsize, gsize, bsize, asize, stencil, depth, renderable;
    for (EGLConfig config : configs){
      depth = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
      stencil = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
      printConfig(egl, display, config);
      // Minimums, so depth 24 with stencil 8 passes, while depth 16 with stencil 0 is skipped.
      if (!((depth >= this.depthSize) && (stencil >= this.stencilSize))) {
        continue;
      }
      rsize = findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
      gsize = findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
      bsize = findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
      asize = findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
      renderable = findConfigAttrib(egl, display, config, 12514, 0);
      // Exact equality, so a config with 8-bit channels is rejected even though it is deeper.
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
   * Returns defaultValue when the query fails. With 0 passed for depth, a failed query fails the
   * depth test in all three passes.
   */
  private int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
  {
    if (egl.eglGetConfigAttrib(display, config, attribute, this.value))
    {
      return this.value[0];
    }
    return defaultValue;
  }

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

  /**
   * attributes and names are parallel arrays of 33 entries each. Index i in one describes index i
   * in the other.
   */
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
      EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE, 12352, 12354 };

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
    // A local buffer, because this method is static and cannot use the shared field.
    int[] value = new int[1];
    for (int i = 0; i < attributes.length; ++i) {
      int attribute = attributes[i];
      String name = names[i];
      // An unsupported attribute is skipped. The error queue is then drained until 12288
      // (EGL_SUCCESS), so a later checkEglError does not report this failure.
      if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
        Log.w("Game", String.format("  %s: %d\n", new Object[] { name, 
          Integer.valueOf(value[0]) }));
      }
      else
        while (egl.eglGetError() != 12288);
    }
  }
}
