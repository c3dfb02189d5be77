package com.solsatra.android.GAND.GloftWBHP.installer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import com.solsatra.android.GAND.GloftWBHP.Game;

import java.io.File;

/**
 * Makes the game's data folder (Game.SD_FOLDER under Game.getSDFolder()) and reports to Game:
 * result 1 when the folder is there, 0 when it cannot be made.
 */
public class GameInstaller extends Activity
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
		finish();
	}
}
