/*
 * Subclass of BaladException that carries only a message and no cause.
 */
package ir.obredex.domain.entity.exception;

public class NearOriginDestinationException extends BaladException {

  public NearOriginDestinationException(String message) {
    super(message);
  }
}
