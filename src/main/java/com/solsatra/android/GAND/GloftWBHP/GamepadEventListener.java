/*
 * Forwards controller events from the com.bda.controller library to Game's native input functions
 * and does nothing while Game.inputDisabled is set. Key events become native key down or up,
 * motion events pass four axes to native code and turn two of them into virtual keys, and state
 * events update Game.gamepadConnected and Game.controllerState and notify native code, but only
 * once Game.initialized is true.
 */
package com.solsatra.android.GAND.GloftWBHP;

import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

final class GamepadEventListener implements ControllerListener {
	final Game game;
	
	GamepadEventListener(Game game) {
	    this.game = game;
	}

	@Override
	public void onKeyEvent(KeyEvent event) {
		if(Game.inputDisabled) {
			return;
		}
	
		// Most values are passed to native code unchanged, but 96 is sent as 23 and 97 as 4, and
		// any value not listed is dropped. In every case b() equal to 0 sends key down, and any
		// other value sends key up.
		switch (event.c()) {
			case 19:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(19);
				} else {
					Game.nativeOnKeyUp(19);
				}

				return;
			case 20:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(20);
				} else {
					Game.nativeOnKeyUp(20);
				}

				return;
			case 21:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(21);
				} else {
					Game.nativeOnKeyUp(21);
				}

				return;
			case 22:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(22);
				} else {
					Game.nativeOnKeyUp(22);
				}

				return;
			case 96:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(23);
				} else {
					Game.nativeOnKeyUp(23);
				}

				return;
			case 97:
				if (event.b() == 0) {
					// Only the down path reports the circle key; the up path sends just the
					// release.
					Game.nativeIsCircleKeyPressed(1);
					Game.nativeOnKeyDown(4);
				} else {
					Game.nativeOnKeyUp(4);
				}

				return;
			case 99:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(99);
				} else {
					Game.nativeOnKeyUp(99);
				}

				return;
			case 100:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(100);
				} else {
					Game.nativeOnKeyUp(100);
				}

				return;
			case 102:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(102);
				} else {
					Game.nativeOnKeyUp(102);
				}

				return;
			case 103:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(103);
				} else {
					Game.nativeOnKeyUp(103);
				}

				return;
			case 108:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(108);
				} else {
					Game.nativeOnKeyUp(108);
				}

				return;
			case 109:
				if (event.b() == 0) {
					Game.nativeOnKeyDown(109);
				} else {
					Game.nativeOnKeyUp(109);
				}

				return;
			default:
				return;
		}
	}

	@Override
	public void onMotionEvent(MotionEvent event) {
		if(Game.inputDisabled) {
			return;
		}
	
		// Axes 0, 1, 11 and 14 are passed on raw before the key states are derived.
		float x = event.a(0);
		float y = event.a(1);
		float z = event.a(11);
		float rz = event.a(14);
		Game.nativeOnMotionEventPowerA(x, y, z, rz);
		// Past ±0.5 presses a virtual key and anything else releases it, on every motion event;
		// e.g. z = 0.7 sends down 38 and up 36, while z = 0.2 sends up for both.
		if (z > 0.5F) {
			Game.nativeOnKeyDown(38);
		} else {
			Game.nativeOnKeyUp(38);
		}

		if (z < -0.5F) {
			Game.nativeOnKeyDown(36);
		} else {
			Game.nativeOnKeyUp(36);
		}

		if (rz > 0.5F) {
			Game.nativeOnKeyDown(39);
		} else {
			Game.nativeOnKeyUp(39);
		}

		if (rz < -0.5F) {
			Game.nativeOnKeyDown(40);
		} else {
			Game.nativeOnKeyUp(40);
		}
	}

	@Override
	public void onStateEvent(StateEvent event) {
		// State events are also ignored until Game.initialized is true.
		if (Game.initialized && !Game.inputDisabled) {
			switch (event.c()) {
				case 1:
					switch (event.b()) {
						case 0:
							Game.nativeIsGamepadDevice(0);
							Game.gamepadConnected = false;
							// Tracking is notified only when controllerState changes, so repeated
							// disconnect events report once; connect uses state 2.
							if (Game.controllerState != 0) {
								Game.controllerState = 0;
								Game.nativeOnStateChangedForTracking(0);
							}

							Game.nativeOnStateEventPowerA(0);
							Game.nativeSetMogaActive(0);
							break;
						case 1:
							Game.nativeIsGamepadDevice(1);
							Game.gamepadConnected = true;
							if (Game.controllerState != 2) {
								Game.controllerState = 2;
								Game.nativeOnStateChangedForTracking(2);
							}

							Game.nativeOnStateEventPowerA(2);
							Game.nativeSetMogaActive(1);
							break;
						// Reports only state 1 to native code and leaves the connection flags
						// unchanged.
						case 2:
							Game.nativeOnStateEventPowerA(1);
					}

					return;
				// For c() of 2, b() of 1 reports state 4 and any other value reports 3.
				case 2:
					if (event.b() == 1) {
						Game.nativeOnStateEventPowerA(4);
					} else {
						Game.nativeOnStateEventPowerA(3);
					}

					return;
				default:
					return;
			}
		}
	}
}
