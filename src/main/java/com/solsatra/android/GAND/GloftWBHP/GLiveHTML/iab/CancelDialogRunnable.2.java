package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.SUtils;

class CancelDialogRunnable implements Runnable
    {
        final InAppBillingActivity activity;
        String message;

        CancelDialogRunnable(InAppBillingActivity p_activity)
        {
            activity = p_activity;
        }

        public void run()
        {
            try
            {
                // Any failure while creating or showing the dialog is swallowed, so the run ends
                // silently.
                CustomizeDialog alert = new CustomizeDialog(SUtils.getContext(), 1);
                alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    // Only the cancel path does work here: it reports the purchase as ended
                    // through the same result bundle the exit buttons build.
                    public void onCancel(DialogInterface dialog)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putInt(InAppBilling.getString(0, 34), 2);
                        // Missing item, region or character ids are stored as null arrays rather
                        // than left out of the bundle.
                        bundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                        bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                        bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion == null ? null : InAppBilling.mCharRegion.getBytes());
                        bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId == null ? null : InAppBilling.mCharId.getBytes());
                        bundle.putInt(InAppBilling.getString(0, 36), 1);
                        bundle.putInt(InAppBilling.getString(0, 35), 1);
                        try
                        {
                            // The receiver is looked up by name at runtime and called as a static
                            // method taking one Bundle. Any lookup or call failure is swallowed,
                            // so nothing is reported.
                            Class.forName(InAppBilling.getString(5, 111)).getMethod(InAppBilling.getString(0, 121), new Class[] {
                                android.os.Bundle.class
                            }).invoke(null, new Object[] {
                                bundle
                            });
                        }
                        catch (Exception exception) { }
                    }

                });
                alert.show();
            }
            catch (Exception exception) { }
        }
    }
