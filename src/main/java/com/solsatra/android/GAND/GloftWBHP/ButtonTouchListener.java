/*
 * Gives an image button press feedback with a dark tint and closes the activity when the touch is
 * released inside the button.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener {
    final IGPFreemiumActivity activity;
    
    ButtonTouchListener(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

	public boolean onTouch(View view, MotionEvent motion) {
		float x = motion.getX();
		float y = motion.getY();
		boolean ret = false;

		switch (motion.getAction()) {
		// Down darkens the image with a translucent black tint.
		case MotionEvent.ACTION_DOWN:
			((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0),
					PorterDuff.Mode.SRC_ATOP);
			break;
		// A release inside 0..width and 0..height in view coordinates closes the activity; a
		// release outside clears the tint, so dragging off cancels the press.
		case MotionEvent.ACTION_UP:
			if (x >= 0.0F && x <= (float) view.getWidth() && y >= 0.0F
					&& y <= (float) view.getHeight()) {
				activity.closeActivity();
			} else {
				((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0),
						PorterDuff.Mode.SRC_ATOP);
			}
			break;
		// Moving adds or clears the tint as the finger enters or leaves the bounds.
		case MotionEvent.ACTION_MOVE:
			if (x >= 0.0F && x <= (float) view.getWidth() && y >= 0.0F
					&& y <= (float) view.getHeight()) {
				((ImageButton) view).setColorFilter(Color.argb(100, 0, 0, 0),
						PorterDuff.Mode.SRC_ATOP);
			} else {
				((ImageButton) view).setColorFilter(Color.argb(0, 0, 0, 0),
						PorterDuff.Mode.SRC_ATOP);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel and any other action return false, so the event is not consumed and the tint
		// stays as it was.
		default:
			return ret;
		}

		return true;
	}
}
