/*
 * Sequence with two modes, fixed by the constructor used. Kind 1 maps another sequence's elements
 * through transformer. Kind 0 produces values from an initial value function and a next-value
 * function. input holds either the source sequence or the initial value function, and iterator
 * picks the matching iterator class.
 */
package app.util.sequence;

import kotlin.sequences.Sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingSequence implements Sequence {
    // 0: generated from an initial value, 1: maps the elements of another sequence
    public final int kind;
    public final Object input;
    public final Function1 transformer;

    public TransformingSequence(Sequence lazySequence, Function1 unaryLambda) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(lazySequence, "sequence");
        Intrinsics.checkNotNullParameter(unaryLambda, "transformer");
        this.input = lazySequence;
        this.transformer = unaryLambda;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Each call creates a new GeneratorIterator, so every pass starts again from the
                // initial value function.
                return new GeneratorIterator(this);
            default:
                return new TransformingIterator(this);
        }
    }

    public TransformingSequence(Function0 actionCallback, Function1 unaryLambda) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(actionCallback, "getInitialValue");
        Intrinsics.checkNotNullParameter(unaryLambda, "getNextValue");
        this.input = actionCallback;
        this.transformer = unaryLambda;
    }
}
