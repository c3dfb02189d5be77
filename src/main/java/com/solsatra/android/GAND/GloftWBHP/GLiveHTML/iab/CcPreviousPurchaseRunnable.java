/*
 * Calls the helper's previous-purchase card transaction for the current item id, on whichever
 * thread runs this runnable.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

class CcPreviousPurchaseRunnable implements Runnable {
   final GLOFTHelper helper;

   CcPreviousPurchaseRunnable(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void run() {
      this.helper.ProcessTransactionCCPreviousPurchase(GLOFTHelper.GetItemId());
   }
}
