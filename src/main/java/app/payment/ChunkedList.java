/*
 * Keeps items in blocks of blockSize slots, each array one slot longer so its final slot can point
 * to the next block, forming a chain from head to tail. add fills the tail block and chains a new
 * one when it is full. Every traversal walks from head, takes a null slot as the end of data, and
 * lets a callback stop the walk early. The anyMatch variants feed stored values to RxJava's
 * NotificationLite, replaying a buffered stream to a Subscriber or Observer.
 */
package app.payment;

import io.reactivex.Observer;
import io.reactivex.internal.util.NotificationLite;
import org.reactivestreams.Subscriber;
import io.reactivex.functions.BiPredicate;

// Stores items in fixed-size blocks; the extra last slot of each block links to the next block.
public class ChunkedList<T> {
    /**
     * First block; it stays fixed so every traversal starts here, while tail moves on as blocks
     * are chained.
     */
    final Object[] head;
    Object[] tail;
    final int blockSize;
    int writeIndex;

    public ChunkedList(int size) {
        this.blockSize = size;
        this.head = new Object[size + 1];
        this.tail = this.head;
    }

    public void add(T item) {
        // A full tail chains a fresh block; with blockSize 4, the fifth add stores a new array at
        // tail[4] and writes the item at its index 0.
        if (this.writeIndex == this.blockSize) {
            Object[] newBlock = new Object[this.blockSize + 1];
            this.tail[this.blockSize] = newBlock;
            this.writeIndex = 0;
            this.tail = newBlock;
        }
        this.tail[this.writeIndex] = item;
        this.writeIndex = this.writeIndex + 1;
    }

    public void forEach(Predicate<? super T> predicate) {
        Object[] currentBlock = this.head;
        int blockSize = this.blockSize;

        while (currentBlock != null) {
            for (int idx = 0; idx < blockSize; idx += 1) {
                Object item = currentBlock[idx];
                // A null slot ends this block's items, but the walk still follows the link, which
                // is null after the last block.
                if (item == null) {
                    break;
                }
                if (predicate.test((T) item)) {
                    return;
                }
            }
            currentBlock = (Object[]) currentBlock[blockSize];
        }
    }

    /**
     * Replaces head[0] without moving writeIndex, so on an empty list the next add writes over it.
     */
    public void setFirst(T item) {
        this.head[0] = item;
    }

    public <U> boolean anyMatch(Subscriber<? super U> subscriber) {
        Object[] currentBlock = this.head;
        int blockSize = this.blockSize;

        while (currentBlock != null) {
            for (int idx = 0; idx < blockSize; idx += 1) {
                Object item = currentBlock[idx];
                if (item == null) {
                    break;
                }
                // acceptFull hands the value to the subscriber and returns true on a completion or
                // error notification, which ends the replay.
                if (NotificationLite.acceptFull(item, subscriber)) {
                    return true;
                }
            }
            currentBlock = (Object[]) currentBlock[blockSize];
        }
        return false;
    }

    public <U> boolean anyMatchOf(Observer<? super U> observer) {
        Object[] currentBlock = this.head;
        int blockSize = this.blockSize;

        while (currentBlock != null) {
            for (int idx = 0; idx < blockSize; idx += 1) {
                Object item = currentBlock[idx];
                if (item == null) {
                    break;
                }
                if (NotificationLite.acceptFull(item, observer)) {
                    return true;
                }
            }
            currentBlock = (Object[]) currentBlock[blockSize];
        }
        return false;
    }

    public <S> void forEachUntil(S state, BiPredicate<? super S, ? super T> func) throws Exception {
        Object[] currentBlock = this.head;
        int blockSize = this.blockSize;

        while (currentBlock != null) {
            for (int idx = 0; idx < blockSize; idx += 1) {
                Object item = currentBlock[idx];
                // Unlike forEach, a null slot ends the whole walk here rather than just the
                // current block.
                if (item == null) {
                    return;
                }
                if (func.test(state, (T) item)) {
                    return;
                }
            }
            currentBlock = (Object[]) currentBlock[blockSize];
        }
    }

    /**
     * Narrows the RxJava predicate so test declares no checked exception, letting forEach call it
     * without a throws clause.
     */
    public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
        @Override
        boolean test(T t);
    }
}
