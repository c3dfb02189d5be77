/*
 * Ends playback on any media player error and returns true, marking it handled so no completion
 * callback follows.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final MyVideoView activity;
    
    VideoErrorListener(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.endPlayback();

        return true;
    }
}
