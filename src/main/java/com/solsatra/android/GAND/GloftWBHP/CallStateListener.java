/*
 * Records each telephony call-state change in the static Game.callState and logs it, so other code
 * can check whether a call is idle, ringing or off-hook.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.telephony.PhoneStateListener;
import android.util.Log;

final class CallStateListener extends PhoneStateListener
{

    final Game game;

    CallStateListener(Game game)
    {
        super();
        this.game = game;
    }

    public final void onCallStateChanged(int state, String incomingNumber)
    {
        String st = "UNKNOWN", msg = "****************onCallStateChanged(), state = ";
        switch (state)
        {
        // Codes 0, 1 and 2 match the platform's idle, ringing and off-hook states. Any other code
        // keeps UNKNOWN in the log.
        case 0:
            st = "IDLE";
            break;

        case 2:
            st = "Offhook";
            break;

        case 1:
            // The incoming number is logged only while ringing.
            st = "Ringing (" + incomingNumber + ")";
            break;
        }
        Game.callState = state;
        Log.i("Game", msg + st);
        super.onCallStateChanged(state, incomingNumber);
    }
}
