/*
 * Shows the outcome of a billing attempt on the UI thread. Any pending processing dialog is
 * dismissed first. A non-cancelable alert then reports success when code is 0 and failure
 * otherwise. The OK button and the back key both clear the activity's isInBilling flag, and after
 * a success they also restart the live view with popups turned off. Errors while building or
 * showing the alert are swallowed.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class AlertRunnable
implements Runnable
{
  /**
   * Result of the billing attempt: 0 selects the success message and the follow-up launch, and any
   * other value selects the failure message.
   */
  final int code;
  
  AlertRunnable(int code)
  {
    this.code = code;
  }
  
  public final void run()
  {
    if (GLLiveActivity.mThis.billingProcessingDialog != null)
    {
      try
      {
        GLLiveActivity.mThis.billingProcessingDialog.dismiss();
      }
      catch (Exception e) {}
      // Clearing the reference after dismissing means a later result does not try to dismiss the
      // same dialog again.
      GLLiveActivity.mThis.billingProcessingDialog = null;
    }
    AlertDialog.OnClickListener okListener = new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        try
        {
          dialog.dismiss();
        }
        catch (Exception e) {}
        GLLiveActivity.mThis.isInBilling = false;
        if (AlertRunnable.this.code == 0) {
          GLLiveActivity.mThis.startGLive("&popup=no", null, null);
        }
      }
    };
    try
    {
      // Message and button strings are picked by the currentLanguage index from the activity's
      // text tables. Because of setCancelable(false), the OK button and the back-key branch below
      // are the ways to close the alert.
      new AlertDialog.Builder(GLLiveActivity.mThis).setTitle("Playzone LIVE!").setMessage(this.code == 0 ? GLLiveActivity.mThis.getString(GLLiveActivity.TXT_GLIVE_BUY_OK[GLLiveActivity.currentLanguage]) : GLLiveActivity.mThis.getString(GLLiveActivity.TXT_GLIVE_BUY_FAIL[GLLiveActivity.currentLanguage])).setCancelable(false).setPositiveButton(GLLiveActivity.mThis.getString(GLLiveActivity.TXT_GLIVE_OK[GLLiveActivity.currentLanguage]), okListener).setOnKeyListener(new DialogInterface.OnKeyListener()
      {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
          boolean handled = true;
          // The first search key press is swallowed; back behaves like the OK button
          if ((keyCode != KeyEvent.KEYCODE_SEARCH) || (event.getRepeatCount() != 0))
          {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
              try
              {
                dialog.dismiss();
              }
              catch (Exception e) {}
              GLLiveActivity.mThis.isInBilling = false;
              if (AlertRunnable.this.code == 0) {
                GLLiveActivity.mThis.startGLive("&popup=no", null, null);
              }
            }
            else
            {
              handled = false;
            }
          }
          return handled;
        }
      }).show();
      return;
    }
    catch (Exception e) {}
  }
}
