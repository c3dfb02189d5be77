package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.view.View;

class HideEmailIconRunnable
    implements Runnable
{

    public void run()
    {
        // GONE, so the icon also gives up its layout space.
        activity.ivEmailIcon.setVisibility(View.GONE);
    }

    final InAppBillingActivity activity;

    HideEmailIconRunnable(InAppBillingActivity p_activity)
    {
        activity = p_activity;
    }
}
