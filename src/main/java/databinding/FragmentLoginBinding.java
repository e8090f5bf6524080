/*
 * Collects the login screen's views into final fields: the mobile and pin inputs, the action
 * buttons, the loading overlay, the terms text and the title texts. Both inflate overloads
 * delegate to bind. bind looks up fourteen ids in a fixed order beneath the root and fails on the
 * first one missing. The root itself is exposed twice: as the private rootView behind getRoot, and
 * as the public rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import ir.obredex.presentation.LoadingErrorView;

/**
 * Views of R.layout.fragment_login under a LinearLayout root.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final EditText etMobile;

  /**
   * This is the root layout itself, not a child. bind fills it by casting rootView, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnGoogleSignIn;

  @NonNull
  public final MaterialButton btnChangeMobile;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView tvTermsAndCondition;

  @NonNull
  public final LoadingErrorView loadingView;

  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final LinearLayout googleGroup;

  @NonNull
  public final EditText etPinEntry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHeader;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnResend,
      @NonNull EditText etMobile, @NonNull LinearLayout rootLayout,
      @NonNull TextInputLayout tilMobile, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton btnGoogleSignIn, @NonNull MaterialButton btnChangeMobile,
      @NonNull MaterialButton btnClose, @NonNull TextView tvTermsAndCondition,
      @NonNull LoadingErrorView loadingView, @NonNull FrameLayout loadingFrame,
      @NonNull LinearLayout googleGroup, @NonNull EditText etPinEntry, @NonNull TextView tvTitle,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.etMobile = etMobile;
    this.rootLayout = rootLayout;
    this.tilMobile = tilMobile;
    this.btnSubmit = btnSubmit;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnChangeMobile = btnChangeMobile;
    this.btnClose = btnClose;
    this.tvTermsAndCondition = tvTermsAndCondition;
    this.loadingView = loadingView;
    this.loadingFrame = loadingFrame;
    this.googleGroup = googleGroup;
    this.etPinEntry = etPinEntry;
    this.tvTitle = tvTitle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the view is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The explicit addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, every failed lookup breaks to the error path below and skips the
    // constructor, so no binding with null fields is returned.
    missingId: {
      // id is set before each search so that, after a break, it still names the view not found.
      // For example, if et_mobile is absent, the message names et_mobile and til_mobile onward are
      // never checked.
      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      // rootLayout needs no lookup: it is the root cast to LinearLayout. A root of another type
      // fails here with ClassCastException before til_mobile is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.til_mobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_google_sign_in;
      MaterialButton btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btn_change_mobile;
      MaterialButton btnChangeMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMobile == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_condition;
      TextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingErrorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.google_group;
      LinearLayout googleGroup = ViewBindings.findChildViewById(rootView, id);
      if (googleGroup == null) {
        break missingId;
      }

      // et_pin_entry is a second EditText, separate from et_mobile; bind requires both to be
      // present.
      id = R.id.et_pin_entry;
      EditText etPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (etPinEntry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The same root view is passed twice, once as rootView and once as rootLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btnResend, etMobile, rootLayout,
          tilMobile, btnSubmit, btnGoogleSignIn, btnChangeMobile, btnClose, tvTermsAndCondition, loadingView, loadingFrame, googleGroup, etPinEntry, tvTitle, tvHeader);
    }
    // getResourceName gives the id's full resource name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
