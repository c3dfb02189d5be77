package com.solsatra.android.GAND.GloftWBHP;

/**
 * Answers Game.canReach: sets Game.reachable with the game's own internet check.
 */
class ReachabilityThread extends Thread
{
	public void run()
	{
		Game.reachable = Game.IsInternetAvaliable();
	}
}
