/*
 * One-line text entry bar that GLive's web page opens for its form fields. show fills an EditText
 * next to a Done button in a black row and posts ShowRunnable, which adds the row at the top of
 * the InputLayout, waits 200 ms on a separate thread, then makes it visible with the system
 * keyboard. hide posts HideRunnable, which closes the keyboard, escapes the typed text, sends it
 * back to the page through UpdateKeyboardInput with the field's element ID and removes the row.
 * mIsVisible makes repeated show or hide calls do nothing until the state flips.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SoftKeyboard
{

    SoftKeyboard(GLLiveActivity activity, Context context, InputLayout mainView)
    {
        this.activity = activity;
        mContext = context;
        mMainView = mainView;
        mIsVisible = false;
        mInputLayout = new RelativeLayout(mContext);
        mInputLayout.setGravity(Gravity.CENTER);
        mInputLayout.setBackgroundColor(Color.BLACK);
        mInputBox = new EditText(mContext);
        mInputBox.setFocusable(true);
        // Starting type only; show sets the type again for each field from its element ID.
        mInputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
        // The IME's Done action goes to EditorActionListener, which closes the row the same way
        // the Done button does.
        mInputBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mInputBox.setOnEditorActionListener(new EditorActionListener(this, activity));
        mInputLayout.addView(mInputBox);
        mInputButton = new Button(mContext);
        // The label is taken from the string table of the current GLive language, so
        // currentLanguage must be a valid index into TXT_GLIVE_DONE.
        mInputButton.setText(mContext.getString(GLLiveActivity.TXT_GLIVE_DONE[GLLiveActivity.currentLanguage]));
        mInputButton.setOnClickListener(new DoneClickListener(this, activity));
        mInputLayout.addView(mInputButton);
    }

    public void hide()
    {
        if(mIsVisible)
        {
            // Cleared before the UI work is posted, so a second hide arriving before HideRunnable
            // runs posts nothing more.
            mIsVisible = false;
            GLLiveActivity.mThis.runOnUiThread(new HideRunnable(this));
        }
    }

    public void show(String value, String elementId, final String inputBoxLabel)
    {
        if(!mIsVisible)
        {
            // Set at once so a repeated call while the row is still being shown is ignored.
            mIsVisible = true;
            if(value == null)
                mValue = "";
            else
                mValue = value;
            // An ID containing "password" masks the text, one containing "username" gets the
            // filter variation, anything else plain text; "password" wins when an ID contains
            // both.
            if(elementId.contains("password"))
                mInputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            else
            if(elementId.contains("username"))
                mInputBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
            else
                mInputBox.setInputType(InputType.TYPE_CLASS_TEXT);
            mElementId = elementId;
            mInputBox.setHint(inputBoxLabel);
            // The box starts with the page's current value, or empty when the page passed null.
            mInputBox.setText(mValue);
            GLLiveActivity.mThis.runOnUiThread(new ShowRunnable(this));
        }
    }

    final GLLiveActivity activity;
    Context mContext;
    EditText mInputBox;
    Button mInputButton;
    RelativeLayout mInputLayout;
    /**
     * True from show until hide; both methods use it to ignore repeated calls.
     */
    boolean mIsVisible;
    InputLayout mMainView;
    String mValue;
    /**
     * ID of the page element being edited; HideRunnable passes it back so the page knows which
     * field to update.
     */
    String mElementId;

    static class EditorActionListener
        implements TextView.OnEditorActionListener
    {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
        {
            // Done, Next and a hardware Enter key all close the row and send the text; other
            // actions return false so the default handling runs.
            if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            {
                keyboard.hide();
                return true;
            } else
            {
                return false;
            }
        }

        final SoftKeyboard keyboard;
        final GLLiveActivity activity;

        EditorActionListener(SoftKeyboard keyboard, GLLiveActivity activity)
        {
            this.keyboard = keyboard;
            this.activity = activity;
        }
    }

    static class DoneClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            keyboard.hide();
        }

        final SoftKeyboard keyboard;
        final GLLiveActivity activity;

        DoneClickListener(SoftKeyboard keyboard, GLLiveActivity activity)
        {
            this.keyboard = keyboard;
            this.activity = activity;
        }
    }

    static class ShowRunnable
        implements Runnable
    {

        @Override
        public void run()
        {
            // The row is added hidden; ShowInputRunnable makes it visible after the 200 ms delay.
            keyboard.mInputLayout.setVisibility(View.INVISIBLE);
            float density = GLLiveActivity.mThis.getResources().getDisplayMetrics().density;
            // The button is 100 dp wide in pixels: at density 1.5 it is 150 px, leaving SCR_W
            // minus 150 for the input box; both are headerHeight tall.
            int buttonWidth = (int)(density * 100F);
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(GLLiveActivity.SCR_W - buttonWidth, GLLiveActivity.headerHeight);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
            keyboard.mInputBox.setLayoutParams(layoutparams);
            layoutparams = new RelativeLayout.LayoutParams(buttonWidth, GLLiveActivity.headerHeight);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
            keyboard.mInputButton.setLayoutParams(layoutparams);
            layoutparams = new RelativeLayout.LayoutParams(GLLiveActivity.SCR_W, GLLiveActivity.headerHeight);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The row spans the full screen width at the top of mMainView, headerHeight tall.
            keyboard.mMainView.addView(keyboard.mInputLayout, layoutparams);
            // Show the input row and soft keyboard after a short delay
            (new Thread(new ShowDelayRunnable(this))).start();
        }

        final SoftKeyboard keyboard;

        ShowRunnable(SoftKeyboard keyboard)
        {
            this.keyboard = keyboard;
        }

        static class ShowDelayRunnable
            implements Runnable
        {

            @Override
            public void run()
            {
                try
                {
                    // The sleep runs on its own thread so the UI thread is not blocked; an
                    // interrupt only shortens the wait.
                    Thread.sleep(200L);
                }
                catch(InterruptedException e) { }
                // View changes must be made on the UI thread, so the final step is posted back
                // there.
                GLLiveActivity.mThis.runOnUiThread(new ShowInputRunnable(this));
            }

            final ShowRunnable showTask;

            ShowDelayRunnable(ShowRunnable showTask)
            {
                this.showTask = showTask;
            }

            static class ShowInputRunnable
                implements Runnable
            {

                @Override
                public void run()
                {
                    delayTask.showTask.keyboard.mInputLayout.setVisibility(View.VISIBLE);
                    delayTask.showTask.keyboard.mInputBox.requestFocus();
                    InputMethodManager imm = (InputMethodManager)GLLiveActivity.mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The box gets focus before showSoftInput asks for the system keyboard for it;
                    // the selection then places the caret after the last character.
                    imm.showSoftInput(delayTask.showTask.keyboard.mInputBox, 0);
                    delayTask.showTask.keyboard.mInputBox.setSelection(delayTask.showTask.keyboard.mInputBox.getText().length());
                }

                final ShowDelayRunnable delayTask;

                ShowInputRunnable(ShowDelayRunnable delayTask)
                {
                    this.delayTask = delayTask;
                }
            }
        }
    }

    static class HideRunnable
        implements Runnable
    {

        @Override
        public void run()
        {
            InputMethodManager imm = (InputMethodManager)keyboard.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is closed and focus handed back to the main view before the text is
            // read and the row removed.
            imm.hideSoftInputFromWindow(keyboard.mInputBox.getWindowToken(), 0);
            keyboard.mMainView.requestFocus();
            keyboard.mValue = keyboard.mInputBox.getText().toString();
            // Newlines are removed, then backslashes doubled and double quotes backslash-escaped
            // so the text fits in the JavaScript string literal below; doubling backslashes first
            // keeps the ones added for quotes single, so a"b\c becomes a\"b\\c.
            keyboard.mValue = keyboard.mValue.replaceAll("\n", "").replaceAll("\\\\", "\\\\\\\\").replaceAll("\"", "\\\\\"");
            // The text reaches the page's UpdateKeyboardInput function only while the WebView
            // exists.
            if(GLLiveActivity.mWebView != null)
                GLLiveActivity.mWebView.loadUrl((new StringBuilder("javascript:UpdateKeyboardInput(\"")).append(keyboard.mValue).append("\", \"").append(keyboard.mElementId).append("\")").toString());
            // The row is removed even without a WebView, so the next show can add it to the layout
            // again.
            keyboard.mMainView.removeView(keyboard.mInputLayout);
        }

        final SoftKeyboard keyboard;

        HideRunnable(SoftKeyboard keyboard)
        {
            this.keyboard = keyboard;
        }
    }
}
