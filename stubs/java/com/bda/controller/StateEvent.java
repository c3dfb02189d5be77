package com.bda.controller;

/**
 * Stand-in for the gamepad SDK (not rebuilt): a state change. State 1 is the connection
 * (action 0 disconnected, 1 connected, 2 connecting), state 2 the battery (action 1 low).
 */
public final class StateEvent
{
	private final int state;
	private final int action;

	public StateEvent(int state, int action)
	{
		this.state = state;
		this.action = action;
	}

	/** Action. */
	public int b()
	{
		return action;
	}

	/** State. */
	public int c()
	{
		return state;
	}
}
