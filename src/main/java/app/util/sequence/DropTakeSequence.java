/*
 * Sequence type whose drop and take return new, possibly merged, sequences.
 */
package app.util.sequence;

import kotlin.sequences.Sequence;

public interface DropTakeSequence extends Sequence {
    Sequence drop(int i);

    Sequence take(int i);
}
