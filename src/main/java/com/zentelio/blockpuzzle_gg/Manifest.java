/*
 * Declares the app's custom permission name as a compile-time string constant.
 */
package com.zentelio.blockpuzzle_gg;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zentelio.blockpuzzle_gg.permission.C2D_MESSAGE";
  }
}
