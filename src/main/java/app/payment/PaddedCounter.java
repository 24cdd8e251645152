package app.payment;

/**
 * The padding in front of CountingBase's counter: seven longs, so that the counter does not share a
 * cache line with the fields of objects allocated before it.
 */
public abstract class PaddedCounter {
    long p0, p1, p2, p3, p4, p5, p6;
}
