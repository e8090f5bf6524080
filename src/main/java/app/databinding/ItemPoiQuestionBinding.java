/*
 * Gives typed access to the item_poi_question layout: one ImageView and four TextViews below a
 * LinearLayout root. Creation always ends in bind, whether it comes from one of the inflate
 * methods or from a caller that already has the view tree. bind checks the five ids one by one and
 * throws on the first that cannot be found, so no partly filled binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of R.layout.item_poi_question under a LinearLayout root.
 */
public final class ItemPoiQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TextView tvAnswers;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvQuestionText;

  private ItemPoiQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserImage,
      @NonNull TextView tvAnswers, @NonNull TextView tvDateTime, @NonNull TextView tvFullName,
      @NonNull TextView tvQuestionText) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.tvAnswers = tvAnswers;
    this.tvDateTime = tvDateTime;
    this.tvFullName = tvFullName;
    this.tvQuestionText = tvQuestionText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it without attaching; the if
    // below adds the root only when requested.
    View root = inflater.inflate(R.layout.item_poi_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiQuestionBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for nested ifs: any failed lookup breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.iv_user_image;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_answers;
      TextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      TextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      // Each of the five arguments has passed its null check, and the root must be a LinearLayout
      // for the cast to succeed.
      return new ItemPoiQuestionBinding((LinearLayout) rootView, ivUserImage, tvAnswers,
          tvDateTime, tvFullName, tvQuestionText);
    }
    // getResourceName yields the full package:type/entry name of the id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
