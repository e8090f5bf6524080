/*
 * Exposes one resource ID, R.id.anim_res_target, as the constant resId.
 */
package R;

import ir.obredex.R;

public final class AnimResIds {
  public static final int resId = R.id.anim_res_target;
}
