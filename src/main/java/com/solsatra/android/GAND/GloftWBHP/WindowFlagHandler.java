package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;

final class WindowFlagHandler extends Handler {
    final MyVideoView videoView;
    
    WindowFlagHandler(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 adds the combined flags and clears 2048. Message 1 clears them and adds 1024,
        // which the combined value also contains. Other messages are ignored.
        if (msg.what == 0) {
            MyVideoView.instance.getWindow().addFlags(-2147482624);
            MyVideoView.instance.getWindow().clearFlags(2048);
        } else if (msg.what == 1) {
            MyVideoView.instance.getWindow().clearFlags(-2147482624);
            MyVideoView.instance.getWindow().addFlags(1024);
        }
    }
}
