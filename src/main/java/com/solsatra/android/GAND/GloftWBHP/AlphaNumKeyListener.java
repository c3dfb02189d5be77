package com.solsatra.android.GAND.GloftWBHP;

import android.text.method.NumberKeyListener;

final class AlphaNumKeyListener extends NumberKeyListener {
	final Game game;
	
	AlphaNumKeyListener(Game game) {
	    this.game = game;
	}

	protected char[] getAcceptedChars() {
		return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
				.toCharArray();
	}

	/**
	 * 129 is 1 | 128: the text class with the password variation.
	 */
	public int getInputType() {
		return 129;
	}
}
