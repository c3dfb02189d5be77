/*
 * Handles the game-launch confirmation dialog. The positive button makes the web view call the
 * page's jumpToGame with the stored game id, and the negative button only dismisses the dialog.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;

class GameLaunchListener
  implements DialogInterface.OnClickListener
{
  final GLLiveActivity activity;
  
  GameLaunchListener(GLLiveActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // Dialog clicks arrive on the UI thread, so runOnUiThread runs this at once, before the id
      // is cleared below.
      GLLiveActivity.mThis.runOnUiThread(new Runnable()
      {
        public void run()
        {
          if (GLLiveActivity.mWebView != null) {
            GLLiveActivity.mWebView.loadUrl("javascript:jumpToGame(" + activity.gameid_to_launch + ")");
          }
        }
      });
    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
      try
      {
        dialog.dismiss();
      }
      catch (Exception e) {}
    }
    // Reached for any button, so each stored id is used at most once.
    this.activity.gameid_to_launch = "";
  }
}
