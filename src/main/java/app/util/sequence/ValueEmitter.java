package app.util.sequence;

import async.Resumable;

/**
 * Subclasses implement emit, which receives a value and a Resumable.
 */
public abstract class ValueEmitter {
    public abstract void emit(Object obj, Resumable resumable);
}
