/*
 * Reports a trophy to the server and, on a usable reply, queues a popup with its icon, header
 * image and message. The trophy URL is filled from device, locale, build and credential values,
 * and its query string is encrypted. The reply is parsed line by line, and the two images are
 * cached. Results go to the NotifyTrophyInterface on the UI thread: success after queueing, and
 * failure on a null or "0" reply, a missing part or any exception. The network calls block, so it
 * is meant for a background thread.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLUtils.Encrypter;

import java.util.Locale;

final class TrophyNotifyRunnable
implements Runnable
{
  /**
   * Substituted into the NUMTROPHY placeholder and passed back in every success and failure
   * callback.
   */
  final int trophyIndex;
  final RelativeLayout anchor;
  final NotifyTrophyInterface ntInterface;
  final Activity activity;
  
  TrophyNotifyRunnable(Activity activity, int trophyIndex, RelativeLayout anchor, NotifyTrophyInterface ntInterface)
  {
    this.activity = activity;
    this.trophyIndex = trophyIndex;
    this.anchor = anchor;
    this.ntInterface = ntInterface;
  }
  
  public final void run()
  {
    try
    {
      Bitmap icon = null;
      Bitmap header = null;
      
      String language = Locale.getDefault().getLanguage().toUpperCase();
      String deviceId = Device.getDeviceId();
      try
      {
        // A non-numeric id makes parseLong throw; the catch then keeps the original id.
        deviceId = Long.parseLong(deviceId) == 0L ? Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID) : deviceId;
      }
      catch (Exception e) {}
      String username = GLLiveActivity.getUsername();
      String password = GLLiveActivity.getPassword();
      if ((username.equals("")) || (password.equals("")))
      {
        username = "";
        password = "";
      }
      String url = GLLiveActivity.K_LINK_POPUP_TROPHY.replace("NUMTROPHY", String.valueOf(this.trophyIndex)).replace("UDID", deviceId).replace("LANG", language).replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE).replace("GGI_GAME", "52221").replace("GAMEVERSION", GLLiveActivity.GameVersion).replace("_USER_", Device.ValidateStringforURL(username)).replace("_PASS_", Device.ValidateStringforURL(password)).replace("IGP_CODE", "WBHP").replaceAll(" ", "");
      
      // The query string is sent encrypted in a single "data" parameter
      String[] urlParts = url.split("[?]");
      // Only the part after the first "?" is encrypted. If the URL has no "?", indexing
      // urlParts[1] throws and the outer catch reports a failure.
      String encrypted = Encrypter.crypt(urlParts[1]);
      
      url = urlParts[0] + "?data=" + encrypted + "&enc=1&type=android";
      
      String response = GLLiveActivity.getHttpResponse(url);
      if (response == null) {
        // Mapping null to "null" lets the single check below treat a failed request as a failure.
        response = "null";
      }
      if ((response.replaceAll("\n", "").equals("0")) || (response.equals("null")))
      {
        this.activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            TrophyNotifyRunnable.this.ntInterface.onTrophyNotifyFailed(TrophyNotifyRunnable.this.activity, TrophyNotifyRunnable.this.trophyIndex, "Error: response \"0\" or null");
          }
        });
        return;
      }
      String[] lines = response.split("\\n");
      String message = "";
      for (int i = 0; i < lines.length; i++) {
        if (lines[i].startsWith("Header:"))
        {
          // A cached image is reused except on the first run. Whatever image was read or fetched
          // is written back to the cache either way.
          if ((GLLiveActivity.existsInCache("GLTrophyHeader.png")) && (!GLLiveActivity.isFirstRun)) {
            header = GLLiveActivity.readFromCache("GLTrophyHeader.png");
          } else {
            header = GLLiveActivity.fetchImage(lines[i].replaceAll(" ", "").replaceAll("Header:", ""));
          }
          if (header != null) {
            GLLiveActivity.saveToCache(header, "GLTrophyHeader.png");
          }
        }
        else if (lines[i].startsWith("Icon:"))
        {
          if ((GLLiveActivity.existsInCache("GLTrophyIcon.png")) && (!GLLiveActivity.isFirstRun)) {
            icon = GLLiveActivity.readFromCache("GLTrophyIcon.png");
          } else {
            icon = GLLiveActivity.fetchImage(lines[i].replaceAll(" ", "").replaceAll("Icon:", ""));
          }
          if (icon != null) {
            GLLiveActivity.saveToCache(icon, "GLTrophyIcon.png");
          }
        }
        else if (lines[i].startsWith("Message:"))
        {
          if (lines[i].startsWith("Message: ")) {
            message = message + lines[i].replace("Message: ", "");
          } else {
            message = message + lines[i].replace("Message:", "");
          }
        }
        else {
          message = message + "\n" + lines[i];
        }
      }
      // All three parts are required; a message made only of spaces and newlines counts as
      // missing.
      if ((icon == null) || (header == null) || (message.replaceAll("\n", "").replaceAll(" ", "").equals("")))
      {
        this.activity.runOnUiThread(new Runnable()
        {
          public void run()
          {
            TrophyNotifyRunnable.this.ntInterface.onTrophyNotifyFailed(TrophyNotifyRunnable.this.activity, TrophyNotifyRunnable.this.trophyIndex, "Error parsing response: header, icon or message missing");
          }
        });
        return;
      }
      // Cleared only after a complete reply, so later trophies read the cached images instead of
      // fetching them.
      GLLiveActivity.isFirstRun = false;
      // The popup goes through the shared message queue, and success is reported once the message
      // is queued.
      GLLiveActivity.messageQueueThread.addMessage(this.activity, this.anchor, message, true, icon, header);
      
      this.activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          TrophyNotifyRunnable.this.ntInterface.onTrophyNotifySuccess(TrophyNotifyRunnable.this.activity, TrophyNotifyRunnable.this.trophyIndex);
        }
      });
    }
    catch (final Exception e)
    {
      // Any exception while building, fetching or parsing ends up here and is reported together
      // with its message.
      this.activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          TrophyNotifyRunnable.this.ntInterface.onTrophyNotifyFailed(TrophyNotifyRunnable.this.activity, TrophyNotifyRunnable.this.trophyIndex, "Error: Unexpected exception occured( " + e.getMessage() + " )");
        }
      });
    }
  }
}
