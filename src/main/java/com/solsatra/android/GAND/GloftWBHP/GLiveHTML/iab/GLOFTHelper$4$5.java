package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Pending-success button: reports status 0, like the success listener, but for the dialog's own
 * id.
 */
class GLOFTHelper$4$5
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper$4 outer;
  
  GLOFTHelper$4$5(GLOFTHelper$4 paramOuter)
  {
    this.outer = paramOuter;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.a(0, 34), 2);
    // Uses the id captured when the dialog was built; null becomes a null byte array.
    localBundle.putByteArray(InAppBilling.a(0, 38), this.outer.id != null ? this.outer.id.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.a(0, 36), 1);
    localBundle.putInt(InAppBilling.a(0, 35), 0);
    try
    {
      // The static method is found by name at run time; any failure drops the report without
      // notice.
      Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
      return;
    }
    catch (Exception localException) {}
  }
}
