package com.solsatra.android.GAND.GloftWBHP;

import android.telephony.PhoneStateListener;
import android.util.Log;

final class CallStateListener extends PhoneStateListener
{

    final Game game;

    CallStateListener(Game game1)
    {
        super();
        game = game1;
    }

    /**
     * Stores the raw state in Game.callState for other code. The label is only for the log.
     * Unknown states log "UNKNOWN" but are still stored.
     */
    public final void onCallStateChanged(int i, String s)
    {
        String st = "UNKNOWN", msg = "****************onCallStateChanged(), state = ";
        switch (i)
        {
        case 0:
            st = "IDLE";
            break;

        case 2:
            st = "Offhook";
            break;

        case 1:
            // s is the incoming number, logged only while ringing.
            st = "Ringing (" + s + ")";
            break;
        }
        Game.callState = i;
        Log.i("Game", msg + st);
        super.onCallStateChanged(i, s);
    }
}
