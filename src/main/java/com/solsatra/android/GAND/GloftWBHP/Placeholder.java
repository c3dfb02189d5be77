package com.solsatra.android.GAND.GloftWBHP;

/**
 * Empty package-private class with no fields or methods.
 */
final class Placeholder {
}
