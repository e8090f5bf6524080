/*
 * Wraps the item_poi_answer layout, whose LinearLayout root holds two ImageViews and three
 * TextViews, in a typed holder. The two inflate methods create the tree and pass it to bind. bind
 * finds the five children by id and fails fast with a NullPointerException naming the first
 * missing id; otherwise it returns a binding whose final fields keep these view references.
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
 * Views of R.layout.item_poi_answer under a LinearLayout root.
 */
public final class ItemPoiAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswerFlag;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TextView tvAnswerText;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvFullName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPoiAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswerFlag,
      @NonNull ImageView ivUserImage, @NonNull TextView tvAnswerText, @NonNull TextView tvDateTime,
      @NonNull TextView tvFullName) {
    this.rootView = rootView;
    this.ivAnswerFlag = ivAnswerFlag;
    this.ivUserImage = ivUserImage;
    this.tvAnswerText = tvAnswerText;
    this.tvDateTime = tvDateTime;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ItemPoiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and passing
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_poi_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; on a missing view the break skips
    // construction and reaches the throw.
    missingId: {
      id = R.id.iv_answer_flag;
      ImageView ivAnswerFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerFlag == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_answer_text;
      TextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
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

      return new ItemPoiAnswerBinding((LinearLayout) rootView, ivAnswerFlag, ivUserImage,
          tvAnswerText, tvDateTime, tvFullName);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
