/*
 * Acts on the billing method a user confirms in a list dialog. The row is not taken from which but
 * from the helper's stored selection, which BillingSelectionListener updates as rows are tapped.
 * The row's label then picks card billing, BOKU billing, or adding a new card.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.R;

class BillingMethodClickListener implements DialogInterface.OnClickListener {
   final GLOFTHelper helper;
   final CharSequence[] items;

   BillingMethodClickListener(GLOFTHelper helper, CharSequence[] items) {
      this.helper = helper;
      this.items = items;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // A label containing the card or account text, MASTERCARD or VISA picks card billing, but
      // only when the server info accepts CC_BILLING.
      if ((this.items[this.helper.GetBillingSelection()].toString().indexOf(SUtils.getContext().getString(R.string.IAB_PURCHASE_ITEM_CREDIT_CARD)) >= 0 || this.items[this.helper.GetBillingSelection()].toString().indexOf(SUtils.getContext().getString(R.string.IAB_PURCHASE_ITEM_ACCOUNT)) >= 0 || this.items[this.helper.GetBillingSelection()].toString().indexOf("MASTERCARD") >= 0 || this.items[this.helper.GetBillingSelection()].toString().indexOf("VISA") >= 0) && this.helper.mServerInfo.setBillingMethod(this.helper.CC_BILLING)) {
         this.helper.ProcessTransactionCC(GLOFTHelper.GetItemId());
      }

      if (this.items[this.helper.GetBillingSelection()].equals(this.helper.BOKU_STRING) && this.helper.mServerInfo.setBillingMethod(this.helper.BOKU_BILLING)) {
         this.helper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
      }

      // Adding a card calls AddNewCreditCard first and then starts a card transaction, without
      // asking the server info to set a method.
      if (this.items[this.helper.GetBillingSelection()].equals(SUtils.getContext().getString(R.string.IAB_PURCHASE_ITEM_ADD_NEW_CREDIT_CARD))) {
         SUtils.getLManager().AddNewCreditCard();
         this.helper.ProcessTransactionCC(GLOFTHelper.GetItemId());
      }

   }
}
