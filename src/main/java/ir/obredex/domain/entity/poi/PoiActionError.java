/*
 * Pairs a BaladException with the id string of the item it concerns. Both are set once in the
 * constructor and only read back.
 */
package ir.obredex.domain.entity.poi;

import ir.obredex.domain.entity.exception.BaladException;

public class PoiActionError {

  private BaladException exception;

  private String poiId;

  public PoiActionError(BaladException exception, String poiId) {
    this.exception = exception;
    this.poiId = poiId;
  }

  public BaladException getException() {
    return exception;
  }

  public String getPoiId() {
    return poiId;
  }
}
