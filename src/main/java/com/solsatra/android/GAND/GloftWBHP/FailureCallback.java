/*
 * Single-method callback that VideoPreparer calls when setting up or preparing a media player
 * throws.
 */
package com.solsatra.android.GAND.GloftWBHP;

interface FailureCallback {
    void onFailure();
}
