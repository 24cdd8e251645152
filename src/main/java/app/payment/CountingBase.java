/*
 * Holds an AtomicInteger counter on top of PaddedCounter.
 */
package app.payment;

import java.util.concurrent.atomic.AtomicInteger;

public class CountingBase extends PaddedCounter {
    final AtomicInteger counter = new AtomicInteger();
}
