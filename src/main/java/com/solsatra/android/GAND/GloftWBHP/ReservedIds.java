/*
 * An empty final class with no fields, constructors or methods.
 */
package com.solsatra.android.GAND.GloftWBHP;

public final class ReservedIds {
}
