package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

class GLLiveActivity$GLiveJavascriptInterface$1
    implements Runnable
{

    @Override
    public void run()
    {
        javascriptInterface.activity.mKeyboard.show(input, elementId, label);
    }

    final GLLiveActivity$GLiveJavascriptInterface javascriptInterface;
    final String input;
    final String elementId;
    final String label;

    GLLiveActivity$GLiveJavascriptInterface$1(GLLiveActivity$GLiveJavascriptInterface g, String input, String elementId, String label)
    {
        javascriptInterface = g;
        this.input = input;
        this.elementId = elementId;
        this.label = label;
    }
}
