/*
 * Holds an exception and a message, both set once in the constructor and only read back through
 * the getters.
 */
package app.search.modules;

import ir.obredex.domain.entity.exception.BaladException;

public class ErrorResult {

  private BaladException exception;
  private String message;

  public ErrorResult(BaladException exception, String message) {
    this.exception = exception;
    this.message = message;
  }

  public BaladException getException() {
    return exception;
  }

  public String getMessage() {
    return message;
  }
}
