/*
 * Gathers a list of errors into one exception: the first error becomes the cause and the others
 * are added as suppressed errors.
 */
package io.reactivex.exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several errors that happened together (for example, while disposing several resources at once).
 */
public final class CompositeException extends RuntimeException {

    private final List<Throwable> exceptions;

    public CompositeException(List<Throwable> errors) {
        // For three errors the message reads "3 exceptions occurred."; an empty list gives no
        // cause. The loop starts at index 1 because index 0 is already the cause.
        super(errors.size() + " exceptions occurred.", errors.isEmpty() ? null : errors.get(0));
        this.exceptions = Collections.unmodifiableList(new ArrayList<>(errors));
        for (int i = 1; i < errors.size(); i++) {
            addSuppressed(errors.get(i));
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
