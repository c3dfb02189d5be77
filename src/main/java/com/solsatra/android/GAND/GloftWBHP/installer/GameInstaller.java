package com.solsatra.android.GAND.GloftWBHP.installer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import com.solsatra.android.GAND.GloftWBHP.Game;

import java.io.File;

/**
 * Makes the game's data folder (Game.SD_FOLDER under Game.getSDFolder()) and reports to Game:
 * result 1 when the folder is there, 0 when it cannot be made.
 * It finishes only once Game is stopped: Game initialises in its next onStart, and an
 * installer that finished before Game was hidden would only resume it. Android stops Game
 * only once this screen hides it, which comes after this screen's onResume.
 */
public class GameInstaller extends Activity implements Application.ActivityLifecycleCallbacks
{
	public static boolean installDone = false;
	public static String defaultSDFolder = Environment.getExternalStorageDirectory().getPath() + "/studio/games/StudioWBHP";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		File dataFolder = new File(Game.getSDFolder(), Game.SD_FOLDER);
		if (dataFolder.isDirectory() || dataFolder.mkdirs())
		{
			installDone = true;
			setResult(1);
		}
		else
		{
			setResult(0);
		}
		getApplication().registerActivityLifecycleCallbacks(this);
	}

	@Override
	protected void onDestroy()
	{
		getApplication().unregisterActivityLifecycleCallbacks(this);
		super.onDestroy();
	}

	public void onActivityStopped(Activity activity)
	{
		if (activity instanceof Game)
			finish();
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	public void onActivityStarted(Activity activity)
	{
	}

	public void onActivityResumed(Activity activity)
	{
	}

	public void onActivityPaused(Activity activity)
	{
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	public void onActivityDestroyed(Activity activity)
	{
	}
}
