package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;
import android.view.ViewGroup;

/**
 * Releases the player and removes the video view; each part is skipped when already null, so
 * repeat calls are harmless.
 */
final class VideoStopper implements Runnable
{
	public final void run()
	{
		Log.d("Game", "StopVideo called");
		if (Game.mediaPlayer != null)
		{
			Log.d("Game", "Stopping video");
			Game.mediaPlayer.stop();
			Game.mediaPlayer.release();
			Game.mediaPlayer = null;
		}
		if (Game.videoSurfaceView != null)
		{
			((ViewGroup) Game.videoSurfaceView.getParent()).removeView(Game.videoSurfaceView);
			Game.videoSurfaceView = null;
		}
	}
}
