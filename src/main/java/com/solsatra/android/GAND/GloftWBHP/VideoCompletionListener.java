/*
 * Calls MyVideoView.endPlayback when the media player reaches the end, the same exit path a click
 * takes.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyVideoView activity;
    
    VideoCompletionListener(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.endPlayback();
    }
};
