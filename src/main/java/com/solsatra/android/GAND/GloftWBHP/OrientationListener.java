package com.solsatra.android.GAND.GloftWBHP;

import android.content.pm.ActivityInfo;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Flips between landscape and reverse landscape using pitch from the legacy orientation sensor.
 */
final class OrientationListener implements SensorListener
{
    final Game game;

    OrientationListener(Game game)
    {
        this.game = game;
    }

    public final void onAccuracyChanged(int sensor, int accuracy)
    {
    }

    public final void onSensorChanged(int sensor, float values[])
    {
        // Reverse landscape needs API 9 or later, so older devices are skipped; only the orientation
        // sensor counts, and nothing happens during the logo or when native code cannot be
        // interrupted.
        if(!Game.isShowingLogo && Game.nativeCanInterrupt() != 0 && game.NativeIsInAP() != 1 && sensor == SensorManager.SENSOR_ORIENTATION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            Math.round(values[0]);
            int pitch = Math.round(values[1]);
            Math.round(values[2]);
            // reverse landscape when tilted 45 degrees or more one way, landscape the other way
            if(pitch >= 45F)
            {
                if(game.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    Game.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
            else
            if(pitch <= -45F)
            {
                if(game.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    Game.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
}
