/*
 * A dialog button that starts a card transaction for the helper's current item id, directly on the
 * UI thread that delivers the click.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

class CreditCardClickListener implements DialogInterface.OnClickListener {
   final GLOFTHelper helper;

   CreditCardClickListener(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.helper.ProcessTransactionCC(GLOFTHelper.GetItemId());
   }
}
