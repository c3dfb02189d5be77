/*
 * Root layout of the GLive screen that handles keys before the input method sees them: back closes
 * the custom input row or else the system keyboard, and the call and camera keys are swallowed.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

class InputLayout extends RelativeLayout
{

    public InputLayout(GLLiveActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
      if(event.getKeyCode()==KeyEvent.KEYCODE_BACK)
    	{
            // Back acts only on key up; its key down is consumed by the return true below so
            // nothing else reacts to it.
            if (event.getAction() == KeyEvent.ACTION_UP)
            {
            	if(activity.mKeyboard.mIsVisible)
            	{
            		activity.mKeyboard.hide();
            		return true;
            	}else
            	{
            		// With the input row already hidden, back only hides the system keyboard; the
            		// result of hideSoftInputFromWindow is returned, so when no keyboard was
            		// hidden the back key passes on to other handlers.
            		InputMethodManager imm = (InputMethodManager) GLLiveActivity.mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
        	        boolean ret = false;
                    if ( GLLiveActivity.mWebView != null )
                    	ret = imm.hideSoftInputFromWindow(GLLiveActivity.mWebView.getWindowToken(), 0);
                    return ret;
            	}
            }
            return true;
        }
        
        if(event.getKeyCode() == KeyEvent.KEYCODE_CALL) {
            return true;
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        else{
        	 return super.dispatchKeyEventPreIme(event); 
        }
    }

    final GLLiveActivity activity;
}
