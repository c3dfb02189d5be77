package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoView videoView;
    
    VideoPreparedListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A saved position of 0 means starting from the beginning. Playback is not started here.
        if (MyVideoView.position != 0) {
            videoView.seekTo(MyVideoView.position);
        }
    }
}
