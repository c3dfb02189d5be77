package com.solsatra.android.GAND.GloftWBHP;

import android.app.AlertDialog;

/**
 * textIndex must be a valid index into both dialogMessages and dialogButtonLabels.
 */
final class ErrorDialogRunnable implements Runnable
{
	public final void run()
	{
		(new AlertDialog.Builder(Game.instance))
			.setMessage(Game.dialogMessages[Game.instance.textIndex])
			.setPositiveButton(Game.dialogButtonLabels[Game.instance.textIndex], new DialogCancelListener(this))
			.create()
			.show();
	}
}
