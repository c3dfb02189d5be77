package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.view.inputmethod.InputMethodManager;

class GLLiveActivity$SoftKeyboard$4
    implements Runnable
{

    @Override
    public void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager)keyboard.mContext.getSystemService("input_method");
        inputmethodmanager.hideSoftInputFromWindow(keyboard.mInputBox.getWindowToken(), 0);
        keyboard.mMainView.requestFocus();
        keyboard.mValue = keyboard.mInputBox.getText().toString();
        keyboard.mValue = keyboard.mValue.replaceAll("\n", "").replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"");
        if(GLLiveActivity.mWebView != null)
            GLLiveActivity.mWebView.loadUrl((new StringBuilder("javascript:UpdateKeyboardInput(\"")).append(keyboard.mValue).append("\", \"").append(keyboard.mElementId).append("\")").toString());
        keyboard.mMainView.removeView(keyboard.mInputLayout);
    }

    final GLLiveActivity$SoftKeyboard keyboard;

    GLLiveActivity$SoftKeyboard$4(GLLiveActivity$SoftKeyboard keyboard)
    {
        this.keyboard = keyboard;
    }
}
