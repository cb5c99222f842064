/*
 * Holds two integer constants, fixed at compile time, for other code to read.
 */
package c.j;

public final class b_2 {
  public static final int a = 2131230888;

  public static final int b = 2131231179;
}
