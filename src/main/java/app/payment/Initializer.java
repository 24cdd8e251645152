/*
 * Contract for a component that works against a Context and signals a problem by throwing
 * PayloadException.
 */
package app.payment;

import android.content.Context;

public interface Initializer {
    String EMPTY = "";

    void initialize(Context context) throws PayloadException;
}
