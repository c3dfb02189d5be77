/*
 * Starts playback as soon as the media player reports that it is prepared; the stored preparer is
 * kept but never read.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.media.MediaPlayer;

final class AutoStartListener implements MediaPlayer.OnPreparedListener {
    final VideoPreparer preparer;
    
    AutoStartListener(VideoPreparer preparer) {
        this.preparer = preparer;
    }

  public void onPrepared(MediaPlayer mediaPlayer) {
    mediaPlayer.start();
  }
}
