package com.solsatra.android.GAND.GloftWBHP;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    final MyVideoView videoView;
    
    VideoClickListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Any tap on the view ends playback at once.
        videoView.endPlayback();
    }

}
