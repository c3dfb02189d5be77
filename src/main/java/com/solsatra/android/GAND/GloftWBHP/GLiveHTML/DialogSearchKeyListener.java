package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogSearchKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    DialogSearchKeyListener(GLLiveActivity glliveactivity)
    {
        this.activity = glliveactivity;
    }

    @Override
    public boolean onKey(DialogInterface dialoginterface, int keyCode, KeyEvent keyevent)
    {
        if(keyCode == 84 && keyevent.getRepeatCount() == 0)
            return true;
        else
            return false;
    }

    final GLLiveActivity activity;
}
