/*
 * Handler that sets a MyImageView's background from message arg1: 0 shows the default logo, and
 * any other value shows the second startup image, on the handler's thread.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;

final class LogoHandler extends Handler {
    final MyImageViews.MyImageView view;

    LogoHandler(MyImageViews.MyImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            view.setBackgroundResource(R.drawable.default_logo);
        } else {
            view.setBackgroundResource(R.drawable.startup_unreal);
        }
    }
}
