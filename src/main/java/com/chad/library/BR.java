/*
 * Maps data-binding variable names to integer ids, starting from _all at zero.
 */
package com.chad.library;

public class BR {
  public static final int _all = 0;

  public static final int consultCount = 1;

  public static final int doctorInfo = 2;

  public static final int myDay = 3;

  public static final int profName = 4;
}
