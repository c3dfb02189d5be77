package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

/**
 * Adds a full-screen SurfaceView on top of the game; playback starts from VideoSurfaceCallback
 * once the surface exists.
 */
final class VideoStarter implements Runnable
{
	final String videoPath;
	final Game game;

	VideoStarter(Game game, String s)
	{
		this.game = game;
		videoPath = s;
	}

	public final void run()
	{
		Game.MovieView = new SurfaceView(game);
		Game.MovieView.setZOrderOnTop(true);
		SurfaceHolder surfaceholder = Game.MovieView.getHolder();
		// SURFACE_TYPE_PUSH_BUFFERS, so MediaPlayer can render into the surface.
		surfaceholder.setType(3);
		surfaceholder.addCallback(new VideoSurfaceCallback(this));

		Game.getActivityContext().addContentView(
				Game.MovieView,
				new RelativeLayout.LayoutParams(-1, -1));
		Log.d("Game", (new StringBuilder("Video triggered: "))
				.append(videoPath).toString());
	}
}
