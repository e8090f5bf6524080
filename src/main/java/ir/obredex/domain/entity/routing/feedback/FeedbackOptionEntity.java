/*
 * Holds an option's id and title, fixed at construction, and defines equality on both fields so
 * options can be compared or kept in hash sets.
 */
package ir.obredex.domain.entity.routing.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One answer the user can pick when rating a route; it is sent back with its id.
 */
public class FeedbackOptionEntity {
  @SerializedName("id")
  private final String id;
  @SerializedName("title")
  private final String title;

  public FeedbackOptionEntity(String id, String title) {
    this.id = id;
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also accepts subclasses, and it returns false for null.
    if (!(o instanceof FeedbackOptionEntity)) {
      return false;
    }
    FeedbackOptionEntity other = (FeedbackOptionEntity) o;
    // Objects.equals treats two null ids, or two null titles, as equal.
    return Objects.equals(id, other.id) && Objects.equals(title, other.title);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal options share a hash.
    return Objects.hash(id, title);
  }
}
