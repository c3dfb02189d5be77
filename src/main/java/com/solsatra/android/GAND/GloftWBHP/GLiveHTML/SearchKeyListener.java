/*
 * Dialog key listener that consumes only the first press of the search key; repeats of that key
 * and all other keys are returned as unhandled.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener
  implements DialogInterface.OnKeyListener
{
  final GLLiveActivity activity;
  
  SearchKeyListener(GLLiveActivity activity)
  {
    this.activity = activity;
  }
  
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return (keyCode == KeyEvent.KEYCODE_SEARCH) && (event.getRepeatCount() == 0);
  }
}
