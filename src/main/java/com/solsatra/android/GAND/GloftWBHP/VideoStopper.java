/*
 * Stops and releases Game.MoviePlayer and detaches Game.MovieView from its parent, clearing both
 * statics so that a later start begins fresh; each step is skipped when its field is already null.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;
import android.view.ViewGroup;

final class VideoStopper implements Runnable
{
	public final void run()
	{
		Log.d("Game", "StopVideo called");
		if (Game.MoviePlayer != null)
		{
			Log.d("Game", "Stopping video");
			Game.MoviePlayer.stop();
			Game.MoviePlayer.release();
			Game.MoviePlayer = null;
		}
		if (Game.MovieView != null)
		{
			((ViewGroup) Game.MovieView.getParent()).removeView(Game.MovieView);
			Game.MovieView = null;
		}
	}
}
