package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Cancel handler: reports status 1 for GetItemId() when the dialog is dismissed without a button.
 */
class GLOFTHelper$6
  implements DialogInterface.OnCancelListener
{
  final GLOFTHelper helper;
  
  GLOFTHelper$6(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    Bundle localBundle = new Bundle();
    localBundle.putInt(InAppBilling.a(0, 34), 2);
    // A null id is stored as a null byte array; getBytes uses the platform default charset.
    localBundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
    localBundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
    localBundle.putInt(InAppBilling.a(0, 36), 1);
    localBundle.putInt(InAppBilling.a(0, 35), 1);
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
