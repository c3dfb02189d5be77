/*
 * Starts an email-existence check when the user finishes the email field with a soft-keyboard
 * action.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

class EmailEditorActionListener implements android.widget.TextView.OnEditorActionListener
    {
        final InAppBillingActivity activity;

        EmailEditorActionListener(InAppBillingActivity p_activity)
        {
            activity = p_activity;
        }

        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Because && binds tighter than ||, Next (5) and Done (6) always start a check, while
            // Go (2) starts one only when none is running.
            if(actionId == 5 || actionId == 6 || actionId == 2 && !activity.isValidatingEmail)
            {
                activity.isValidatingEmail = true;
                String sEmail = ((EditText)v).getText().toString();
                activity.checkIfEmailExist(sEmail);
            }
            // Returning false leaves the event unconsumed, so the keyboard's default action still
            // runs.
            return false;
        }
    }
