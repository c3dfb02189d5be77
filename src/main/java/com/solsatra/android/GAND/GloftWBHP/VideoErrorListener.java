package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final MyVideoView videoView;
    
    VideoErrorListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.endPlayback();

        // Returning true marks the error handled, so the completion listener is not called as
        // well.
        return true;
    }
}
