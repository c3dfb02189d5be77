/*
 * Creates a full-screen SurfaceView on top of the game, stores it in Game.MovieView and attaches a
 * VideoSurfaceCallback to it; playback of videoPath begins only once that callback sees the
 * surface created. Because it adds a view, it must run on the UI thread.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

final class VideoStarter implements Runnable
{
	final String videoPath;
	final Game game;

	VideoStarter(Game game, String videoPath)
	{
		this.game = game;
		this.videoPath = videoPath;
	}

	public final void run()
	{
		Game.MovieView = new SurfaceView(game);
		Game.MovieView.setZOrderOnTop(true);
		SurfaceHolder holder = Game.MovieView.getHolder();
		// So MediaPlayer can render into the surface.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(new VideoSurfaceCallback(this));

		Game.getActivityContext().addContentView(
				Game.MovieView,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		Log.d("Game", (new StringBuilder("Video triggered: "))
				.append(videoPath).toString());
	}
}
