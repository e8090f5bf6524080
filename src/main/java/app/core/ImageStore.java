/*
 * Declares one accessor returning an RxJava Subject of Booleans, which callers can both push to
 * and subscribe on.
 */
package app.core;

import io.reactivex.subjects.Subject;

public interface ImageStore {
    Subject<Boolean> g();
}
