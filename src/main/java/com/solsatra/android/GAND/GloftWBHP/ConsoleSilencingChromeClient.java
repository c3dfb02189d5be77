/*
 * Chrome client that returns true for every console message, marking it handled so page console
 * output is not passed on to default logging.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ConsoleSilencingChromeClient extends WebChromeClient {
    final IGPFreemiumActivity activity;
	
	ConsoleSilencingChromeClient(IGPFreemiumActivity activity) {
	    this.activity = activity;
	}

	public boolean onConsoleMessage(ConsoleMessage msg) {
		return true;
	}
}
