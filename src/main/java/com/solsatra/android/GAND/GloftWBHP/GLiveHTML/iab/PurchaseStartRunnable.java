/*
 * Posts a CancelDialogRunnable, built with this runnable as its origin, to the UI thread of the
 * live activity.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;

class PurchaseStartRunnable implements Runnable {
   final PurchaseStartClickListener listener;

   PurchaseStartRunnable(PurchaseStartClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      GLLiveActivity.getActivityContext().runOnUiThread(new CancelDialogRunnable(this));
   }
}
