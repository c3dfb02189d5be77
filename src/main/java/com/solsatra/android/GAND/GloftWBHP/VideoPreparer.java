/*
 * Runnable that prepares a media player synchronously after registering AutoStartListener, so
 * playback starts once preparation ends. Any exception is logged and reported through the failure
 * callback.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoPreparer implements Runnable {
    private static final String logTag = "Game";
    private MediaPlayer player = null;
    private FailureCallback callback = null;

    public VideoPreparer(MediaPlayer player, FailureCallback failureCallback) {
        this.player = player;
        this.callback = failureCallback;
    }

    @Override
    public void run() {
        try {
            // Registered before prepare() so the prepared callback is in place when preparation
            // finishes.
            player.setOnPreparedListener(new AutoStartListener(this));

            player.prepare();
        } catch (Exception e) {
            Log.d(logTag, "EXCEPTION - Couldn't start video!!!");

            // The callback must be non-null, since this call runs inside the catch.
            this.callback.onFailure();
        }
    }
}
