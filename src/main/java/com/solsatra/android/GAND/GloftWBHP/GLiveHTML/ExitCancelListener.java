/*
 * When the dialog is cancelled, for example with the back key, leaves GLive by calling the
 * activity's exitGLive with false.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class ExitCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    ExitCancelListener(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        this.activity.exitGLive(false);
    }

    final GLLiveActivity activity;
}
