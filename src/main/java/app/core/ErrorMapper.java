/*
 * Turns any Throwable into a BaladException for callers that handle only that type.
 */
package app.core;

import ir.obredex.domain.entity.exception.BaladException;

import timber.log.Timber;

public class ErrorMapper {
    /**
     * A BaladException is returned as the same object and is not logged. Anything else, such as an
     * IOException, is logged through Timber and replaced by a new BaladException whose message is
     * null.
     */
    public BaladException toBaladException(Throwable throwable) {
        if (throwable instanceof BaladException) {
            return (BaladException) throwable;
        }
        Timber.e(throwable);
        // The cast picks the constructor that takes a String.
        return new BaladException((String) null);
    }

    /**
     * The same conversion, under the name that the presenters call it by.
     */
    public BaladException toDomainException(Throwable throwable) {
        return toBaladException(throwable);
    }

    /**
     * A further alias that gives the same result as toBaladException.
     */
    public BaladException mapError(Throwable throwable) {
        return toBaladException(throwable);
    }
}
