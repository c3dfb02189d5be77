package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.SUtils;

/**
 * Builds and shows a dialog, so it must run on the UI thread. PurchaseStartRunnable posts it
 * there.
 */
class CancelDialogRunnable implements Runnable {
   String message;
   final PurchaseStartRunnable listener;

   CancelDialogRunnable(PurchaseStartRunnable listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // A failure to build or show the dialog is swallowed.
      try {
         CustomizeDialog dialog = new CustomizeDialog(SUtils.getContext(), 1);
         dialog.setOnCancelListener(new CancelDialogCancelListener(this));
         dialog.show();
      } catch (Exception e) {
      }

   }
}
