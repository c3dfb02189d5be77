/*
 * Timer task that posts the view's current frame index to its handler, so the image changes on
 * that handler's thread, then advances the index for the next run.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.os.Message;

import java.util.TimerTask;

final class LogoTimerTask extends TimerTask {
    final MyImageViews.MyImageView view;

    LogoTimerTask(MyImageViews.MyImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = view.handler.obtainMessage();

        msg.arg1 = view.frameIndex;

        view.handler.sendMessage(msg);

        view.frameIndex++;
        // After the third run, which sends indexes 0, 1 and 2, it cancels the timer, finishes the
        // activity and sets Game.logoSequenceDone.
        if (view.frameIndex == 3) {
            view.timer.cancel();
            view.activity.finish();
            Game.logoSequenceDone = true;
        }
    }
}
