/*
 * Runnable that shows the dialog built by the given AlertDialog.Builder; post it to the UI thread,
 * where show must run.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable
{
	final AlertDialog.Builder builder;

	ShowDialogRunnable(AlertDialog.Builder builder)
	{
		this.builder = builder;
	}

	public final void run()
	{
		builder.show();
	}
}
