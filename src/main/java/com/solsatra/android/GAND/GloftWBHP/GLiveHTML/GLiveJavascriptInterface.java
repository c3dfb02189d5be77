/*
 * Methods the GLive web page calls from JavaScript, each marked @JavascriptInterface. They copy
 * values the page reports into GLLiveActivity's static fields, save username and password to the
 * activity's shared preferences after Encrypter.crypt, ask the activity to exit, or show a popup.
 * WebView runs these calls on a background thread, so the keyboard request is posted to the UI
 * thread.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;

final class GLiveJavascriptInterface
{

    GLiveJavascriptInterface(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void ShowKeyboard(String input, String elementId, String label)
    {
        // Posted through GLLiveActivity.mThis; the runnable reaches the keyboard through this
        // interface's activity field.
        GLLiveActivity.mThis.runOnUiThread(new ShowKeyboardRunnable(this, input, elementId, label));
    }

    @JavascriptInterface
    public final void getLoginPage(String value)
    {
        // Only the exact, case-sensitive string "yes" resets both stored fields; any other value
        // leaves the preferences as they were.
        if(value.equals("yes"))
        {
            SharedPreferences.Editor editor = this.activity.getSharedPreferences(GLLiveActivity.STRING_SHARED_PREFS, Context.MODE_PRIVATE).edit();
            editor.putString("username", Encrypter.crypt(""));
            editor.putString("password", Encrypter.crypt(""));
            editor.commit();
        }
    }

    @JavascriptInterface
    public final void getPassword(String value)
    {
        GLLiveActivity.Password = value;
        // An empty password is kept in the static field but not saved, so the stored one stays; a
        // non-empty one is saved and the mplogout entry is emptied.
        if(!GLLiveActivity.Password.equals(""))
        {
            SharedPreferences.Editor editor = this.activity.getSharedPreferences(GLLiveActivity.STRING_SHARED_PREFS, Context.MODE_PRIVATE).edit();
            editor.putString("password", Encrypter.crypt(GLLiveActivity.Password));
            editor.putString("mplogout", "");
            editor.commit();
        }
    }

    @JavascriptInterface
    public final void getQuickLogin(String value)
    {
        if(value.equals("yes"))
            this.activity.exitGLive(false);
    }

    @JavascriptInterface
    public final void getUserId(String value)
    {
        GLLiveActivity.UserId = value;
    }

    @JavascriptInterface
    public final void getUserName(String value)
    {
        // Lower-cased before storing, so "Bob" and "bob" save the same entry; an empty name is not
        // written.
        GLLiveActivity.UserName = value.toLowerCase();
        if(!GLLiveActivity.UserName.equals(""))
        {
            SharedPreferences.Editor editor = this.activity.getSharedPreferences(GLLiveActivity.STRING_SHARED_PREFS, Context.MODE_PRIVATE).edit();
            editor.putString("username", Encrypter.crypt(GLLiveActivity.UserName));
            editor.commit();
        }
    }

    @JavascriptInterface
    public final void showPopupMessage(String message, boolean withIcon)
    {
        // Icon and header are read from the cache only when not yet in memory;
        // SettingsScriptReader writes these cache files when it downloads them.
        if(GLLiveActivity.mGLIcon == null)
            GLLiveActivity.mGLIcon = GLLiveActivity.readFromCache("GLIcon.png");
        if(GLLiveActivity.mGLHeader == null)
            GLLiveActivity.mGLHeader = GLLiveActivity.readFromCache("GLHeader.png");
        GLLiveActivity.showPopupMessage(GLLiveActivity.getActivityContext(), GLLiveActivity.mView, message, withIcon, GLLiveActivity.mGLIcon, GLLiveActivity.mGLHeader);
    }

    final GLLiveActivity activity;

    /**
     * Carries the page's three arguments to the UI thread, where SoftKeyboard.show opens the input
     * row.
     */
    static class ShowKeyboardRunnable
        implements Runnable
    {

        @Override
        public void run()
        {
            javascriptInterface.activity.mKeyboard.show(input, elementId, label);
        }

        final GLiveJavascriptInterface javascriptInterface;
        final String input;
        final String elementId;
        final String label;

        ShowKeyboardRunnable(GLiveJavascriptInterface g, String input, String elementId, String label)
        {
            javascriptInterface = g;
            this.input = input;
            this.elementId = elementId;
            this.label = label;
        }
    }
}
