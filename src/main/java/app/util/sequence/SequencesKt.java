/*
 * Helpers over these sequences: first match of a filter, string joining, a map that always
 * filters, and copying into a list. Each helper walks its sequence once through a new iterator.
 */
package app.util.sequence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SequencesKt {
    /**
     * Returns null both when nothing passes the filter and when the first passing element is
     * itself null.
     */
    public static Object firstOrNull(FilteredSequence filteredSequence) {
        FilterIterator filterIterator = new FilterIterator(filteredSequence);
        if (!filterIterator.hasNext()) {
            return null;
        }
        return filterIterator.next();
    }

    /**
     * Joins the elements with str between them and no prefix or suffix. For example, a, b, c with
     * ", " gives "a, b, c", and an empty sequence gives an empty string.
     */
    public static String joinToString$default(Sequence lazySequence, String str) throws IOException {
        Intrinsics.checkNotNullParameter(lazySequence, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i = 0;
        for (Iterator it = lazySequence.iterator(); it.hasNext();) {
            Object obj = it.next();
            // The counter puts the separator before every element but the first.
            i++;
            if (i > 1) {
                sb.append((CharSequence) str);
            }
            StringsKt.appendElement(sb, obj, null);
        }
        sb.append((CharSequence) "");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * The transformed elements then pass through FilterPredicate, so any element for which it
     * returns true is dropped. The result need not hold one element per input.
     */
    public static FilteredSequence map(Sequence lazySequence, Function1 unaryLambda) {
        Intrinsics.checkNotNullParameter(unaryLambda, "transform");
        return new FilteredSequence(new TransformingSequence(lazySequence, unaryLambda));
    }

    /**
     * An empty sequence gives EmptyList.INSTANCE and a single element gives a listOf list. Only
     * two or more elements build a new ArrayList.
     */
    public static List toList(Sequence lazySequence) {
        Intrinsics.checkNotNullParameter(lazySequence, "<this>");
        Iterator it = lazySequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
