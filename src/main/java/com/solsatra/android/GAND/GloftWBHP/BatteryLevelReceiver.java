/*
 * Watches battery-change broadcasts and, when the charge is low and the device is not charging,
 * pauses the game and shows a charger warning. The shared static Game.timestamp spaces out repeat
 * warnings across broadcasts.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryLevelReceiver extends BroadcastReceiver
{

    final Game game;

    BatteryLevelReceiver(Game game)
    {
        super();
        this.game = game;
    }

    public final void onReceive(Context context, Intent intent)
    {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction()))
            try
            {
                // The fraction is level over scale, so level 20 with scale 100 gives 0.2. When
                // both extras are missing it is -1/-1 = 1.0, which reads as a full battery.
                float level = intent.getIntExtra("level", -1) * 1.0F / intent.getIntExtra("scale", -1);
                int status = intent.getIntExtra("status", 0);
                // Warn at most every ten minutes while at or below 25% and not charging.
                if (level <= Game.LOW_BATTERY_LEVEL && status != BatteryManager.BATTERY_STATUS_CHARGING && System.currentTimeMillis() - Game.timestamp > Game.TIMEOUT_MS)
                {
                    
                    game.onPause();
                    Game.ShowAlert("Please connect charger", "The battery is getting low: 25% or less remaining. Your bluetooth connection maybe disable soon.", "Ok");
                    // Stamping the time after the alert starts the quiet window, so broadcasts in
                    // the next Game.TIMEOUT_MS show nothing.
                    Game.timestamp = System.currentTimeMillis();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    }
}
