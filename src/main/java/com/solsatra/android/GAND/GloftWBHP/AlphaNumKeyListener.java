/*
 * Key listener that accepts only ASCII letters and digits and reports a password text input type
 * to the keyboard; its game field is not read here.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.text.InputType;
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

	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	}
}
