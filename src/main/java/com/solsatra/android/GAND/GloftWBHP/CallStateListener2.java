/*
 * Reacts to phone call state: on ringing it sends the task to the background, and when the line
 * goes idle after ringing or a call it brings Game back, but only if the activity had focus when
 * the ringing began.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener2 extends PhoneStateListener {
    
    final IGPFreemiumActivity activity;
    
    CallStateListener2(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

	public void onCallStateChanged(int state, String incomingNumber) {
		String callState = "";
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			if (IGPFreemiumActivity.hadFocusWhenRinging) {
				IGPFreemiumActivity.hadFocusWhenRinging = false;

				if (IGPFreemiumActivity.lastCallState == TelephonyManager.CALL_STATE_RINGING
						|| IGPFreemiumActivity.lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
					try {
						// Waits three seconds before restarting Game, blocking the thread that
						// delivers this callback.
						Thread.sleep(3000L);
					} catch (Exception e) {
					}

					Intent restoreAppIntent = new Intent(activity, Game.class);
					activity.startActivity(restoreAppIntent);
				}
			}
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			callState = "Ringing (" + incomingNumber + ")";
			IGPFreemiumActivity.hadFocusWhenRinging = IGPFreemiumActivity.hasFocus;
			activity.moveTaskToBack(true);
			break;
		default:
			break;
		}
		// Recorded after the switch, so the idle branch compares against the state before this
		// one.
		IGPFreemiumActivity.lastCallState = state;
		super.onCallStateChanged(state, incomingNumber);
	}
}
