/*
 * A public-transport station, known only by its name.
 */
package ir.obredex.domain.entity.pt;

public class PtStationEntity {

  private final String name;

  public PtStationEntity(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
