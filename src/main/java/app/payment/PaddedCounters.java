/*
 * Declares fifteen volatile long fields on top of those of CacheLinePadding. No code here reads or
 * writes them, so their effect is to add to each instance's size.
 */
package app.payment;

public class PaddedCounters extends CacheLinePadding
{
    volatile long padding5;
    volatile long padding6;
    volatile long padding7;
    volatile long padding8;
    volatile long padding9;
    volatile long padding1;
    volatile long padding2;
    volatile long padding3;
    volatile long padding4;
    volatile long padding10;
    volatile long padding11;
    volatile long padding12;
    volatile long padding13;
    volatile long padding14;
    volatile long padding15;
}
