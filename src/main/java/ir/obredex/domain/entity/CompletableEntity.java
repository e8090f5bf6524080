/*
 * Pairs a success flag with an exception for an operation that returns no value; the constructor
 * stores both as given.
 */
package ir.obredex.domain.entity;

import ir.obredex.domain.entity.exception.BaladException;

public class CompletableEntity {

    boolean isSuccessful;
    BaladException error;

    public CompletableEntity(boolean isSuccessful, BaladException error) {
        this.isSuccessful = isSuccessful;
        this.error = error;
    }

    public BaladException getError() {
        return error;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
