/*
 * Dialog click handler that does nothing, so the click has no effect beyond the dialog's own
 * default handling.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener
{
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
