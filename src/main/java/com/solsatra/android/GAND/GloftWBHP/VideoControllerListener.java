/*
 * Passes game controller events to a MyVideoView. A press of key code 96 calls its endPlayback,
 * connection-state events set its controllerConnected flag, and motion events are ignored.
 */
package com.solsatra.android.GAND.GloftWBHP;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

final class VideoControllerListener implements ControllerListener {
	final MyVideoView activity;
	VideoControllerListener(MyVideoView activity) {
		this.activity = activity;
	}
	@Override
	public final void onKeyEvent(KeyEvent e) {
		switch (e.c()) {
		// key code 96 is button A, action 0 is a press
		case 96: {
			// Any other action on this key, such as a release, does nothing.
			if (e.b() == 0) {
				this.activity.endPlayback();
			}
			break;
		}
		}
	}
	@Override
	public final void onMotionEvent(MotionEvent e) {

	}
	@Override
	public final void onStateEvent(StateEvent e) {
		// State codes other than 1 and 2 are ignored.
		switch (e.c()) {
		// connection state: action 0 is disconnected, 1 is connected
		case 1:
			switch (e.b()) {
			case 0:
				this.activity.controllerConnected = false;
				break;
			case 1:
				this.activity.controllerConnected = true;
				break;
			}
			break;
		case 2:
			// The action is read but not used, so nothing changes.
			e.b();
			break;
		}
	}
}
