package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;

/**
 * Builds and shows a dialog, so it must run on the UI thread. PurchaseStartRunnable posts it
 * there; InAppBillingActivity may build one too. Each constructor sets its own origin field and
 * leaves the other null, so CancelDialogCancelListener reports the ids of that origin.
 */
class CancelDialogRunnable implements Runnable {
   String message;
   final PurchaseStartRunnable listener;
   final InAppBillingActivity activity;

   CancelDialogRunnable(PurchaseStartRunnable listener) {
      this.listener = listener;
      this.activity = null;
   }

   CancelDialogRunnable(InAppBillingActivity p_activity) {
      this.listener = null;
      this.activity = p_activity;
   }

   @Override
   public void run() {
      // A failure to build or show the dialog is swallowed.
      try {
         CustomizeDialog dialog = new CustomizeDialog(SUtils.getContext(), CustomizeDialog.TYPE_NOT_PURCHASED);
         dialog.setOnCancelListener(new CancelDialogCancelListener(this));
         dialog.show();
      } catch (Exception e) {
      }

   }
}
