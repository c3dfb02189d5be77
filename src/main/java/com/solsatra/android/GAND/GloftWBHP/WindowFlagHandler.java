package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class WindowFlagHandler extends Handler {
    final MyVideoView activity;
    
    WindowFlagHandler(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 adds the combined flags and clears FLAG_FORCE_NOT_FULLSCREEN. Message 1 clears
        // them and adds FLAG_FULLSCREEN, which the combined value also contains. Other messages are
        // ignored.
        if (msg.what == 0) {
            MyVideoView.instance.getWindow().addFlags(-2147482624);
            MyVideoView.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (msg.what == 1) {
            MyVideoView.instance.getWindow().clearFlags(-2147482624);
            MyVideoView.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
