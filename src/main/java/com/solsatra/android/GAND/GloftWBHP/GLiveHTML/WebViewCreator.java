/*
 * Each run replaces the activity's shared static WebView with a new one. Any old view is first
 * taken out of the shared layout and destroyed. The new view gets the activity's client, a
 * JavaScript bridge named GLIVE and a chrome client that swallows console output, and it is added
 * full-size and pointed at the portal link. It starts invisible; glWebViewClient shows it only
 * when a page finishes without error. Because run creates and attaches views, it must run on the
 * UI thread, as Android requires.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class WebViewCreator
    implements Runnable
{

    WebViewCreator(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(GLLiveActivity.mWebView != null) {
            // A failed removal is ignored so the old view is still destroyed and the static field
            // cleared.
            try
            {
                GLLiveActivity.mView.removeView(GLLiveActivity.mWebView);
            }
            catch(Exception exception) { }
            // Destroying and nulling before building the replacement keeps at most one portal
            // WebView alive.
            GLLiveActivity.mWebView.destroy();
            GLLiveActivity.mWebView = null;
            System.gc();
        }
        GLLiveActivity.mWebView = new WebView(this.activity);
        GLLiveActivity.mWebView.setVerticalScrollBarEnabled(false);
        GLLiveActivity.mWebView.setHorizontalScrollBarEnabled(false);
        GLLiveActivity.mWebView.setFocusable(true);
        GLLiveActivity.mWebView.setWebViewClient(this.activity.myWebViewClient);
        // The name GLIVE is what the window.GLIVE calls in glWebViewClient.onPageFinished reach.
        GLLiveActivity.mWebView.addJavascriptInterface(new GLiveJavascriptInterface(this.activity), "GLIVE");
        GLLiveActivity.mWebView.setWebChromeClient(new SilentChromeClient(this));
        // Kept hidden until onPageFinished sees a load with no error, so a failed page is never
        // shown.
        GLLiveActivity.mWebView.setVisibility(View.INVISIBLE);
        GLLiveActivity.mWebView.getSettings().setJavaScriptEnabled(true);
        GLLiveActivity.mWebView.getSettings().setSavePassword(false);
        // Caching is off and any cache cleared, so each load fetches the portal page again.
        GLLiveActivity.mWebView.getSettings().setAppCacheEnabled(false);
        GLLiveActivity.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        GLLiveActivity.mWebView.clearCache(true);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        GLLiveActivity.mView.addView(GLLiveActivity.mWebView, layoutparams);
        GLLiveActivity.mWebView.loadUrl(GLLiveActivity.K_LINK_GLIVE);
        // Runs after loadUrl; ShowProgress does nothing if a spinner already exists or billing is
        // in progress.
        this.activity.myWebViewClient.ShowProgress();
    }

    final GLLiveActivity activity;

    static class SilentChromeClient extends WebChromeClient
    {

        @Override
        public boolean onConsoleMessage(ConsoleMessage message)
        {
            // Returning true marks each console message as handled, so the default handling does
            // not run.
            return true;
        }

        final WebViewCreator owner;

        SilentChromeClient(WebViewCreator owner)
        {
            this.owner = owner;
        }
    }
}
