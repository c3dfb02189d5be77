/*
 * Starts playback once VideoStarter's surface exists. On surfaceCreated it builds a MediaPlayer,
 * takes the video from a file path if one exists or otherwise from the app's assets, binds the
 * surface, and hands preparation to a separate VideoPreparer thread. Completion is reported to the
 * Game, and changed and destroyed events are only logged.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;

final class VideoSurfaceCallback implements SurfaceHolder.Callback
{
	final VideoStarter starter;

	VideoSurfaceCallback(VideoStarter starter)
	{
		this.starter = starter;
	}

	public final void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		Log.d("Game", "StartVideo.surfaceChanged called");
	}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		Log.d("Game", "StartVideo.surfaceCreated called");
		// Returns when the video has been stopped, so there is no MovieView, or when a player
		// already exists, so a recreated surface does not start a second player.
		if (Game.MovieView == null || Game.MoviePlayer != null)
		{
			return;
		}

		SurfaceHolder movieHolder = Game.MovieView.getHolder();
		try
		{
			// Only the current MovieView's holder starts playback; a callback from an older
			// surface is ignored.
			if (holder == movieHolder)
			{
				Game.MoviePlayer = new MediaPlayer();
				Game.MoviePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				Game.MoviePlayer.reset();
				// Prefer a file on storage, fall back to the APK assets
				String path = starter.videoPath;
				File file = new File(path);
				if (file.exists())
				{
					Game.MoviePlayer.setDataSource(path);
					Log.d("Game",
							(new StringBuilder("Starting video(from Storage): "))
							.append(path).toString());
				} else
				{
					AssetManager assets = Game.getActivityContext()
							.getAssets();
					// An asset failure is logged but not rethrown, so setDisplay and the preparer
					// thread still run on that player.
					try
					{
						AssetFileDescriptor afd = assets
								.openFd(path);
						Game.MoviePlayer.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(),
								afd.getLength());
						afd.close();
						Log.d("Game",
								(new StringBuilder("Starting video(from Assets): "))
										.append(path).toString());
					} catch (Exception e)
					{
						Log.d("Game","EXCEPTION - Failed Finding video in scard & assets: " + path);
					}

				}
				Game.MoviePlayer.setDisplay(holder);
				Game.MoviePlayer.setOnCompletionListener(starter.game);
				Game.MovieThread = new Thread(new VideoPreparer(Game.MoviePlayer, starter.game),
						"MoviePrepareThread");
				Game.MovieThread.start();
			}
		} catch (Exception e)
		{
			// Any other exception is reported to the activity through onFailure; by then
			// Game.MoviePlayer may already hold the new player.
			Game.getActivityContext().onFailure();
			Log.d("Game",
					(new StringBuilder("EXCEPTION - Couldn't start video: "))
							.append(starter.videoPath).toString());
		}
	}

	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.d("Game", "StartVideo.surfaceDestroyed called");
	}
}
