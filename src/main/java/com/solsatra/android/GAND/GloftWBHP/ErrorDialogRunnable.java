package com.solsatra.android.GAND.GloftWBHP;

import android.app.AlertDialog;

/**
 * languageIndex must be a valid index into both noNetworkMessages and noNetworkButtons.
 */
final class ErrorDialogRunnable implements Runnable
{
	public final void run()
	{
		(new AlertDialog.Builder(Game.instance))
			.setMessage(Game.noNetworkMessages[Game.instance.languageIndex])
			.setPositiveButton(Game.noNetworkButtons[Game.instance.languageIndex], new DialogCancelListener(this))
			.create()
			.show();
	}
}
