/*
 * Dialog key listener that consumes only the first press of the search key, so the dialog ignores
 * it; repeats and every other key return false and go on to the default handling.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogSearchKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    DialogSearchKeyListener(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0)
            return true;
        else
            return false;
    }

    final GLLiveActivity activity;
}
