package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.view.inputmethod.InputMethodManager;

class GLLiveActivity$SoftKeyboard$3$1$1
    implements Runnable
{

    @Override
    public void run()
    {
        delayTask.showTask.keyboard.mInputLayout.setVisibility(0);
        delayTask.showTask.keyboard.mInputBox.requestFocus();
        InputMethodManager inputmethodmanager = (InputMethodManager)GLLiveActivity.mThis.getSystemService("input_method");
        inputmethodmanager.showSoftInput(delayTask.showTask.keyboard.mInputBox, 0);
        delayTask.showTask.keyboard.mInputBox.setSelection(delayTask.showTask.keyboard.mInputBox.getText().length());
    }

    final GLLiveActivity$SoftKeyboard$3$1 delayTask;

    GLLiveActivity$SoftKeyboard$3$1$1(GLLiveActivity$SoftKeyboard$3$1 delayTask)
    {
        this.delayTask = delayTask;
    }
}
