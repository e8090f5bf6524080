package R;

public final class AnimResIds {
  /**
   * The constant is inlined into callers, so changing it means recompiling them.
   */
  public static final int resId = 2131362745;
}
