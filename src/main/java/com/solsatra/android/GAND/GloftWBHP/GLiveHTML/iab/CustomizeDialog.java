package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftWBHP.R;

/**
 * Dialog of the billing flow. Type 1 tells the player that the flow ended without a purchase; the
 * caller reports the purchase as cancelled when the dialog is cancelled.
 */
class CustomizeDialog extends Dialog
{
	/** The flow ended without a purchase. */
	static final int TYPE_NOT_PURCHASED = 1;

	final int type;

	CustomizeDialog(Context context, int p_type)
	{
		super(context);
		type = p_type;
		if(type == TYPE_NOT_PURCHASED)
		{
			TextView message = new TextView(context);
			message.setText(R.string.iab_purchase_not_completed);
			setContentView(message);
		}
	}
}
