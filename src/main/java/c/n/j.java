/*
 * Holds four integer constants, fixed at compile time, for other code to read.
 */
package c.n;

public final class j {
  public static final int a = 2131231035;

  public static final int b = 2131231036;

  public static final int c = 2131231130;

  public static final int d = 2131231131;
}
