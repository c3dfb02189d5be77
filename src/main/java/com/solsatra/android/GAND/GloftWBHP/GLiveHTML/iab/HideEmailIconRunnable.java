package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

class HideEmailIconRunnable
    implements Runnable
{

    public void run()
    {
        // 8 is View.GONE, so the icon also gives up its layout space.
        activity.ivEmailIcon.setVisibility(8);
    }

    final InAppBillingActivity activity;

    HideEmailIconRunnable(InAppBillingActivity p_activity)
    {
        activity = p_activity;
    }
}
