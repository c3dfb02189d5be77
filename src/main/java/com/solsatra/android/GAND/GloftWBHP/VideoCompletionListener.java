package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MyVideoView videoView;
    
    VideoCompletionListener(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback ends when the video runs to its end.
        videoView.endPlayback();
    }
};
