/*
 * Maps a source sequence lazily: the transformer runs once per next call on the element just read,
 * and hasNext only asks the source.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

/**
 * Iterator of a mapped TransformingSequence: each source element passed through the transformer.
 */
public final class TransformingIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final TransformingSequence sequence;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.sequence = transformingSequence;
        // Each iterator opens its own source iterator, so every pass over the sequence reads input
        // afresh; input must be a Sequence.
        this.iterator = ((Sequence) transformingSequence.input).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.sequence.transformer.invoke(this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
