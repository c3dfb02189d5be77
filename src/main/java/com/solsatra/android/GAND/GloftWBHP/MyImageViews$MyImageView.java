package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Timer;

class MyImageViews$MyImageView extends ImageView {

    int frameIndex = 0;
    Timer timer = new Timer();
    Handler handler = new LogoHandler(this);
    final MyImageViews activity;

    public MyImageViews$MyImageView(MyImageViews imageviews, Context context)
    {
        super(context);
        activity = imageviews;
        // The first run is immediate, then one every 3000 ms on the Timer's own thread.
        timer.schedule(new LogoTimerTask(this), 0L, 3000L);

    }
}
