/*
 * Key listener that accepts only ASCII letters, digits and underscore with a plain text input
 * type; its game field is not read here.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.text.InputType;
import android.text.method.NumberKeyListener;

final class AlphaNumUnderscoreKeyListener extends NumberKeyListener {
	final Game game;
	
	AlphaNumUnderscoreKeyListener(Game game) {
	    this.game = game;
	}

	protected char[] getAcceptedChars() {
		return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_"
				.toCharArray();
	}

	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}
}
