package app.core;

import ir.obredex.domain.entity.exception.BaladException;

import ec.a_2;

public class ErrorMapper {
    /**
     * A BaladException is returned as-is without being reported. Anything else is reported and
     * replaced by a new BaladException built from a null message.
     */
    public BaladException toBaladException(Throwable throwable) {
        if (throwable instanceof BaladException) {
            return (BaladException) throwable;
        }
        a_2.e(throwable);
        return new BaladException((String) null);
    }
}
