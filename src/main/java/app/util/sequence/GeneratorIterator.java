/*
 * Produces values lazily: calcNext makes the first value from input and each later one by applying
 * transformer to the previous, and nextState tracks whether the current value is still unread.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterator of a generated TransformingSequence: the initial value, then each next value from the one before,
 * until a value is null.
 */
public final class GeneratorIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    // -2: not started, 0: ended, 1: nextItem is ready, -1: nextItem was returned
    public int nextState = -2;
    public final TransformingSequence sequence;

    public GeneratorIterator(TransformingSequence transformingSequence) {
        this.sequence = transformingSequence;
    }

    public void calcNext() {
        // E.g. a seed of 1 and a transformer giving x + 1 below 3, else null, yields 1, 2, 3 and
        // then ends.
        this.nextItem = this.nextState == -2 ? ((Function0) this.sequence.input).invoke() : this.sequence.transformer.invoke(this.nextItem);
        this.nextState = this.nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (this.nextState < 0) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public Object next() {
        if (this.nextState < 0) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = this.nextItem;
        // Marking the value read makes the next hasNext or next compute the following one;
        // repeated hasNext calls compute nothing.
        this.nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
