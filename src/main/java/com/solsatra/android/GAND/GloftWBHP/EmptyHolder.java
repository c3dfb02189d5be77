/*
 * Declares a package-private final class that has no fields or methods.
 */
package com.solsatra.android.GAND.GloftWBHP;



final class EmptyHolder
{


}
