/*
 * A click starts a new thread, whose PurchaseStartRunnable only posts the not-purchased dialog
 * back to the UI thread.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

class PurchaseStartClickListener implements DialogInterface.OnClickListener {
   final GLOFTHelper helper;

   PurchaseStartClickListener(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      (new Thread(new PurchaseStartRunnable(this))).start();
   }
}
