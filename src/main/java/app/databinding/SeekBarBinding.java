/*
 * Holds typed references to R.layout.seek_bar, a ConstraintLayout root with a seek bar and a
 * TextView. inflate creates the layout, optionally attaches it and calls bind. bind uses the root
 * itself as the layout and looks up the other two children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.R;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root rather than finding
   * a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView titleText;

  private SeekBarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layout, @NonNull final AppCompatSeekBar seekBar,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.layout = layout;
    this.seekBar = seekBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; a true attachToParent needs a
    // non-null parent for addView.
    final View root = inflater.inflate(R.layout.seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull final View rootView) {
    // The root itself is the layout; the other children are looked up in turn.
    int id;
    missingId: {
      // No lookup is done for the layout, so it can never be the missing view, but a root that is
      // not a ConstraintLayout throws ClassCastException here.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.seek_bar;
      final AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // titleText is filled from R.id.subtitle_text.
      id = R.id.subtitle_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SeekBarBinding((ConstraintLayout) rootView, layout, seekBar, titleText);
    }
    // id is only ever seek_bar or subtitle_text here, so the message names one of those two.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
