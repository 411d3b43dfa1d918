package app.util.sequence;

/**
 * Sequences that fold a further drop or take into one sequence instead of wrapping themselves.
 */
public interface DropTakeSequence extends LazySequence {
    LazySequence drop(int i);

    LazySequence take(int i);
}
