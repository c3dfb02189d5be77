/*
 * Loads each font asset once: the first get for a path creates and caches its Typeface, and the
 * lock stops concurrent callers from creating it twice.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

class MyTypefaces {

	private static final Hashtable cache = new Hashtable();

	public static Typeface get(Context c, String assetPath) {
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
				cache.put(assetPath, t);

			}

			return (Typeface) cache.get(assetPath);

		}
	}

}
