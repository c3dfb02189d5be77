package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.view.KeyEvent;
import android.widget.TextView;

class GLLiveActivity$SoftKeyboard$1
    implements TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if(actionId == 6 || actionId == 5 || keyevent.getKeyCode() == 66)
        {
            keyboard.hide();
            return true;
        } else
        {
            return false;
        }
    }

    final GLLiveActivity$SoftKeyboard keyboard;
    final GLLiveActivity activity;

    GLLiveActivity$SoftKeyboard$1(GLLiveActivity$SoftKeyboard keyboard, GLLiveActivity activity)
    {
        this.keyboard = keyboard;
        this.activity = activity;
    }
}
