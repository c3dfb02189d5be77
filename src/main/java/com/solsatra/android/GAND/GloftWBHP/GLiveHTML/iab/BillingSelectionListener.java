/*
 * Records the tapped row of a single-choice billing list in the helper, where
 * BillingMethodClickListener reads it back when the user confirms.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

class BillingSelectionListener implements DialogInterface.OnClickListener {
   final GLOFTHelper helper;

   BillingSelectionListener(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.helper.mBillingSelection = which;
   }
}
