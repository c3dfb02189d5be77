package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

/**
 * Once the player is prepared, seeks to the saved MyVideoView.position when it is nonzero, so
 * playback resumes there; zero starts from the beginning.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MyVideoView activity;
    
    VideoPreparedListener(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (MyVideoView.position != 0) {
            activity.seekTo(MyVideoView.position);
        }
    }
}
