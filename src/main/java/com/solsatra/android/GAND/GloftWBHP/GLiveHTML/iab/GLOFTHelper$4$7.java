package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

/**
 * Button handler that passes the dialog's id to SendUMP_SMS2.
 */
class GLOFTHelper$4$7
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper$4 outer;
  
  GLOFTHelper$4$7(GLOFTHelper$4 paramOuter)
  {
    this.outer = paramOuter;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.outer.helper.SendUMP_SMS2(this.outer.id);
  }
}
