package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Button handler that records last item 7, then reports status 0 for the dialog's id.
 */
class GLOFTHelper$4$8
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper$4 outer;
  
  GLOFTHelper$4$8(GLOFTHelper$4 paramOuter)
  {
    this.outer = paramOuter;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Both calls run before the bundle is built.
    InAppBilling.saveLastItem(7);
    InAppBilling.clear();
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.a(0, 34), 2);
    localBundle.putByteArray(InAppBilling.a(0, 38), this.outer.id != null ? this.outer.id.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
    // mCharRegion and mCharId are read after clear(), so they hold whatever clear() left.
    localBundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.a(0, 36), 1);
    localBundle.putInt(InAppBilling.a(0, 35), 0);
    try
    {
      Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
      return;
    }
    catch (Exception localException) {}
  }
}
