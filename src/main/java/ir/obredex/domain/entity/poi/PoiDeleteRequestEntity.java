/*
 * Holds a cause and a description. The constructor takes cause first, and the class has no
 * getters.
 */
package ir.obredex.domain.entity.poi;

public class PoiDeleteRequestEntity {

  String description;
  String cause;

  public PoiDeleteRequestEntity(String cause, String description) {
    this.description = description;
    this.cause = cause;
  }
}
