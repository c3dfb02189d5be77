/*
 * Shows a full-screen, title-less landscape activity whose only content is a MyImageView. Creating
 * that view starts its own Timer, which runs a LogoTimerTask at once and then every three seconds,
 * with a LogoHandler tied to the view alongside it. The back key sends the user to the home screen
 * instead of closing the activity, and pause and stop are only logged.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;

public class MyImageViews extends Activity
{
    static private void getdatas()
    {
    }

    public RelativeLayout layout;
    MyImageView imageView;

    @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Window features must be requested before setContentView, which comes later in this
            // method.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // API 9 and up use sensor landscape. Older releases fall back to fixed landscape.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD)
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layout = new RelativeLayout(this);
            imageView = new MyImageView(this, this);
            setContentView(imageView);
        }
    @Override
        public boolean onKeyDown(int keyCode,KeyEvent event) {
            // Launching the home intent leaves this activity in place. Every key, back included,
            // returns false, so none is marked as handled here.
            if(keyCode == KeyEvent.KEYCODE_BACK){
                Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return false;
        }

    @Override
        protected void onPause() {
            Log.e("Game","onPause");
            super.onPause();
        }

    @Override
        protected void onStop(){
            Log.e("Game","onStop");
            super.onStop();
        }

    static class MyImageView extends ImageView {

        int frameIndex = 0;
        Timer timer = new Timer();
        Handler handler = new LogoHandler(this);
        final MyImageViews activity;

        public MyImageView(MyImageViews imageviews, Context context)
        {
            super(context);
            activity = imageviews;
            // A delay of 0 and a period of 3000 ms run the task at once and then every three
            // seconds, on the Timer's own background thread rather than the UI thread.
            timer.schedule(new LogoTimerTask(this), 0L, 3000L);

        }
    }
}
