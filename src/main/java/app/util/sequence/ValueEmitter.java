package app.util.sequence;

import kotlin.coroutines.Continuation;

/**
 * Subclasses implement emit, which receives a value and a Continuation.
 */
public abstract class ValueEmitter {
    public abstract void emit(Object obj, Continuation resumable);
}
