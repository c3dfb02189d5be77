/*
 * Click listener for the exit dialog's buttons: positive leaves GLive through exitGLive(false),
 * negative only dismisses the dialog, and any other button does nothing.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ExitClickListener(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if(which == DialogInterface.BUTTON_POSITIVE)
            this.activity.exitGLive(false);
        else
        if(which == DialogInterface.BUTTON_NEGATIVE)
            try
            {
                // Errors from dismiss are swallowed so a negative click never throws.
                dialog.dismiss();
            }
            catch(Exception exception) { }
    }

    final GLLiveActivity activity;

}
