package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class ExitCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    ExitCancelListener(GLLiveActivity glliveactivity)
    {
        this.activity = glliveactivity;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        this.activity.exitGLive(false);
    }

    final GLLiveActivity activity;
}
