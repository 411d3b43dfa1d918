package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SubSequence;

import text.LogFormatter;

/**
 * Kind 0 drops the first count elements of sequence, and kind 1 takes them. A negative count is
 * rejected in the constructor.
 */
public final class CountSequence implements Sequence, DropTakeSequence {
    // 0: drops the first count elements, 1: takes the first count elements
    public final int kind;
    public final Sequence sequence;
    public final int count;

    public CountSequence(Sequence lazySequence, int i, int i2) {
        this.kind = i2;
        if (i2 != 1) {
            Intrinsics.checkNotNullParameter(lazySequence, "sequence");
            this.sequence = lazySequence;
            this.count = i;
            if (i < 0) {
                throw new IllegalArgumentException(LogFormatter.concat("count must be non-negative, but was ", i, '.').toString());
            }
            return;
        }
        Intrinsics.checkNotNullParameter(lazySequence, "sequence");
        this.sequence = lazySequence;
        this.count = i;
        if (i < 0) {
            throw new IllegalArgumentException(LogFormatter.concat("count must be non-negative, but was ", i, '.').toString());
        }
    }

    @Override // app.util.sequence.DropTakeSequence
    public final Sequence drop(int i) {
        switch (this.kind) {
            case 0:
                // Consecutive drops merge, so drop(2).drop(3) becomes one drop of 5. A negative
                // sum means int overflow, so the drops are nested instead.
                int i2 = this.count + i;
                return i2 < 0 ? new CountSequence(this, i, 0) : new CountSequence(this.sequence, i2, 0);
            default:
                // Dropping from a take of 5: drop(2) gives a SubSequence from 2 to 5, and
                // drop(5) or more gives the empty sequence.
                return i >= this.count ? EmptySequence.EMPTY : new SubSequence(this.sequence, i, this.count);
        }
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new DropTakeIterator(this);
            default:
                return new DropTakeIterator(this, 0);
        }
    }

    @Override // app.util.sequence.DropTakeSequence
    public final Sequence take(int i) {
        switch (this.kind) {
            case 0:
                int i2 = this.count + i;
                // A take after a drop becomes a range, so drop(3).take(4) gives a SubSequence
                // from 3 to 7. On overflow, the take is nested instead.
                return i2 < 0 ? new CountSequence(this, i, 1) : new SubSequence(this.sequence, this.count, i2);
            default:
                // A take of at least the current count changes nothing, so this instance is
                // returned.
                return i >= this.count ? this : new CountSequence(this.sequence, i, 1);
        }
    }
}
