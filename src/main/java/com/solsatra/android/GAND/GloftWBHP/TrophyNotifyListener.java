/*
 * Logs the result of showing a trophy notification under the GLLive tag: an error with id and
 * message on failure, and a verbose line with the id on success; the activity is not used.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.Activity;
import android.util.Log;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.NotifyTrophyInterface;

public final class TrophyNotifyListener implements NotifyTrophyInterface {
   public void onTrophyNotifyFailed(Activity activity, int id, String message) {
      Log.e("GLLive", "show TrophyNotify failed, id = " + id + " errMsg = " + message);
   }

   public void onTrophyNotifySuccess(Activity activity, int id) {
      Log.v("GLLive", "show TrophyNotify success, id = " + id);
   }
}
