package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

class GLLiveActivity$SoftKeyboard$3$1
    implements Runnable
{

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(200L);
        }
        catch(InterruptedException interruptedexception) { }
        GLLiveActivity.mThis.runOnUiThread(new GLLiveActivity$SoftKeyboard$3$1$1(this));
    }

    final GLLiveActivity$SoftKeyboard$3 showTask;

    GLLiveActivity$SoftKeyboard$3$1(GLLiveActivity$SoftKeyboard$3 showTask)
    {
        this.showTask = showTask;
    }
}
