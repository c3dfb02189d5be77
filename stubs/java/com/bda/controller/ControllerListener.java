package com.bda.controller;

/**
 * Stand-in for the gamepad SDK (not rebuilt): receives the pad's events.
 */
public interface ControllerListener
{
	void onKeyEvent(KeyEvent event);

	void onMotionEvent(MotionEvent event);

	void onStateEvent(StateEvent event);
}
