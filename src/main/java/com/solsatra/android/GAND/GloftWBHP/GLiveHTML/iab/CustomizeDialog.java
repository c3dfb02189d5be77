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

	CustomizeDialog(Context context, int type)
	{
		super(context);
		if(type == TYPE_NOT_PURCHASED)
		{
			TextView message = new TextView(context);
			message.setText(R.string.IAB_PURCHASE_ITEM_FAILURE);
			setContentView(message);
		}
	}
}
