package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;

final class VideoProgressHandler extends Handler {
    final MyVideoView activity;
    
    VideoProgressHandler(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message refreshes subtitles and queues the next one 200 ms later, until the activity
        // finishes.
        super.handleMessage(msg);
        if (activity.isFinishing())
            return;
        activity.updateSubtitles();
        activity.subtitleHandler.sendEmptyMessageDelayed(0, 200);
    }
};
