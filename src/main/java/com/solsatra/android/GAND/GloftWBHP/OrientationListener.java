package com.solsatra.android.GAND.GloftWBHP;

import android.hardware.SensorListener;
import android.os.Build;

/**
 * Flips between landscape and reverse landscape using pitch from the legacy orientation sensor.
 */
final class OrientationListener implements SensorListener
{
    final Game game;

    OrientationListener(Game game1)
    {
        game = game1;
    }

    public final void onAccuracyChanged(int i, int j)
    {
    }

    public final void onSensorChanged(int i, float af[])
    {
        // Reverse landscape needs API 9 or later, so older devices are skipped; sensor 1 is the
        // orientation sensor, and nothing happens during the logo or when native code cannot be
        // interrupted.
        if(!Game.isShowingLogo && Game.nativeCanInterrupt() != 0 && game.NativeIsInAP() != 1 && i == 1 && Build.VERSION.SDK_INT > 8)
        {
            Math.round(af[0]);
            int k = Math.round(af[1]);
            Math.round(af[2]);
            // reverse landscape when tilted 45 degrees or more one way, landscape the other way
            if((float)k >= 45F)
            {
                if(game.getRequestedOrientation() == 0)
                    Game.instance.setRequestedOrientation(8);
            }
            else
            if((float)k <= -45F)
            {
                if(game.getRequestedOrientation() == 8)
                    Game.instance.setRequestedOrientation(0);
            }
        }
    }
}
