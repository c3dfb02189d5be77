package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.widget.RelativeLayout;

class GLLiveActivity$SoftKeyboard$3
    implements Runnable
{

    @Override
    public void run()
    {
        keyboard.mInputLayout.setVisibility(4);
        float f = GLLiveActivity.mThis.getResources().getDisplayMetrics().density;
        int i = (int)(f * 100F);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(GLLiveActivity.SCR_W - i, GLLiveActivity.headerHeight);
        layoutparams.addRule(9);
        layoutparams.addRule(15);
        keyboard.mInputBox.setLayoutParams(layoutparams);
        layoutparams = new RelativeLayout.LayoutParams(i, GLLiveActivity.headerHeight);
        layoutparams.addRule(11);
        layoutparams.addRule(15);
        keyboard.mInputButton.setLayoutParams(layoutparams);
        layoutparams = new RelativeLayout.LayoutParams(GLLiveActivity.SCR_W, GLLiveActivity.headerHeight);
        layoutparams.addRule(10);
        layoutparams.addRule(14);
        keyboard.mMainView.addView(keyboard.mInputLayout, layoutparams);
        // Show the input row and soft keyboard after a short delay
        (new Thread(new GLLiveActivity$SoftKeyboard$3$1(this))).start();
    }

    final GLLiveActivity$SoftKeyboard keyboard;

    GLLiveActivity$SoftKeyboard$3(GLLiveActivity$SoftKeyboard keyboard)
    {
        this.keyboard = keyboard;
    }
}
