package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.view.View;

class GLLiveActivity$SoftKeyboard$2
    implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        keyboard.hide();
    }

    final GLLiveActivity$SoftKeyboard keyboard;
    final GLLiveActivity activity;

    GLLiveActivity$SoftKeyboard$2(GLLiveActivity$SoftKeyboard keyboard, GLLiveActivity activity)
    {
        this.keyboard = keyboard;
        this.activity = activity;
    }
}
