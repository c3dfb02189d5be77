/*
 * WebView client of the portal page. It shows a spinner from page start to finish and routes URLs
 * by prefix: purchases, app launches, exits and outside links go to the activity, and anything
 * else loads in the view. didLoadingFail is set by onReceivedError and read by onPageFinished and
 * the spinner's cancel handler; errorDialog keeps at most one error dialog up. After each finished
 * page, javascript: URLs call the window.GLIVE getters so the page hands its login values back
 * through the bridge.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class glWebViewClient extends WebViewClient {
    final GLLiveActivity activity;
    ProgressDialog dialog = null;
    AlertDialog errorDialog = null;
    /**
     * Set on any load error, cleared on a clean finish or on Retry.
     */
    boolean didLoadingFail = false;

    glWebViewClient(GLLiveActivity activity) {
        this.activity = activity;
    }

    public void HideProgress() {
        // Dismiss errors are ignored; the field is always cleared so the next ShowProgress can
        // build a new spinner.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
    }

    public void ShowProgress() {
        // Skipped while a spinner exists, so repeated onPageStarted calls do not stack dialogs,
        // and during billing, where the billing dialog is shown instead.
        if (dialog == null && !activity.isInBilling) {
            try {
                dialog = new ProgressDialog(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The text comes from the language table at index currentLanguage.
                dialog.setMessage(activity.getString(GLLiveActivity.TXT_GLIVE_LOADING[GLLiveActivity.currentLanguage]));
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (GLLiveActivity.mWebView != null) {
                            GLLiveActivity.mWebView.stopLoading();
                        }
                        // Cancelling exits the portal only if the close button has not loaded and
                        // the load has not failed; a failed load is left to the error dialog.
                        if (!activity.didCloseButtonLoad && !didLoadingFail) {
                            activity.exitGLive(false);
                        }
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Swallows only the first press of the search key; repeats and all other
                        // keys get default handling.
                        if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });
                dialog.show();
            } catch (Exception e) {
                // If building or showing fails, the field is cleared so a later call tries again.
                dialog = null;
            }
        }
    }

    /**
     * Runs for every resource the page loads, so ad, shop and download links open outside the view
     * even when the page fetches them itself.
     */
    public void onLoadResource(WebView view, String url) {
        if (url.startsWith("http://shortlink.example/") || url.startsWith("http://ads.example/redir/")) {
            if (url.contains("ctg=PLAY")) {
                try {
                    // Takes the gameid value. For "…ctg=PLAY&gameid=123&x=1" it cuts "gameid=123"
                    // up to the next '&' (or the end if none), and the replace leaves "123". If
                    // "gameid" is absent, substring(-1, …) throws and the id becomes "".
                    activity.gameid_to_launch = url.substring(url.indexOf("gameid"),
                            url.indexOf("&", url.indexOf("gameid")) == -1 ? url.length() : url.indexOf("&", url.indexOf("gameid"))).replace(
                            "gameid=", "");
                } catch (StringIndexOutOfBoundsException e) {
                    activity.gameid_to_launch = "";
                }
            } else {
                view.stopLoading();
                activity.OpenBrowser(url);
            }
        } else if (url.startsWith("http://wapshop.example") && activity.LAST_RES_URL.startsWith("http://ads.example/redir/")) {
            view.stopLoading();
            activity.OpenBrowser(activity.LAST_RES_URL);
            activity.LAST_RES_URL = url;
        } else if (url.startsWith("http://dl.example")) {
            view.stopLoading();
            activity.OpenBrowser(url);
        } else if (url.startsWith("link:")) {
            view.stopLoading();
            activity.OpenBrowser(url.replace("link:", ""));
        } else if (url.startsWith("market://")) {
            view.stopLoading();
            activity.OpenBrowser(url);
        } else if (url.contains("close_but.png")) {
            // Seen by the spinner's cancel handler, which then leaves the portal open.
            activity.didCloseButtonLoad = true;
        }
        // Every branch ends by recording this URL, which the shop branch compares against on the
        // next call.
        activity.LAST_RES_URL = url;
    }

    public void onPageFinished(WebView view, String url) {
        // While an error dialog is up, finished pages change neither the view nor the dialog
        // state.
        if (errorDialog == null) {
            if (didLoadingFail) {
                view.setVisibility(View.INVISIBLE);
                DialogInterface.OnClickListener netErrorListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                activity.exitGLive(false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Retry clears both error markers before restarting, so the next
                                // load is judged afresh.
                                errorDialog = null;
                                didLoadingFail = false;
                                activity.readConfigScript();
                                GLLiveActivity.getItemList("cash");
                                activity.startGLive();
                                break;
                            default:
                                break;
                        }
                    }
                };
                try {
                    errorDialog = new AlertDialog.Builder(activity).setTitle("Game Portal LIVE!").setPositiveButton(
                            activity.getString(GLLiveActivity.TXT_GLIVE_RETRY[GLLiveActivity.currentLanguage]), netErrorListener).setNegativeButton(
                            activity.getString(GLLiveActivity.TXT_GLIVE_EXIT[GLLiveActivity.currentLanguage]), netErrorListener).setMessage(
                            activity.getString(GLLiveActivity.TXT_GLIVE_NET_ERROR[GLLiveActivity.currentLanguage])).setOnCancelListener(
                            new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    activity.exitGLive(false);
                                }
                            }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                return true;
                            }
                            return false;
                        }
                    }).show();
                } catch (Exception e) {
                    errorDialog = null;
                }
            } else {
                // A clean load shows the view and resets the failure flag.
                view.setVisibility(View.VISIBLE);
                didLoadingFail = false;
            }
        }
        // The spinner is hidden whether the load failed or not.
        HideProgress();
        // Each javascript: URL runs in the page and passes one page variable to the GLIVE bridge;
        // this also happens after a failed load.
        view.loadUrl("javascript:window.GLIVE.getUserName(sUserName)");
        view.loadUrl("javascript:window.GLIVE.getPassword(sPassword)");
        view.loadUrl("javascript:window.GLIVE.getUserId(sUserId)");
        view.loadUrl("javascript:window.GLIVE.getQuickLogin(sQuickLogin)");
        view.loadUrl("javascript:window.GLIVE.getLoginPage(isOnLoginPage)");
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ShowProgress();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        didLoadingFail = true;
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load on any SSL error, which is then handled like any
        // other failed page.
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("buy:")) {
            // A single billing dialog at a time; it cannot be cancelled by the user.
            if (activity.billingProcessingDialog == null) {
                try {
                    activity.billingProcessingDialog = new ProgressDialog(activity);
                    activity.billingProcessingDialog.setCanceledOnTouchOutside(false);
                    activity.billingProcessingDialog.setCancelable(false);
                    activity.billingProcessingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    activity.billingProcessingDialog.setMessage(activity.getString(GLLiveActivity.TXT_GLIVE_PROCESSING[GLLiveActivity.currentLanguage]));
                    activity.billingProcessingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                return true;
                            }
                            return false;
                        }
                    });
                    activity.billingProcessingDialog.show();
                } catch (Exception e) {
                    activity.billingProcessingDialog = null;
                }
            }
            // Set even if the dialog failed to show, which keeps ShowProgress from opening a
            // spinner while billing runs.
            activity.isInBilling = true;
            // The item id is the URL without "buy:", e.g. "buy:42" gives "42".
            GLLiveActivity.buyItem(url.replace("buy:", ""), 0, "");
        } else if (url.startsWith("vnd.youtube:")) {
            activity.startYoutube(url);
        } else if (url.startsWith("exit:")) {
            activity.exitGLive(false);
        } else if (url.startsWith("play:")) {
            String appName = url.replace("play:", "");
            try {
                // 63 is the character '?': "play:game?x=1" becomes "game". With no '?', indexOf
                // gives -1, substring throws, and the whole name is kept.
                appName = appName.substring(0, appName.indexOf(63));
            } catch (Exception e) {
            }
            activity.LaunchApp(appName);
        } else if (url.startsWith("link:")) {
            activity.OpenBrowser(url.replace("link:", ""));
        } else if (url.startsWith("http://wapshop.example")) {
            activity.OpenBrowser(url);
        } else if (url.startsWith("user:") || url.startsWith("game:")) {
            // Do nothing
        } else if (url.startsWith("market://")) {
            activity.OpenBrowser(url);
        } else if (url.startsWith("amzn://")) {
            activity.OpenBrowser(url);
        } else if (url.startsWith("cstore://")) {
            activity.OpenBrowser(url);
        } else {
            url.startsWith("skt:");
            // Any other scheme, plain http included, is loaded in this view by hand.
            view.loadUrl(url);
        }
        // Always true, so the WebView never navigates by itself; every URL goes through the
        // branches above.
        return true;
    }
}
