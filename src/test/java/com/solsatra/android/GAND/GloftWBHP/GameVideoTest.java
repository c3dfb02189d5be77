package com.solsatra.android.GAND.GloftWBHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** In-game video: StartVideo from the engine, surface and player callbacks from the system. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoTest
{
	static Activity game;

	@Before
	public void start() throws Exception
	{
		if (game == null)
			game = GameLauncher.launch().get();
		// The player stand-in decodes nothing: every source is a 100 ms video.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
	}

	/** The engine's StartVideo, then the system creating the surface; returns the player. */
	static MediaPlayer play(String name) throws Exception
	{
		Game.StartVideo(name);
		shadowOf(Looper.getMainLooper()).idle();
		SurfaceView view = Game.MovieView;
		if (view != null)
			for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
				callback.surfaceCreated(view.getHolder());
		if (Game.MovieThread != null)
			Game.MovieThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
		return Game.MoviePlayer;
	}

	static String stored(String name) throws IOException
	{
		new File(Game.sm_sStoragePath).mkdirs();
		new FileOutputStream(Game.sm_sStoragePath + name).close();
		return Game.sm_sStoragePath + name;
	}

	@Test
	public void storageVideoPlaysOverTheGameUntilTheEngineStopsIt() throws Exception
	{
		String path = stored("intro.m4v");
		MediaPlayer player = play("intro.m4v");

		ViewGroup content = game.findViewById(android.R.id.content);
		assertSame(content, Game.MovieView.getParent());
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());

		Game.JavaCallback_StopVideo();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(Game.MoviePlayer);
		assertNull(Game.MovieView);
		assertEquals(1, content.getChildCount());
	}

	/** §6.1: a video found only in the assets is opened under its own name, not the storage path. */
	@Test
	public void assetVideoPlaysAndCompletionRemovesIt() throws Exception
	{
		// SDPath.txt is stored uncompressed (too small to deflate), so it opens as a descriptor as
		// a video asset does.
		MediaPlayer player = play("SDPath.txt");
		assertNotNull(player);
		assertEquals(State.STARTED, shadowOf(player).getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(Game.MovieView);
	}

	@Test
	public void aMissingOrFailingVideoStops() throws Exception
	{
		assertNull(play("missing.m4v"));
		assertNull(Game.MovieView);

		String path = stored("broken.m4v");
		ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("unreadable"));
		assertNull(play("broken.m4v"));
		assertNull(Game.MovieView);
	}
}
