/*
 * Button click handler for the alert built by ErrorDialogRunnable: any click cancels the dialog it
 * came from, whatever button index is passed.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{

	final ErrorDialogRunnable runnable;

	DialogCancelListener(ErrorDialogRunnable runnable)
	{
		this.runnable = runnable;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.cancel();
	}
}
