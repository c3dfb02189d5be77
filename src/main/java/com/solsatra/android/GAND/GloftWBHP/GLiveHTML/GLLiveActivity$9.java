package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class GLLiveActivity$9
    implements android.content.DialogInterface.OnCancelListener
{

    GLLiveActivity$9(GLLiveActivity glliveactivity)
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
