/*
 * Butter Knife view binding for the restriction settings dialog. The constructor looks up the
 * required RecyclerView with id rv_restrictions_2 in the given root view and stores it on the
 * fragment, and unbind() later drops that reference.
 */
package ir.obredex.presentation.settings.screen.restriction_dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import ir.obredex.R;

public final class RestrictionSettingsDialogFragment_ViewBinding implements Unbinder {
    private RestrictionSettingsDialogFragment target;

    public RestrictionSettingsDialogFragment_ViewBinding(RestrictionSettingsDialogFragment target, View source) {
        this.target = target;
        target.rvRestrictions = Utils.findRequiredViewAsType(source, R.id.rv_restrictions_2, "field 'rvRestrictions'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RestrictionSettingsDialogFragment target = this.target;
        // unbind() sets target to null on its first call, so any later call finds it null and
        // throws, and each binding can be released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvRestrictions = null;
    }
}
