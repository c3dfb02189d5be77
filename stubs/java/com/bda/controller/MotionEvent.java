package com.bda.controller;

/**
 * Stand-in for the gamepad SDK (not rebuilt): the sticks' axes X (0), Y (1), Z (11) and RZ (14).
 */
public final class MotionEvent
{
	private final float x;
	private final float y;
	private final float z;
	private final float rz;

	public MotionEvent(float x, float y, float z, float rz)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.rz = rz;
	}

	/** The value of an axis; 0 for an axis the pad does not have. */
	public float a(int axis)
	{
		switch (axis)
		{
		case 0:
			return x;
		case 1:
			return y;
		case 11:
			return z;
		case 14:
			return rz;
		}
		return 0;
	}
}
