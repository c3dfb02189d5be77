/*
 * Source of a GL object; when the view holds one, EglHelper uses it instead of the context's own
 * GL.
 */
package com.solsatra.android.GAND.GloftWBHP;

import javax.microedition.khronos.opengles.GL;

public interface GlProvider
{
	GL getGL();
}
