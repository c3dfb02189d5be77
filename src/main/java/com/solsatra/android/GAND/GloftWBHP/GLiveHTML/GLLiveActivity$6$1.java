package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class GLLiveActivity$6$1 extends WebChromeClient
{

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        return true;
    }

    final GLLiveActivity$6 owner;

    GLLiveActivity$6$1(GLLiveActivity$6 owner)
    {
        this.owner = owner;
    }
}
