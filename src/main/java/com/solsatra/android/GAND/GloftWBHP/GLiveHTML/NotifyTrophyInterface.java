/*
 * Callbacks reporting whether notifying a trophy worked, with the activity, the trophy number and,
 * on failure, a message.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;

public interface NotifyTrophyInterface
{

    public abstract void onTrophyNotifyFailed(Activity activity, int trophy, String message);

    public abstract void onTrophyNotifySuccess(Activity activity, int trophy);
}
