/*
 * Subclass of BaladException for network failures, built with a message and optionally the
 * underlying cause.
 */
package ir.obredex.domain.entity.exception;

public class NetworkException extends BaladException {

  public NetworkException(String message, Throwable cause) {
    super(message, cause);
  }

  public NetworkException(String message) {
    super(message);
  }
}
