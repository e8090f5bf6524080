/*
 * Subclass of BaladException for an empty result that carries only a message.
 */
package ir.obredex.domain.entity.exception;

public class EmptyResultException extends BaladException {

  public EmptyResultException(String message) {
    super(message);
  }
}
