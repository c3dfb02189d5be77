package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Success dialog button: reports status 0 for GetItemId().
 */
class GLOFTHelper$4$3
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper$4 outer;
  
  GLOFTHelper$4$3(GLOFTHelper$4 paramOuter)
  {
    this.outer = paramOuter;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.a(0, 34), 2);
    // A null id is stored as a null byte array, not skipped; getBytes uses the platform default
    // charset.
    localBundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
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
