package app.util.sequence;

import java.util.Iterator;

import functions.UnaryLambda;

public final class FilteredSequence implements LazySequence {
    public final LazySequence source;
    public final boolean expected;
    public final UnaryLambda predicate;

    /**
     * Always built with FilterPredicate.INSTANCE and expected false, so it keeps the elements that
     * predicate rejects.
     */
    public FilteredSequence(TransformingSequence transformingSequence) {
        FilterPredicate filterPredicate = FilterPredicate.INSTANCE;
        this.source = transformingSequence;
        this.expected = false;
        this.predicate = filterPredicate;
    }

    @Override // sequence.LazySequence
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
