/*
 * Sequence that keeps the elements of a TransformingSequence for which FilterPredicate returns
 * false, since expected is fixed at false. Each iterator call builds a fresh FilterIterator, so
 * every pass reruns the source.
 */
package app.util.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteredSequence implements Sequence {
    public final Sequence source;
    public final boolean expected;
    public final Function1 predicate;

    public FilteredSequence(TransformingSequence transformingSequence) {
        FilterPredicate filterPredicate = FilterPredicate.INSTANCE;
        this.source = transformingSequence;
        this.expected = false;
        this.predicate = filterPredicate;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
