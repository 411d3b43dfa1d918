/*
 * Holds no state, so the single INSTANCE serves every caller; the result is a boxed Boolean.
 */
package app.util.sequence;

import kotlin.jvm.functions.Function1;

/**
 * True for a null element; FilteredSequence keeps the elements it rejects (filterNotNull).
 */
public final class FilterPredicate implements Function1 {
    public static final FilterPredicate INSTANCE = new FilterPredicate();

    @Override
    public Object invoke(Object obj) {
        return obj == null;
    }
}
