/*
 * Holds fixed index constants and three int arrays; idZero through idFour count 0 to 4, matching
 * the five positions of styleableAttrs.
 */
package R;

public final class StyleableResIds {
  public static final int idZero = 0;

  public static final int idOne = 1;

  public static final int idTwo = 2;

  public static final int idThree = 3;

  public static final int idFour = 4;

  /**
   * Both single-element arrays below are read at index 0.
   */
  public static final int flagAttrsIndex = 0;

  public static final int extraAttrsIndex = 0;

  public static final int[] styleableAttrs = new int[] {
    16842755,
    2130968578,
    2130968916,
    2130968917,
    2130969790
  };

  public static final int[] flagAttrs = new int[] {
    2130969423
  };

  public static final int[] extraAttrs = new int[] {
    2130969063
  };
}
