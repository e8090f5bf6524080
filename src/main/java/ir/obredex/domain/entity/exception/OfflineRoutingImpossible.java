/*
 * Exception that reports why offline routing cannot run as one of three integer codes instead of a
 * text message.
 */
package ir.obredex.domain.entity.exception;

public class OfflineRoutingImpossible extends BaladException {

  public static final int ORIGIN_PROVINCE_IS_NOT_DOWNLOADED = 1;
  public static final int DESTINATION_IS_OUT_OF_ORIGIN_PROVINCE = 2;
  public static final int OFFLINE_NOT_AVAILABLE = 3;

  /**
   * Annotation with no members, used only to mark the problem code.
   */
  public @interface OfflineRoutingProblem {}

  private
  @OfflineRoutingProblem
  int problem;

  public OfflineRoutingImpossible(@OfflineRoutingProblem int problem) {
    // The cast picks the String constructor of BaladException, and the message stays null, so
    // callers read the reason from getProblem().
    super((String) null);
    this.problem = problem;
  }

  public @OfflineRoutingProblem
  int getProblem() {
    return problem;
  }
}
