package com.bda.controller;

/**
 * Stand-in for the gamepad SDK (not rebuilt): a key press (action 0) or release (action 1).
 */
public final class KeyEvent
{
	private final int keyCode;
	private final int action;

	public KeyEvent(int keyCode, int action)
	{
		this.keyCode = keyCode;
		this.action = action;
	}

	/** Action: 0 down, 1 up. */
	public int b()
	{
		return action;
	}

	/** Key code. */
	public int c()
	{
		return keyCode;
	}
}
