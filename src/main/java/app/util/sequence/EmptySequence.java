package app.util.sequence;

import java.util.Iterator;

import collections.NoElementsIterator;

/**
 * Shared empty sequence. A drop or take of any count returns the same instance, and iteration
 * yields nothing.
 */
public final class EmptySequence implements LazySequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // app.util.sequence.DropTakeSequence
    public final LazySequence drop(int i) {
        return EMPTY;
    }

    @Override // sequence.LazySequence
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }

    @Override // app.util.sequence.DropTakeSequence
    public final LazySequence take(int i) {
        return EMPTY;
    }
}
