/*
 * Shared empty sequence whose iterator has no elements. drop and take with any count, negative
 * included, return the same EMPTY instance.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override // app.util.sequence.DropTakeSequence
    public final Sequence drop(int i) {
        return EMPTY;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override // app.util.sequence.DropTakeSequence
    public final Sequence take(int i) {
        return EMPTY;
    }
}
