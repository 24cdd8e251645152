/*
 * Declares fifteen volatile long fields and nothing else, for subclasses to inherit.
 */
package app.payment;

public class CacheLinePadding {

    volatile long pad1, pad2, pad3, pad4, pad5, pad6, pad7;
    volatile long pad8, pad9, pad10, pad11, pad12, pad13, pad14, pad15;

}
