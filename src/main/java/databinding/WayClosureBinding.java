/*
 * Inflates or binds R.layout.way_closure: a toolbar, title, text input, button, and a permanent
 * and a temporary radio button, each with its own layout. inflate ends in bind, which looks each
 * of the eight views up by id in field order and builds the binding only when all are found,
 * throwing with the first missing id otherwise. The root must be a LinearLayout, which getRoot
 * returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.AppToolbar;

/**
 * Views of R.layout.way_closure under a LinearLayout root.
 */
public final class WayClosureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final EditText input;

  /**
   * Found by its own id, separately from radioClosurePermanent; the binding ties no state between
   * them.
   */
  @NonNull
  public final LinearLayout permanentClosureLayout;

  @NonNull
  public final RadioButton radioClosurePermanent;

  @NonNull
  public final RadioButton radioClosureTemporary;

  @NonNull
  public final LinearLayout temporaryClosureLayout;

  @NonNull
  public final AppToolbar toolbar;

  private WayClosureBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView destinationTitle, @NonNull EditText input,
      @NonNull LinearLayout permanentClosureLayout, @NonNull RadioButton radioClosurePermanent,
      @NonNull RadioButton radioClosureTemporary, @NonNull LinearLayout temporaryClosureLayout,
      @NonNull AppToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.destinationTitle = destinationTitle;
    this.input = input;
    this.permanentClosureLayout = permanentClosureLayout;
    this.radioClosurePermanent = radioClosurePermanent;
    this.radioClosureTemporary = radioClosureTemporary;
    this.temporaryClosureLayout = temporaryClosureLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WayClosureBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WayClosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets parent's layout params but is returned itself rather
    // than parent; attaching follows only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.way_closure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WayClosureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds the id of the first absent view;
    // later views aren't looked up.
    missingId: {
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when rootView has no children.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.destination_title;
      TextView destinationTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationTitle == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.permanent_closure_layout;
      LinearLayout permanentClosureLayout = ViewBindings.findChildViewById(rootView, id);
      if (permanentClosureLayout == null) {
        break missingId;
      }

      id = R.id.radio_closure_permanent;
      RadioButton radioClosurePermanent = ViewBindings.findChildViewById(rootView, id);
      if (radioClosurePermanent == null) {
        break missingId;
      }

      id = R.id.radio_closure_temporary;
      RadioButton radioClosureTemporary = ViewBindings.findChildViewById(rootView, id);
      if (radioClosureTemporary == null) {
        break missingId;
      }

      id = R.id.temporary_closure_layout;
      LinearLayout temporaryClosureLayout = ViewBindings.findChildViewById(rootView, id);
      if (temporaryClosureLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eight lookups passed; the cast fails with ClassCastException for a root that isn't a
      // LinearLayout.
      return new WayClosureBinding((LinearLayout) rootView, button, destinationTitle, input,
          permanentClosureLayout, radioClosurePermanent, radioClosureTemporary, temporaryClosureLayout, toolbar);
    }
    // The resource name has the package:type/name form, e.g. ending in id/radio_closure_temporary
    // when that radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
