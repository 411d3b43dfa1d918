/*
 * Lazy iterator over a FilteredSequence that yields only the source elements whose predicate
 * result equals the sequence's expected flag. hasNext and next both call computeNext when the
 * state is -1. The element found is cached in nextItem until next hands it out.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilterIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    // -1: not computed yet, 0: no more elements, 1: nextItem is ready
    public int nextState = -1;
    public final Iterator iterator;
    public final FilteredSequence sequence;

    public FilterIterator(FilteredSequence filteredSequence) {
        this.sequence = filteredSequence;
        this.iterator = filteredSequence.source.iterator();
    }

    /**
     * Pulls source elements until one passes. With expected false and a predicate giving true,
     * false, true for a, b, c, the first call caches b and sets state 1. The next call finds
     * nothing more and sets state 0.
     */
    public final void computeNext() {
        while (true) {
            Iterator it = this.iterator;
            if (it.hasNext()) {
                Object next = it.next();
                FilteredSequence filteredSequence = this.sequence;
                if (((Boolean) filteredSequence.predicate.invoke(next)).booleanValue() == filteredSequence.expected) {
                    this.nextItem = next;
                    this.nextState = 1;
                    return;
                }
            } else {
                this.nextState = 0;
                return;
            }
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.nextState == -1) {
            computeNext();
        }
        return this.nextState == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object obj;
        if (this.nextState == -1) {
            computeNext();
        }
        // State 0 means the source is exhausted, so next throws.
        if (this.nextState != 0) {
            obj = this.nextItem;
            // Clearing the cache and going back to -1 makes the following call fetch a new
            // element. Nulling nextItem means the iterator no longer holds the returned object.
            this.nextItem = null;
            this.nextState = -1;
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
