/*
 * Steps the startup logo sequence every 100 ms while Game.isShowingLogo is set: tick 0 shows the
 * first logo, tick 30 switches the image, and tick 60 ends the logo phase and starts the loading
 * screen.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.os.Message;

final class StartupLogoTimer implements Runnable
{
	final Game game;

	StartupLogoTimer(Game game)
	{
		this.game = game;
	}

	public final void run()
	{
		while (Game.isShowingLogo)
		{
			if (Game.logoTicks == 0)
			{
				Game.nativeSetShowLogo(1);
				Message.obtain(Game.Msg_Handler, Game.MSG_SHOW_LOGO, 0, 0, "NULL").sendToTarget();
			} else if (Game.logoTicks == 30)
			{
				Message.obtain(Game.Msg_Handler, Game.MSG_SWITCH_LOGO, 0, 0, "NULL").sendToTarget();
			} else if (Game.logoTicks == 60)
			{
				Game.nativeSetShowLogo(0);
				Game.isShowingLogo = false;
				Game.ShowLoading();
			}
			// Ticks freeze while Game.paused is set, so with 100 ms sleeps tick 30 comes about 3 s
			// of unpaused time after tick 0.
			if (!Game.paused)
			{
				Game.logoTicks++;
			}
			try
			{
				Thread.sleep(100L);
			} catch (Exception exception)
			{
			}
		}
	}
}
