/*
 * Shows a banner at the top of the anchor layout for about three seconds and then removes it.
 * run() is meant to run off the UI thread, because it sleeps between two UI-thread posts. The
 * first post builds the banner and slides and fades it in. The second slides and fades it out,
 * then takes it off the anchor after the 500 ms animation. The banner holds an optional icon and a
 * message of up to two lines, over either the header bitmap or a translucent black background.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PopupMessageRunnable
implements Runnable
{
  final Bitmap icon;
  final Bitmap header;
  final boolean showIcon;
  final String message;
  final RelativeLayout anchor;
  final Activity activity;
  
  PopupMessageRunnable(Activity activity, Bitmap icon, Bitmap header, boolean showIcon, String message, RelativeLayout anchor)
  {
    this.activity = activity;
    this.icon = icon;
    this.header = header;
    this.showIcon = showIcon;
    this.message = message;
    this.anchor = anchor;
  }
  
  public final void run()
  {
    // Created here but filled in the first UI runnable, so both posts work on the same popup
    // instance.
    final RelativeLayout popup = new RelativeLayout(this.activity);
    
    final Bitmap iconBitmap = this.icon;
    final Bitmap headerBitmap = this.header;
    this.activity.runOnUiThread(new Runnable()
    {
      public final void run()
      {
        // Kept invisible while it is assembled and attached, then made visible just before the
        // slide-in starts.
        popup.setVisibility(View.INVISIBLE);
        // Sizes are given in dp and scaled by density; on a density 2.0 screen, for example, the
        // popup is 652 by 112 pixels.
        float density = PopupMessageRunnable.this.activity.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams((int)(326.0F * density), (int)(56.0F * density));
        popupParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        popupParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout container = new RelativeLayout(PopupMessageRunnable.this.activity);
        // The container is 6 dp shorter than the popup and pinned to its bottom, which leaves a 6
        // dp strip at the top of the popup outside the background.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams((int)(326.0F * density), (int)(50.0F * density));
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popup.addView(container, containerParams);
        ImageView iconView = new ImageView(PopupMessageRunnable.this.activity);
        TextView messageView = new TextView(PopupMessageRunnable.this.activity);
        if (PopupMessageRunnable.this.showIcon)
        {
          iconView.setScaleType(ImageView.ScaleType.FIT_XY);
          iconView.setPadding((int)(10.0F * density), (int)(10.0F * density), (int)(density * 10.0F), (int)(density * 10.0F));
          iconView.setId(54321);
          // Without a bitmap the icon view is never added, and the message gets the wider width
          // chosen below.
          if (iconBitmap != null)
          {
            iconView.setImageBitmap(iconBitmap);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)(50.0F * density), (int)(density * 50.0F));
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.addRule(RelativeLayout.LEFT_OF, messageView.getId());
            container.addView(iconView, iconParams);
          }
        }
        messageView.setText(PopupMessageRunnable.this.message);
        messageView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        messageView.setMaxLines(2);
        messageView.setId(65432);
        if (headerBitmap != null) {
          container.setBackgroundDrawable(new BitmapDrawable(headerBitmap));
        } else {
          container.setBackgroundColor(Color.argb(175, 0, 0, 0));
        }
        RelativeLayout.LayoutParams messageParams;
        // The message is 256 dp wide beside a 50 dp icon, or 320 dp alone; either way it fits
        // inside the 326 dp container.
        if ((PopupMessageRunnable.this.showIcon) && (iconBitmap != null)) {
          messageParams = new RelativeLayout.LayoutParams((int)(256.0F * density), (int)(density * 56.0F));
        } else {
          messageParams = new RelativeLayout.LayoutParams((int)(320.0F * density), (int)(density * 56.0F));
        }
        messageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        messageParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        messageParams.setMargins(0, 0, 0, 0);
        container.addView(messageView, messageParams);
        PopupMessageRunnable.this.anchor.addView(popup, popupParams);
        // With true, the 100 ms fade and the 500 ms slide share one interpolator. The slide starts
        // one full popup height above the popup's final position.
        AnimationSet animationSet = new AnimationSet(true);
        Animation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeAnimation.setDuration(100L);
        animationSet.addAnimation(fadeAnimation);
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideAnimation.setDuration(500L);
        animationSet.addAnimation(slideAnimation);
        popup.setVisibility(View.VISIBLE);
        popup.startAnimation(animationSet);
      }
    });
    // Keep the popup on screen for three seconds before sliding it out
    try
    {
      // An interrupt only ends the wait early; the banner is still slid out and removed.
      Thread.sleep(3000L);
    }
    catch (InterruptedException e) {}
    this.activity.runOnUiThread(new Runnable()
    {
      public final void run()
      {
        AnimationSet animationSet = new AnimationSet(true);
        Animation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setDuration(100L);
        animationSet.addAnimation(fadeAnimation);
        // Mirrors the entry: the popup moves up by its own height while it fades out.
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        slideAnimation.setDuration(500L);
        animationSet.addAnimation(slideAnimation);
        popup.startAnimation(animationSet);
        // removed once the slide-out has played
        popup.postDelayed(new Runnable()
        {
          public final void run()
          {
            PopupMessageRunnable.this.anchor.removeView(popup);
          }
        }, 500L);
      }
    });
  }
}
