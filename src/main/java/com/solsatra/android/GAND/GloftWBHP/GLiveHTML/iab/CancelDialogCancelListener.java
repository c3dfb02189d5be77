package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Cancelling the dialog built by CancelDialogRunnable reports a cancelled purchase, field 35 = 1,
 * to the same named handler the success path uses. A dialog from the GLOFTHelper chain sends
 * GLOFTHelper's item and current ids; one from InAppBillingActivity sends InAppBilling.mItemID
 * under both keys.
 */
class CancelDialogCancelListener implements DialogInterface.OnCancelListener {
   final CancelDialogRunnable runnable;

   CancelDialogCancelListener(CancelDialogRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      Bundle bundle = new Bundle();
      bundle.putInt(InAppBilling.a(0, 34), 2);
      // Each id is sent in the platform default charset, or as null when unset.
      if (runnable.activity != null) {
         bundle.putByteArray(InAppBilling.a(0, 38), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
         bundle.putByteArray(InAppBilling.a(0, 39), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
      } else {
         bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
         bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
      }
      bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
      bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
      bundle.putInt(InAppBilling.a(0, 36), 1);
      bundle.putInt(InAppBilling.a(0, 35), 1);

      // Reflection and handler errors are ignored, so a cancel can go unreported.
      try {
         Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), Bundle.class).invoke(null, bundle);
      } catch (Exception e) {
      }

   }
}
