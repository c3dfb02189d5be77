/*
 * Tracks an on-screen touch button's centre with enabled and done flags; done only moves from
 * false to true through markDone.
 */
package com.solsatra.android.GAND.GloftWBHP;

final class TouchButton {
	final Game game;
	public float x;
	public float y;
	boolean enabled;
	boolean done;

	public TouchButton(Game game, float x, float y) {
	    this.game = game;
	    this.x = x;
		this.y = y;
		this.enabled = false;
		this.done = false; 
	}

	public void reset() {
		// Moves the centre to (-51, -51); the hit box then ends at -1, so contains fails for any
		// non-negative point.
		this.y = -51.0F;
		this.x = -51.0F;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return this.x;
	}

	/**
	 * Hit test on a 100 by 100 box around the centre, edges included; e.g. at (100, 100) it
	 * accepts 50 to 150 on both axes.
	 */
	public boolean contains(float x, float y) {
		return x >= this.x - 50.0F && x <= this.x + 50.0F && y >= this.y - 50.0F
				&& y <= this.y + 50.0F;
	}

	public float getY() {
		return this.y;
	}

	public boolean isDone() {
		return this.done;
	}

	public void markDone() {
		this.done = true;
	}
}
