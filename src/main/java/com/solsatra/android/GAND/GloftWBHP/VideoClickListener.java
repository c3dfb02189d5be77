/*
 * Any click on the view ends video playback through MyVideoView.endPlayback.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.view.View;

final class VideoClickListener implements View.OnClickListener {
    final MyVideoView activity;
    
    VideoClickListener(MyVideoView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endPlayback();
    }

}
