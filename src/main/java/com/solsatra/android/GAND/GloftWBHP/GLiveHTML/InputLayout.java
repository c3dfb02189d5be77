package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

class InputLayout extends RelativeLayout
{

    public InputLayout(GLLiveActivity glliveactivity, Context context)
    {
        super(context);
        this.activity = glliveactivity;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyevent)
    {
      if(keyevent.getKeyCode()==KeyEvent.KEYCODE_BACK)
    	{
            if (keyevent.getAction() == KeyEvent.ACTION_UP)
            {
            	if(activity.mKeyboard.mIsVisible)
            	{
            		activity.mKeyboard.hide();
            		return true;
            	}else
            	{
            		InputMethodManager imm = (InputMethodManager) GLLiveActivity.mThis.getSystemService(Context.INPUT_METHOD_SERVICE);
        	        boolean ret = false;
                    if ( GLLiveActivity.mWebView != null )
                    	ret = imm.hideSoftInputFromWindow(GLLiveActivity.mWebView.getWindowToken(), 0);
                    return ret;
            	}
            }
            return true;
        }
        
        if(keyevent.getKeyCode() == KeyEvent.KEYCODE_CALL) {
            return true;
        }
        if(keyevent.getKeyCode() == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        else{
        	 return super.dispatchKeyEventPreIme(keyevent); 
        }
    }

    final GLLiveActivity activity;
}
