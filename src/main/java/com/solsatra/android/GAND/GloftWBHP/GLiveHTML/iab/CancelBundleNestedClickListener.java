/*
 * Sends the cancelled-purchase bundle when its button is clicked. The ids come from static fields
 * of GLOFTHelper and InAppBilling, so the report carries whatever purchase those fields hold at
 * click time.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

class CancelBundleNestedClickListener implements DialogInterface.OnClickListener {
   final GLOFTHelper.DialogRunnable listener;

   CancelBundleNestedClickListener(GLOFTHelper.DialogRunnable listener) {
      this.listener = listener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Bundle bundle = new Bundle();
      bundle.putInt(InAppBilling.a(0, 34), 2);
      bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
      bundle.putInt(InAppBilling.a(0, 36), 1);
      // Key 35 is 1 here, which marks the report as cancelled; the success path in
      // PurchaseTokenRunnable sends 0.
      bundle.putInt(InAppBilling.a(0, 35), 1);

      try {
         Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), Bundle.class).invoke(null, bundle);
      } catch (Exception e) {
      }

   }
}
