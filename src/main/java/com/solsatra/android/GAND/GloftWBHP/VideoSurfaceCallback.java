package com.solsatra.android.GAND.GloftWBHP;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Creates the player once, for the video surface only.
 */
final class VideoSurfaceCallback implements SurfaceHolder.Callback
{
	final VideoStarter starter;

	VideoSurfaceCallback(VideoStarter videostarter)
	{
		starter = videostarter;
	}

	public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
			int k)
	{
		Log.d("Game", "StartVideo.surfaceChanged called");
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder)
	{
		Log.d("Game", "StartVideo.surfaceCreated called");
		// Skips the call if the video was already stopped or a player already exists, so repeat
		// callbacks do not start a second player.
		if (Game.MovieView == null || Game.MoviePlayer != null)
		{
			return;
		}

		SurfaceHolder surfaceholder1 = Game.MovieView.getHolder();
		try
		{
			if (surfaceholder == surfaceholder1)
			{
				Game.MoviePlayer = new MediaPlayer();
				// STREAM_MUSIC.
				Game.MoviePlayer.setAudioStreamType(3);
				Game.MoviePlayer.reset();
				// Prefer a file on storage, fall back to the APK assets
				String s1 = starter.videoPath;
				File file = new File(s1);
				if (file.exists())
				{
					Game.MoviePlayer.setDataSource(s1);
					Log.d("Game",
							(new StringBuilder("Starting video(from Storage): "))
							.append(s1).toString());
				} else
				{
					AssetManager assetmanager = Game.getActivityContext()
							.getAssets();
					String s2 = starter.videoPath;
					try
					{
						AssetFileDescriptor assetfiledescriptor = assetmanager
								.openFd(s2);
						Game.MoviePlayer.setDataSource(assetfiledescriptor.getFileDescriptor(),
								assetfiledescriptor.getStartOffset(),
								assetfiledescriptor.getLength());
						assetfiledescriptor.close();
						Log.d("Game",
								(new StringBuilder("Starting video(from Assets): "))
										.append(s2).toString());
					} catch (Exception exception1)
					{
						Log.d("Game","EXCEPTION - Failed Finding video in scard & assets: " + s2);
					}

				}
				Game.MoviePlayer.setDisplay(surfaceholder);
				Game.MoviePlayer.setOnCompletionListener(starter.game);
				// Preparation runs on its own thread so this callback returns at once; completion
				// is reported to the game.
				Game.MovieThread = new Thread(new VideoPreparer(Game.MoviePlayer, starter.game),
						"MoviePrepareThread");
				Game.MovieThread.start();
			}
		} catch (Exception exception)
		{
			Game.getActivityContext().onFailure();
			Log.d("Game",
					(new StringBuilder("EXCEPTION - Couldn't start video: "))
							.append(starter.videoPath).toString());
		}
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder)
	{
		Log.d("Game", "StartVideo.surfaceDestroyed called");
	}
}
