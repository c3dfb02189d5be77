/*
 * Called when its dialog is cancelled, it sends the handler the cancelled-purchase Bundle. The
 * Bundle holds byte-array ids from GLOFTHelper and InAppBilling, null where a field is unset, and
 * 1 under key 35.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

class ProcessCancelListener implements DialogInterface.OnCancelListener {
   final GLOFTHelper helper;

   ProcessCancelListener(GLOFTHelper helper) {
      this.helper = helper;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      Bundle bundle = new Bundle();
      bundle.putInt(InAppBilling.a(0, 34), 2);
      bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
      bundle.putInt(InAppBilling.a(0, 36), 1);
      bundle.putInt(InAppBilling.a(0, 35), 1);

      try {
         // The handler is a static method found by name; the lookup runs again on each cancel, and
         // its exceptions are discarded.
         Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), Bundle.class).invoke(null, bundle);
      } catch (Exception e) {
      }

   }
}
