/*
 * Tells whether to show route feedback and lists the negative and positive options to offer, under
 * the keys show_feedback, negatives and positives.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteFeedBackEntity {
  @SerializedName("show_feedback")
  private boolean showFeedback;
  @SerializedName("negatives")
  private List<FeedbackOptionEntity> negatives;
  @SerializedName("positives")
  private List<FeedbackOptionEntity> positives;

  public RouteFeedBackEntity(Boolean showFeedback,
      List<FeedbackOptionEntity> negatives, List<FeedbackOptionEntity> positives) {
    // Unboxes showFeedback into a primitive, so passing null throws a NullPointerException.
    this.showFeedback = showFeedback;
    this.negatives = negatives;
    this.positives = positives;
  }

  public List<FeedbackOptionEntity> getNegatives() {
    return negatives;
  }

  public List<FeedbackOptionEntity> getPositives() {
    return positives;
  }

  public Boolean isShowFeedback() {
    return showFeedback;
  }
}
