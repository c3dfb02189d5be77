/*
 * Drives the in-game ad web view: it shows a loading spinner while a page loads, asks the page for
 * rewards and installed-game data when loading finishes, and intercepts every link. Links are
 * routed by prefix: play: links launch installed apps, redirect, Amazon and YouTube links go to
 * other apps, the back-signal URL closes the activity, and the rest load in the view. It shares
 * static state with IGPFreemiumActivity: webView, canGoBack and fallbackUrl, which a PLAY redirect
 * sets and a failed play: launch uses up.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
    final IGPFreemiumActivity activity;
    /**
     * Null while no spinner is shown; onPageStarted creates it and onPageFinished dismisses it and
     * sets it back to null.
     */
    ProgressDialog progressDialog;

    private AdWebViewClient(IGPFreemiumActivity activity) {
        this.progressDialog = null;
        this.activity = activity;
    }
    
    /**
     * The byte argument is not read; it only selects this constructor, which delegates to the
     * private one.
     */
    AdWebViewClient(IGPFreemiumActivity activity, byte unused) {
        this(activity);
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL is sent as an ACTION_VIEW intent and the
     * shared web view is reloaded; any exception, such as no app handling the intent, is swallowed
     * and the view is not reloaded.
     */
    private void openExternalUrl(String url) {
        if (url != null) {
            if (url.length() > 0) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    activity.startActivity(intent);
                    IGPFreemiumActivity.webView.reload();
                } catch (Exception e) {
                }
            }
        }
    }

    public void onPageFinished(WebView view, String url) {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
            }

            this.progressDialog = null;
        }

        // The three javascript: loads run once the page is done, passing page-side globals back
        // through JSInterface.
        IGPFreemiumActivity.webView
                .loadUrl("javascript:window.JSInterface.getRewardsAvailable(REWARDS_AVAILABLE)");

        IGPFreemiumActivity.webView
                .loadUrl("javascript:window.JSInterface.getRewardsUser(REWARDS_USER)");

        IGPFreemiumActivity.webView
                .loadUrl("javascript:window.JSInterface.getInstalledGames(REWARDS_GAMES_INSTALLED)");

    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // gameInfoUrl pages allow going back. Other ingameads.solsatra.com pages forbid it unless
        // they are under redirUrlPrefix. Any other URL leaves canGoBack unchanged.
        if (url.startsWith(IGPFreemiumActivity.gameInfoUrl))
            IGPFreemiumActivity.canGoBack = true;
        else if (!url.startsWith(IGPFreemiumActivity.redirUrlPrefix)
                && url.indexOf("ingameads.solsatra.com") != -1)
            IGPFreemiumActivity.canGoBack = false;

        // A dialog is built only if none is showing, so several page starts before a finish do not
        // stack spinners.
        if (this.progressDialog == null) {
            try {
                this.progressDialog = new ProgressDialog(activity);

                this.progressDialog.setProgressStyle(0);
                // The loading text is chosen by languageIndex from loadingTextIds and formatted
                // with this client as its argument.
                this.progressDialog
                        .setMessage(
                                activity.getString(
                                        IGPFreemiumActivity.loadingTextIds[IGPFreemiumActivity.languageIndex],
                                        this));
                this.progressDialog.setCanceledOnTouchOutside(false);

                this.progressDialog.show();
            } catch (Exception e) {

            }
        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Any SSL error cancels the load rather than proceeding.
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("play:")) {
            try {
                // For "play:com.a.b?x=1", removing the prefix and splitting at '?' leaves the
                // package name "com.a.b". If that package is not installed,
                // getLaunchIntentForPackage returns null, addCategory throws, and the catch opens
                // fallbackUrl once and then clears it.
                String str = url.replace("play:", "");

                String[] linkParams = str.split("[?]");

                str = linkParams[0];

                PackageManager manager = activity.getPackageManager();

                Intent marketIntent = manager.getLaunchIntentForPackage(str);

                marketIntent.addCategory("android.intent.category.LAUNCHER");

                activity.startActivity(marketIntent);
            } catch (Exception e) {

                if (IGPFreemiumActivity.fallbackUrl != null) {
                    openExternalUrl(IGPFreemiumActivity.fallbackUrl);

                    IGPFreemiumActivity.fallbackUrl = null;
                }
            }
        } else if (((url.startsWith("http://ingameads.solsatra.com/redir/?from")) || (url
                .startsWith("http://ingameads.solsatra.com/redir/index.php?from")))
                && (url.indexOf("ctg=PLAY") == -1)) {
            // Redirect links without ctg=PLAY leave the web view and open in another app.
            openExternalUrl(url);
        } else if (((url.startsWith("http://ingameads.solsatra.com/redir/?from")) || (url
                .startsWith("http://ingameads.solsatra.com/redir/index.php?from")))
                && (url.indexOf("ctg=PLAY") != -1))
        {
            // A PLAY redirect stores a rewritten copy for a later failed play: launch, e.g.
            // "...t=bundle&ctg=PLAY" becomes "...t=game&ctg=FRINSTALL&old_ctg=PLAY", and the
            // original still loads in the view.
            IGPFreemiumActivity.fallbackUrl = url.replace("t=bundle", "t=game");

            IGPFreemiumActivity.fallbackUrl = IGPFreemiumActivity.fallbackUrl
                    .replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY");

            view.loadUrl(url);
        } else if (url.startsWith(IGPFreemiumActivity.signalBackUrl))
            activity.closeActivity();
        else if (url.startsWith("vnd.youtube:"))
            activity.openIntentUrl(url);
        else if (url.startsWith("amzn://"))
            openExternalUrl(url);
        else {
            view.loadUrl(url);
        }

        // Returning true in every case stops the WebView from loading on its own; each load
        // happens through an explicit loadUrl above.
        return true;
    }
}
