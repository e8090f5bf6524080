/*
 * Binds the poi_question_answer screen layout to 27 typed public fields: a toolbar, a question
 * block, an answer list with a pagination progress bar, a state view, buttons, texts and avatar
 * images. Callers get an instance from inflate or bind. bind performs 27 id lookups in a fixed
 * order and either constructs the binding or throws at the first missing view, so every field is
 * non-null once an instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import com.google.android.material.button.MaterialButton;
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.presentation.LoadingErrorView;

/**
 * Views of R.layout.poi_question_answer under a LinearLayout root.
 */
public final class PoiQuestionAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAnswer;

  @NonNull
  public final MaterialButton btnSubmitQuestion;

  @NonNull
  public final LinearLayout groupAllQuestions;

  @NonNull
  public final ImageView ivMyImage;

  @NonNull
  public final ImageView ivOnlineBadge;

  /**
   * Each of the three avatar slots is a separate required lookup, so removing any one of them from
   * the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivPeople1;

  @NonNull
  public final ImageView ivPeople2;

  @NonNull
  public final ImageView ivPeople3;

  @NonNull
  public final ProgressBar pbPagination;

  /**
   * Typed only as View, so the layout may use any view class for this id; callers get no
   * widget-specific methods from this field.
   */
  @NonNull
  public final View seeAllQuestions;

  @NonNull
  public final LoadingErrorView stateView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOtherComments;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTotalQuestions;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final DetailedAppToolbar toolbar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final MaterialButton voteButton;

  @NonNull
  public final LinearLayout groupAnswerDivider;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionDate;

  @NonNull
  public final TextView answersCount;

  @NonNull
  public final LinearLayout groupQuestion;

  /**
   * The 28 parameters are assigned by position. Many share a type (nine TextViews, six ImageViews,
   * four MaterialButtons), so a reordered argument in bind still compiles but puts the wrong view
   * in a field.
   */
  private PoiQuestionAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAnswer, @NonNull MaterialButton btnSubmitQuestion,
      @NonNull LinearLayout groupAllQuestions, @NonNull ImageView ivMyImage,
      @NonNull ImageView ivOnlineBadge, @NonNull ImageView ivPeople1, @NonNull ImageView ivPeople2,
      @NonNull ImageView ivPeople3, @NonNull ProgressBar pbPagination,
      @NonNull View seeAllQuestions, @NonNull LoadingErrorView stateView,
      @NonNull TextView tvAnswer, @NonNull TextView tvDescription,
      @NonNull TextView tvOtherComments, @NonNull TextView tvQuestion,
      @NonNull TextView tvTotalQuestions, @NonNull RecyclerView rvAnswers,
      @NonNull MaterialButton sendButton, @NonNull DetailedAppToolbar toolbar,
      @NonNull TextView userName, @NonNull ImageView ivUserImage,
      @NonNull MaterialButton voteButton, @NonNull LinearLayout groupAnswerDivider,
      @NonNull TextView questionText, @NonNull TextView questionDate,
      @NonNull TextView answersCount, @NonNull LinearLayout groupQuestion) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnSubmitQuestion = btnSubmitQuestion;
    this.groupAllQuestions = groupAllQuestions;
    this.ivMyImage = ivMyImage;
    this.ivOnlineBadge = ivOnlineBadge;
    this.ivPeople1 = ivPeople1;
    this.ivPeople2 = ivPeople2;
    this.ivPeople3 = ivPeople3;
    this.pbPagination = pbPagination;
    this.seeAllQuestions = seeAllQuestions;
    this.stateView = stateView;
    this.tvAnswer = tvAnswer;
    this.tvDescription = tvDescription;
    this.tvOtherComments = tvOtherComments;
    this.tvQuestion = tvQuestion;
    this.tvTotalQuestions = tvTotalQuestions;
    this.rvAnswers = rvAnswers;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
    this.userName = userName;
    this.ivUserImage = ivUserImage;
    this.voteButton = voteButton;
    this.groupAnswerDivider = groupAnswerDivider;
    this.questionText = questionText;
    this.questionDate = questionDate;
    this.answersCount = answersCount;
    this.groupQuestion = groupQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind gets this layout's root; parent is only used for layout
    // params.
    View root = inflater.inflate(R.layout.poi_question_answer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The 27 lookups run in field order, not alphabetical order. If tv_question and toolbar are
    // both absent, the error names tv_question because it is searched first.
    missingId: {
      id = R.id.btn_answer;
      MaterialButton btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btn_submit_question;
      MaterialButton btnSubmitQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQuestion == null) {
        break missingId;
      }

      id = R.id.group_all_questions;
      // Each assignment also casts to the declared type. A view with this id that is not a
      // LinearLayout throws ClassCastException rather than being reported as missing.
      LinearLayout groupAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (groupAllQuestions == null) {
        break missingId;
      }

      id = R.id.iv_my_image;
      ImageView ivMyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMyImage == null) {
        break missingId;
      }

      id = R.id.iv_online_badge;
      ImageView ivOnlineBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBadge == null) {
        break missingId;
      }

      id = R.id.iv_people1;
      ImageView ivPeople1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople1 == null) {
        break missingId;
      }

      id = R.id.iv_people2;
      ImageView ivPeople2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople2 == null) {
        break missingId;
      }

      id = R.id.iv_people3;
      ImageView ivPeople3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople3 == null) {
        break missingId;
      }

      id = R.id.pb_pagination;
      ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.see_all_questions;
      // Any view class passes here, since the target type is plain View; only a missing id can
      // fail this step.
      View seeAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (seeAllQuestions == null) {
        break missingId;
      }

      id = R.id.state_view;
      LoadingErrorView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_other_comments;
      TextView tvOtherComments = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherComments == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_total_questions;
      TextView tvTotalQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestions == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.vote_button;
      MaterialButton voteButton = ViewBindings.findChildViewById(rootView, id);
      if (voteButton == null) {
        break missingId;
      }

      id = R.id.group_answer_divider;
      LinearLayout groupAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupAnswerDivider == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_date;
      TextView questionDate = ViewBindings.findChildViewById(rootView, id);
      if (questionDate == null) {
        break missingId;
      }

      id = R.id.answers_count;
      TextView answersCount = ViewBindings.findChildViewById(rootView, id);
      if (answersCount == null) {
        break missingId;
      }

      id = R.id.group_question;
      LinearLayout groupQuestion = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestion == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, which is also the field
      // order; keep all three in step when adding a view.
      return new PoiQuestionAnswerBinding((LinearLayout) rootView, btnAnswer, btnSubmitQuestion,
          groupAllQuestions, ivMyImage, ivOnlineBadge, ivPeople1, ivPeople2, ivPeople3, pbPagination, seeAllQuestions, stateView, tvAnswer, tvDescription, tvOtherComments, tvQuestion, tvTotalQuestions, rvAnswers, sendButton, toolbar, userName, ivUserImage, voteButton, groupAnswerDivider, questionText, questionDate, answersCount, groupQuestion);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that view as
    // a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
