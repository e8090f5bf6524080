/*
 * Binds the setting_downloadable_row layout, giving typed access to nine required children under a
 * LinearLayout root: five TextViews, two MaterialButtons, a ProgressBar and a plain View. inflate
 * builds the tree and hands the root to bind. bind finds each child in a fixed order and stops at
 * the first missing one with an exception naming it. The private constructor runs only after every
 * lookup has succeeded, so each field is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.setting_downloadable_row under a LinearLayout root.
 */
public final class SettingDownloadableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionText, fileNameText, percentText, sizeText and titleText are all TextViews, distinguished
   * only by the ID each was found under.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Declared as plain View, so any view class under progress_group passes bind without a cast
   * failure.
   */
  @NonNull
  public final View progressGroup;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order must match the argument list in bind; adjacent TextView or MaterialButton
   * parameters could be swapped there and still compile, wiring the wrong views.
   */
  private SettingDownloadableRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton deleteButton, @NonNull TextView fileNameText,
      @NonNull TextView percentText, @NonNull ProgressBar progressBar, @NonNull View progressGroup,
      @NonNull TextView sizeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.fileNameText = fileNameText;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDownloadableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so the returned view is the row root; parent, when given, still
   * supplies LayoutParams, and adding it by hand requires parent to be non-null.
   */
  @NonNull
  public static SettingDownloadableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_downloadable_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDownloadableRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the nine lookups, so after a break it holds the ID that returned
    // null.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // Typed as MaterialButton, so a view of another class under cancel_button throws
      // ClassCastException here instead of being reported as missing.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_group;
      View progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // Checked last; for example, if only title_text is absent, the eight earlier lookups
      // succeed, the break skips the return, and the message names title_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views; a root that is not a
      // LinearLayout fails this cast.
      return new SettingDownloadableRowBinding((LinearLayout) rootView, actionText, cancelButton,
          deleteButton, fileNameText, percentText, progressBar, progressGroup, sizeText, titleText);
    }
    // getResourceName converts the failing numeric ID into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException even though nothing was dereferenced; callers that handle a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
