/*
 * Asks the server whether an email is already registered and reports the answer to the
 * InAppBillingActivity that started the check. run sends the request through a new XPlayer and
 * polls every 50 ms until the reply is handled or the activity reaches state 50. If the activity
 * is still open, it records the checked email, clears isValidatingEmail and posts a UI update
 * chosen by XPlayer's last error code.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.view.inputmethod.InputMethodManager;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftWBHP.R;

class CheckEmailExistRunnable implements Runnable
    {
        final InAppBillingActivity activity;
        final String email;

        CheckEmailExistRunnable(InAppBillingActivity p_activity, String p_email)
        {
            activity = p_activity;
            email = p_email;
        }

        public void run()
        {
            long llastTestTime;
            XPlayer player;
            try
            {
                // The XPlayer is built over the activity's static mServerInfo, and the GGIUID is
                // set on the class before the request goes out.
                player = new XPlayer(new Device(InAppBillingActivity.mServerInfo));
                XPlayer.setGGIUID(InAppBilling.getString(6, 0), InAppBilling.getString(7, 1));
                player.sendEmailExistRequest(email);
                // poll for the reply until it arrives or the billing flow is closed (state 50)
                llastTestTime = 0L;
                while(!player.handleEmailExistRequest() && activity.mState != 50)
                {
                    try
                    {
                        Thread.sleep(50L);
                    }
                    catch(Exception exception1) { }
                    if(System.currentTimeMillis() - llastTestTime > 1500L)
                        llastTestTime = System.currentTimeMillis();
                }

                // If the loop ended because of state 50, nothing is recorded and isValidatingEmail
                // stays true.
                if(activity.mState != 50)
                {
                    activity.mCheckedEmail = email;
                    Runnable sequence = null;
                    activity.isValidatingEmail = false;
                    // Codes 0 and 2 both show the ok mail icon, and 2 also sets addNewCCToUser.
                    // Code 1 sets userAlreadyExist, saves the form, moves to state 8 and hides the
                    // soft keyboard.
                    if(XPlayer.getLastErrorCode() == 0)
                        sequence = new Runnable() {

                            public void run()
                            {
                                activity.ivEmailIcon.setImageResource(R.drawable.iab_mail_icon_ok);
                                activity.ivEmailIcon.setVisibility(0);
                            }

                        };
                    else
                    if(XPlayer.getLastErrorCode() == 2)
                    {
                        activity.addNewCCToUser = true;
                        sequence = new Runnable() {

                            public void run()
                            {
                                activity.ivEmailIcon.setImageResource(R.drawable.iab_mail_icon_ok);
                                activity.ivEmailIcon.setVisibility(0);
                            }

                        };
                    } else
                    if(XPlayer.getLastErrorCode() == 1)
                    {
                        activity.userAlreadyExist = true;
                        sequence = new Runnable() {

                            public void run()
                            {
                                activity.SaveFormData(activity.mCurrentLayout);
                                activity.setState(8);
                                ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                            }

                        };
                    }

                    // The view changes are posted with runOnUiThread, and any exception in the
                    // request, polling or posting is swallowed.
                    activity.runOnUiThread(sequence);
                }
            }
            catch(Exception exception) { }
        }
    }
