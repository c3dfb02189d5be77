/*
 * An empty final class that declares no fields or methods.
 */
package com.solsatra.android.GAND.GloftWBHP;

public final class PlaceholderIds {

}
