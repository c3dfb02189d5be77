/*
 * Runnable that fetches GLive's configuration for this device and applies it. It fills the
 * K_LINK_CONFIG URL template with device ID, language, maker and model, firmware version and game
 * code, reads the reply line by line, downloads the icon and header images into GLLiveActivity and
 * its cache, and finally asks for landscape orientation.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.provider.Settings;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;

import java.util.Locale;

class SettingsScriptReader implements Runnable
{
    SettingsScriptReader(GLLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        String lang = Locale.getDefault().getLanguage().toUpperCase();
        String deviceId = Device.getDeviceId();
        try
        {
            // An ID that parses to zero, such as the "0" Device.getDeviceId gives when the phone
            // has none, is replaced by ANDROID_ID; a non-numeric ID makes parseLong throw and is
            // kept.
            if(Long.parseLong(deviceId) == 0L)
                deviceId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch(Exception exception) { }

        // Placeholders are replaced literally and then every space in the URL is removed, so a
        // maker and model of "samsung" and "Nexus S" are sent as "samsung_NexusS".
        String response = GLLiveActivity.getHttpResponse(GLLiveActivity.K_LINK_CONFIG.replace("UDID", deviceId).replace("LANG", lang).replace("DEVICE_ANDROID", (new StringBuilder(String.valueOf(Build.MANUFACTURER))).append("_").append(Build.MODEL).toString()).replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE).replace("GGI_GAME", GLLiveActivity.GGI_Game).replaceAll(" ", ""));
        // The placeholder text has no line matching a key, so without a reply the loop changes
        // nothing and only the orientation is set.
        if(response == null)
            response = "null | no response | no connection";
        // The "Orientation:" header line is dropped and spaces stripped, so "Icon: a.png" becomes
        // "Icon:a.png" before the prefix checks.
        String lines[] = response.replace("Orientation:\n", "").replaceAll(" ", "").split("\n");
        int i = 0;
        do
        {
            if(i >= lines.length)
                break;
            if(lines[i].startsWith("Portrait:"))
            {
                if(!lines[i].replace("Portrait:", "").equals("NO") && lines[i].replace("Portrait:", "").equals("YES"))
                {
                }
            } else
            if(lines[i].startsWith("Landscape:"))
            {
                if(!lines[i].replace("Landscape:", "").equals("NO") && lines[i].replace("Landscape:", "").equals("YES"))
                {
                }
            } else
            if(lines[i].startsWith("Icon:"))
            {
                // The text after the key is fetched as the image; a failed fetch leaves the field
                // null and the cached file untouched.
                GLLiveActivity.mGLIcon = GLLiveActivity.fetchImage(lines[i].replace("Icon:", ""));
                if(GLLiveActivity.mGLIcon != null)
                    GLLiveActivity.saveToCache(GLLiveActivity.mGLIcon, "GLIcon.png");
            } else
            if(lines[i].startsWith("Header:"))
            {
                GLLiveActivity.mGLHeader = GLLiveActivity.fetchImage(lines[i].replace("Header:", ""));
                if(GLLiveActivity.mGLHeader != null)
                    GLLiveActivity.saveToCache(GLLiveActivity.mGLHeader, "GLHeader.png");
            }
            i++;
        } while(true);
        // Landscape is requested whatever the reply contained.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if(this.activity.configOrientation != 0)
        {
        }
    }

    final GLLiveActivity activity;
}
