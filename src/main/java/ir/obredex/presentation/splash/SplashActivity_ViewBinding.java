/*
 * Butter Knife binding that looks up the required TextView tv_version in the activity's root view
 * and stores it in SplashActivity.tvVersion. unbind() clears it, and a second call throws because
 * the target reference is dropped on the first.
 */
package ir.obredex.presentation.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import ir.obredex.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvVersion = null;
    }
}
