package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class ExitClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ExitClickListener(GLLiveActivity glliveactivity)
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
