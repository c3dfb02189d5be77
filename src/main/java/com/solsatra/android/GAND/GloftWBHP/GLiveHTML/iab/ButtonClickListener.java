/*
 * Routes each tap on the in-app billing screens' buttons to an action on the owning
 * InAppBillingActivity, chosen by the view's resource id. Most cases save the shown form with
 * SaveFormData, check mUserInfo, and then either move the activity to a numbered state with
 * setState or call ShowIncorrectFormData. Other cases switch layouts with goToLayout or hand the
 * id to handleBack. The "transaction failed, no" dialog's cancel path and the exit buttons both
 * build the same Bundle from InAppBilling's static item, region and character fields and pass it
 * to a static method found by reflection; both paths also set state 50.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftWBHP.R;

class ButtonClickListener implements android.view.View.OnClickListener
    {
        /**
         * The activity whose state, form data and layouts every case reads and changes.
         */
        final InAppBillingActivity activity;

        ButtonClickListener(InAppBillingActivity p_activity)
        {
            activity = p_activity;
        }

        public void onClick(View v)
        {
            int buttonId;
            // The cast to Button is tried first and ImageButton is the fallback on a
            // ClassCastException; both return the same View id, so one switch serves both kinds of
            // button.
            try
            {
                buttonId = ((Button)v).getId();
            }
            catch(Exception exception)
            {
                buttonId = ((ImageButton)v).getId();
            }
            switch(buttonId)
            {
            case R.id.bt_ly_cc_transaction_failed_yes:
                // Returns to the state saved in mPrevState, so this only works if the activity
                // recorded it before it showed the failure layout.
                activity.setState(activity.mPrevState);
                break;

            case R.id.bt_ly_cc_transaction_failed_no:
                // The state is set first, and the dialog is queued onto GLLiveActivity's UI
                // thread, so it appears after this click handler returns.
                activity.setState(50);
                GLLiveActivity.getActivityContext().runOnUiThread(new Runnable() {

                    String message;

                    public void run()
                    {
                        try
                        {
                            CustomizeDialog alert = new CustomizeDialog(SUtils.getContext(), CustomizeDialog.TYPE_NOT_PURCHASED);
                            // Cancelling the dialog sends the same Bundle as the exit buttons
                            // below, but setState(50) has already run in the outer case.
                            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

                                public void onCancel(DialogInterface dialog)
                                {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(InAppBilling.getString(0, 34), 2);
                                    bundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                                    bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                                    bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion == null ? null : InAppBilling.mCharRegion.getBytes());
                                    bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId == null ? null : InAppBilling.mCharId.getBytes());
                                    bundle.putInt(InAppBilling.getString(0, 36), 1);
                                    bundle.putInt(InAppBilling.getString(0, 35), 1);
                                    try
                                    {
                                        // Looks up a static one-argument method by reflection and
                                        // calls it with a null receiver; a missing class or
                                        // method, or an exception it throws, is silently ignored.
                                        Class.forName(InAppBilling.getString(5, 111)).getMethod(InAppBilling.getString(0, 121), new Class[] {
                                            android.os.Bundle.class
                                        }).invoke(null, new Object[] {
                                            bundle
                                        });
                                    }
                                    catch (Exception exception) { }
                                }

                            });
                            // An exception from building or showing the dialog is swallowed, so
                            // the user then sees only the state-50 change.
                            alert.show();
                        }
                        catch (Exception exception) { }
                    }

                });
                break;

            case R.id.bt_ly_create_new_account_buy_now:
            case R.id.bt_ly_create_new_account_wrong_data_buy_now:
                // SaveFormData runs before validation so that mUserInfo holds the text now on
                // screen; ResetIncorrectDataLabel clears any earlier error before the new check.
                activity.SaveFormData(activity.mCurrentLayout);
                activity.ResetIncorrectDataLabel();
                if(activity.mUserInfo.isValidFormInfo())
                    activity.setState(7);
                else
                    activity.ShowIncorrectFormData();
                break;

            case R.id.bt_ly_create_new_account_exit:
            case R.id.bt_ly_create_new_account_email_exists_exit:
            case R.id.bt_ly_create_new_account_wrong_data_exit:
            case R.id.bt_ly_credit_card_expired_exit:
            case R.id.bt_ly_forgot_password_exit:
            case R.id.bt_ly_login_exit:
            case R.id.bt_ly_login_wrong_email_password_exit:
            case R.id.bt_ly_tcs_exit:
            case R.id.bt_ly_wap_billing_exit:
            {
                // Each string field becomes null when unset and is otherwise stored as its bytes;
                // the keys at indexes 38 and 39 both carry mItemID.
                Bundle bundle = new Bundle();
                bundle.putInt(InAppBilling.getString(0, 34), 2);
                bundle.putByteArray(InAppBilling.getString(0, 38), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.mItemID == null ? null : InAppBilling.mItemID.getBytes());
                bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion == null ? null : InAppBilling.mCharRegion.getBytes());
                bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId == null ? null : InAppBilling.mCharId.getBytes());
                bundle.putInt(InAppBilling.getString(0, 36), 1);
                bundle.putInt(InAppBilling.getString(0, 35), 1);
                try
                {
                    Class.forName(InAppBilling.getString(5, 111)).getMethod(InAppBilling.getString(0, 121), new Class[] {
                        android.os.Bundle.class
                    }).invoke(null, new Object[] {
                        bundle
                    });
                }
                catch (Exception exception1) { }
                // State 50 is set only after the reflective call, whether that call succeeded or
                // not.
                activity.setState(50);
                break;
            }

            case R.id.bt_ly_create_new_account_login:
            case R.id.bt_ly_create_new_account_email_exists_login:
                // The typed fields are saved before the jump to state 8, which is the same state
                // CheckEmailExistRunnable uses when an email already exists.
                activity.SaveFormData(activity.mCurrentLayout);
                activity.setState(8);
                break;

            case R.id.bt_ly_create_new_account_tcs:
            case R.id.bt_ly_create_new_account_wrong_data_tcs:
            case R.id.bt_ly_credit_card_expired_tcs:
            case R.id.bt_ly_forgot_password_tcs:
            case R.id.bt_ly_login_tcs:
            case R.id.bt_ly_login_wrong_email_password_tcs:
                // Every terms-and-conditions button opens the same layout; its back button later
                // returns to mPrevLayout.
                activity.goToLayout(R.layout.iab_layout_tcs);
                break;

            case R.id.bt_ly_create_new_account_email_exists_create_account:
                activity.setState(12);
                break;

            case R.id.bt_ly_create_new_account_email_exists_back:
            case R.id.bt_ly_credit_card_expired_back:
            case R.id.bt_ly_forgot_password_back:
            case R.id.bt_ly_login_back:
            case R.id.bt_ly_login_wrong_email_password_back:
                // The button id is passed on, so handleBack can pick a target for each screen.
                activity.handleBack(buttonId);
                break;

            case R.id.bt_ly_credit_card_expired_buy_now:
                activity.SaveFormData(activity.mCurrentLayout);
                activity.ResetIncorrectDataLabel();
                // A single-bill purchase needs only a valid email and credit card and goes to
                // state 24; otherwise the full form must pass and the flow goes to state 7, as on
                // the create-account screen.
                if(activity.m_bIsSingleBill)
                {
                    if(activity.mUserInfo.isValidEmail() && activity.mUserInfo.isValidCreditCard())
                        activity.setState(24);
                    else
                        activity.ShowIncorrectFormData();
                } else
                if(activity.mUserInfo.isValidFormInfo())
                    activity.setState(7);
                else
                    activity.ShowIncorrectFormData();
                break;

            case R.id.bt_ly_forgot_password_ok:
                activity.SaveFormData(activity.mCurrentLayout);
                // An invalid email does nothing here, with no error label.
                if(activity.mUserInfo.isValidEmail())
                {
                    // The progress bar is made VISIBLE (0) and all four buttons INVISIBLE (4),
                    // which keeps their layout space but stops them being tapped again before
                    // state 33 starts.
                    activity.setProgressBarVisibility(R.id.ProgressBarFP, 0);
                    activity.setButtonVisibility(R.id.bt_ly_forgot_password_ok, 4);
                    activity.setButtonVisibility(R.id.bt_ly_forgot_password_back, 4);
                    activity.setButtonVisibility(R.id.bt_ly_forgot_password_tcs, 4);
                    activity.setButtonVisibility(R.id.bt_ly_forgot_password_exit, 4);
                    activity.setState(33);
                }
                break;

            case R.id.bt_ly_login_buy_now:
                activity.SaveFormData(activity.mCurrentLayout);
                activity.ResetIncorrectDataLabel();
                // The login screen checks only email and password and goes to state 26.
                if(activity.mUserInfo.isValidEmail() && activity.mUserInfo.isValidPassword())
                    activity.setState(26);
                else
                    activity.ShowIncorrectFormData();
                break;

            case R.id.bt_ly_login_forgot_password:
            case R.id.bt_ly_login_wrong_email_password_forgot_password:
                // The typed fields are saved before the layout is replaced, so they are not lost
                // on the switch.
                activity.SaveFormData(activity.mCurrentLayout);
                activity.goToLayout(R.layout.iab_layout_forgot_password);
                break;

            case R.id.bt_ly_login_wrong_email_password_buy_now:
                activity.SaveFormData(activity.mCurrentLayout);
                activity.ResetIncorrectDataLabel();
                // Same check as the first login button, but the retry screen goes to state 31
                // instead of 26.
                if(activity.mUserInfo.isValidEmail() && activity.mUserInfo.isValidPassword())
                    activity.setState(31);
                else
                    activity.ShowIncorrectFormData();
                break;

            case R.id.bt_ly_tcs_back:
                // mPrevLayout must have been set when the terms layout was opened.
                activity.goToLayout(activity.mPrevLayout);
                break;

            // Ids not listed here are ignored.
            default:
                break;
            }
        }
    }
