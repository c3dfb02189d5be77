/*
 * Starts the billing transaction on a new thread, so the dialog click returns at once;
 * BillingTypeRunnable picks and runs the transaction.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

class BillingTypeClickListener implements DialogInterface.OnClickListener {
   final GLOFTHelper helper;

   BillingTypeClickListener(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      (new Thread(new BillingTypeRunnable(this))).start();
   }
}
