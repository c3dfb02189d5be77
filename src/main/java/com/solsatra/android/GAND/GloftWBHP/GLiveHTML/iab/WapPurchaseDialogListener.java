/*
 * When the WAP purchase dialog is confirmed, passes the activity's WAP purchase id to GLOFTHelper,
 * asks it to validate the purchase, then sets state 50.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

class WapPurchaseDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        GLOFTHelper.setWAPID(activity.GetWAPPurchaseID());
        GLOFTHelper.GetInstance().ValidateWAPPurchase();
        activity.setState(50);
    }

    final InAppBillingActivity activity;

    WapPurchaseDialogListener(InAppBillingActivity p_activity)
    {
        activity = p_activity;
    }
}
