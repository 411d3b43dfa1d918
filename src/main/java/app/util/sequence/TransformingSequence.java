package app.util.sequence;

import java.util.Iterator;

import functions.ActionCallback;
import functions.UnaryLambda;
import util.Checks;

/**
 * input holds either the source sequence or the initial-value function, depending on kind.
 */
public final class TransformingSequence implements LazySequence {
    // 0: generated from an initial value, 1: maps the elements of another sequence
    public final int kind;
    public final Object input;
    public final UnaryLambda transformer;

    public TransformingSequence(LazySequence lazySequence, UnaryLambda unaryLambda) {
        this.kind = 1;
        Checks.checkParameterNotNull(lazySequence, "sequence");
        Checks.checkParameterNotNull(unaryLambda, "transformer");
        this.input = lazySequence;
        this.transformer = unaryLambda;
    }

    @Override // sequence.LazySequence
    public final Iterator iterator() {
        // kind selects the iterator: GeneratorIterator for a generated sequence,
        // TransformingIterator for a mapped one.
        switch (this.kind) {
            case 0:
                return new GeneratorIterator(this);
            default:
                return new TransformingIterator(this);
        }
    }

    /**
     * Generated form. getInitialValue supplies the start, and getNextValue derives each following
     * value.
     */
    public TransformingSequence(ActionCallback actionCallback, UnaryLambda unaryLambda) {
        this.kind = 0;
        Checks.checkParameterNotNull(actionCallback, "getInitialValue");
        Checks.checkParameterNotNull(unaryLambda, "getNextValue");
        this.input = actionCallback;
        this.transformer = unaryLambda;
    }
}
