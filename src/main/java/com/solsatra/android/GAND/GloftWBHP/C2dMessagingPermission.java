/*
 * Holds the app's C2D_MESSAGE permission name as one shared constant.
 */
package com.solsatra.android.GAND.GloftWBHP;

public final class C2dMessagingPermission {
  public static final String c2dMessagePermission = "com.solsatra.android.GAND.GloftWBHP.permission.C2D_MESSAGE";
}
