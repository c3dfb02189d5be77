/*
 * Checks whether the typed email exists when the email field loses focus, unless a check is
 * already in progress.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.view.View;
import android.widget.EditText;

class EmailFocusChangeListener implements android.view.View.OnFocusChangeListener
    {
        final InAppBillingActivity activity;

        EmailFocusChangeListener(InAppBillingActivity p_activity)
        {
            activity = p_activity;
        }

        public void onFocusChange(View v, boolean hasFocus)
        {
            // The text is read on every focus change but used only when focus is lost.
            String sEmail = ((EditText)v).getText().toString();
            if(!hasFocus && !activity.isValidatingEmail)
                activity.checkIfEmailExist(sEmail);
        }
    }
