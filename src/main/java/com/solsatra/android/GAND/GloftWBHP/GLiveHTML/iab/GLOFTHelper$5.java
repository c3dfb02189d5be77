package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

/**
 * Confirmation button: runs the transaction for the server's billing type.
 */
class GLOFTHelper$5
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;
  
  GLOFTHelper$5(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // A new thread is started so the transaction does not run on the UI thread.
    new Thread(new Runnable()
    {
      public void run()
      {
        if (helper.mServerInfo.getBillingType().equals(helper.HTTP_BILLING)) {
          // InAppBilling.mItemID is read when the thread runs, not at click time.
          helper.ProcessTransactionHTTP(InAppBilling.mItemID);
        } else if (helper.mServerInfo.getBillingType().equals(helper.WAP_BILLING)) {
          helper.ProcessTransactionWAP(InAppBilling.mItemID);
        } else if (helper.mServerInfo.getBillingType().equals(helper.SMS_BILLING)) {
          // A billing type matching none of the three does nothing.
          helper.ProcessTransactionSMS(InAppBilling.mItemID);
        }
      }
    }).start();
  }
}
