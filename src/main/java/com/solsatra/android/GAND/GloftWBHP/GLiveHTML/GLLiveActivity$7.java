package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class GLLiveActivity$7
    implements android.content.DialogInterface.OnClickListener
{

    GLLiveActivity$7(GLLiveActivity glliveactivity)
    {
        this.activity = glliveactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        if(which == -1)
            this.activity.exitGLive(false);
        else
        if(which == -2)
            try
            {
                dialoginterface.dismiss();
            }
            catch(Exception exception) { }
    }

    final GLLiveActivity activity;

}
