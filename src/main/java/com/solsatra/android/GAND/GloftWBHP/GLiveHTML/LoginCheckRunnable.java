/*
 * Asks the server whether a login popup should be shown; it makes blocking HTTP and image
 * requests, so it is meant for a background thread. The check URL is built from the device id, the
 * upper-cased language and the stored credentials. A null or "0" reply means nothing is shown.
 * Otherwise the reply is parsed line by line and the message and images are handed to the
 * activity's popup display.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;

import java.util.Locale;

final class LoginCheckRunnable
implements Runnable
{
  final RelativeLayout anchor;
  final Activity activity;
  
  LoginCheckRunnable(Activity activity, RelativeLayout anchor)
  {
    this.activity = activity;
    this.anchor = anchor;
  }
  
  public final void run()
  {
    Bitmap icon = null;
    Bitmap header = null;
    
    String language = Locale.getDefault().getLanguage().toUpperCase();
    String deviceId = Device.getDeviceId();
    try
    {
      // Fall back to the Android id when the device id is zero
      if (Long.parseLong(deviceId) == 0L) {
        deviceId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
    }
    catch (Exception e) {}
    String username = GLLiveActivity.getUsername();
    String password = GLLiveActivity.getPassword();
    // Credentials are sent only as a pair; if either one is empty, both go out empty.
    if ((username.equals("")) || (password.equals("")))
    {
      username = "";
      password = "";
    }
    // Spaces are stripped from the whole URL after all placeholders are substituted.
    String url = GLLiveActivity.K_LINK_CHECKLOGIN.replace("UDID", deviceId).replace("LANG", language).replace("_USER_", Device.ValidateStringforURL(username)).replace("_PASS_", Device.ValidateStringforURL(password)).replaceAll(" ", "").replace("GGI_GAME", "52221");
    
    String response = GLLiveActivity.getHttpResponse(url);
    if (response == null) {
      response = "0";
    }
    if (response.replaceAll("\n", "").equals("0")) {
      return;
    }
    // Header: and Icon: lines carry image URLs. Message: lines add their text with the prefix and
    // one space removed. Any other line is appended after a newline, so the reply "Message: Hi"
    // followed by "there" yields "Hi\nthere".
    String[] lines = response.split("\\n");
    String message = "";
    for (int i = 0; i < lines.length; i++) {
      if (lines[i].startsWith("Header:"))
      {
        header = GLLiveActivity.fetchImage(lines[i].replaceAll(" ", "").replaceAll("Header:", ""));
      }
      else if (lines[i].startsWith("Icon:"))
      {
        icon = GLLiveActivity.fetchImage(lines[i].replaceAll(" ", "").replaceAll("Icon:", ""));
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
    GLLiveActivity.showPopupMessage(this.activity, this.anchor, message, true, icon, header);
  }
}
