package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;

/**
 * Each click starts a new thread; no helper state is read or changed.
 */
class GLOFTHelper$9
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;
  
  GLOFTHelper$9(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new Thread(new Runnable()
    {
      public void run() {}
    }).start();
  }
}
