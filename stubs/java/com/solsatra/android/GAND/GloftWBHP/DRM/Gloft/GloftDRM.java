package com.solsatra.android.GAND.GloftWBHP.DRM.Gloft;

import android.content.Context;

/**
 * Stand-in for the licence check; the real one is not rebuilt. It always refuses.
 */
public class GloftDRM
{
	public GloftDRM(Context context)
	{
	}

	/**
	 * Refused: no key, so Game.getDrmBytes keeps its default bytes.
	 */
	public String getKeyString()
	{
		return null;
	}
}
