/*
 * Iterator behind a drop or take view of a CountSequence. It works on an iterator of the
 * underlying sequence and a countdown, left, taken from the sequence's count. In drop mode the
 * first left elements are skipped lazily on the first hasNext or next call. In take mode each next
 * uses up one of left, and iteration ends at zero even if the source has more. Removal is
 * unsupported in both modes.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropTakeIterator implements Iterator, KMappedMarker {
    // 0: skips the first count elements, 1: yields at most count elements
    public final int kind;
    public final Iterator iterator;
    /**
     * In drop mode this counts the elements still to skip; in take mode, the elements still
     * allowed.
     */
    public int left;

    /**
     * Take-mode constructor. The source iterator is created here, so each new iterator starts the
     * underlying sequence afresh.
     */
    public DropTakeIterator(CountSequence countSequence, int i) {
        this.kind = 1;
        this.left = countSequence.count;
        this.iterator = countSequence.sequence.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.kind;
        Iterator it = this.iterator;
        switch (i) {
            case 0:
                // Skipping happens here as well as in next, so whichever is called first does it,
                // and afterwards left is 0. Example: count 2 over a, b, c skips a and b, then
                // reports c.
                while (this.left > 0 && it.hasNext()) {
                    it.next();
                    this.left--;
                }
                return it.hasNext();
            default:
                // Take 2 over a, b, c answers true, true, then false once left is 0, even though c
                // remains.
                return this.left > 0 && it.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.kind;
        Iterator it = this.iterator;
        switch (i) {
            case 0:
                while (this.left > 0 && it.hasNext()) {
                    it.next();
                    this.left--;
                }
                // After skipping, the source's own next decides what happens when nothing is left.
                return it.next();
            default:
                {
                    int remaining = this.left;
                    // Only the countdown is checked here; if the source runs out first, its own
                    // next handles that case.
                    if (remaining == 0) {
                        throw new NoSuchElementException();
                    }
                    remaining--;
                    this.left = remaining;
                    return it.next();
                }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public DropTakeIterator(CountSequence countSequence) {
        this.kind = 0;
        this.iterator = countSequence.sequence.iterator();
        this.left = countSequence.count;
    }
}
