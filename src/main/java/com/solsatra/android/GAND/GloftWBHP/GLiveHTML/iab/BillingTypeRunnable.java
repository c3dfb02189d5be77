/*
 * Dispatches the purchase of InAppBilling.mItemID by the billing type in the helper's server info,
 * on the worker thread BillingTypeClickListener starts.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

class BillingTypeRunnable implements Runnable {
   final BillingTypeClickListener listener;

   BillingTypeRunnable(BillingTypeClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // The type is compared with equals against HTTP, SMS and WAP in turn; any other type starts
      // no transaction.
      if (this.listener.helper.mServerInfo.getBillingType().equals(this.listener.helper.HTTP_BILLING)) {
         this.listener.helper.ProcessTransactionHTTP(InAppBilling.mItemID);
      } else if (this.listener.helper.mServerInfo.getBillingType().equals(this.listener.helper.SMS_BILLING)) {
         this.listener.helper.ProcessTransactionSMS(InAppBilling.mItemID);
      } else if (this.listener.helper.mServerInfo.getBillingType().equals(this.listener.helper.WAP_BILLING)) {
         this.listener.helper.ProcessTransactionWAP(InAppBilling.mItemID);
      }

   }
}
