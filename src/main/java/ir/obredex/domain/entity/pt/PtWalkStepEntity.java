/*
 * A step whose type is always PtStepType.WALK, fixed in the constructor, with a title and an
 * instruction text added to the inherited distance.
 */
package ir.obredex.domain.entity.pt;

public class PtWalkStepEntity extends PtStepEntity {

  private final String title;
  private final String instruction;

  public PtWalkStepEntity(String distance, String title, String instruction) {
    super(distance, PtStepType.WALK);
    this.title = title;
    this.instruction = instruction;
  }

  public String getInstruction() {
    return instruction;
  }

  public String getTitle() {
    return title;
  }
}
