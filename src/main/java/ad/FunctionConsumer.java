package ad;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to an RxJava Consumer, and both modes forward the item the same way.
 * checkNotNullParameter throws if the function is null, before it would be invoked.
 */
public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final Function1 function;

    public FunctionConsumer(Function1 unaryLambda, int i) {
        this.mode = i;
        this.function = unaryLambda;
    }

    @Override
    public final void accept(Object obj) {
        Function1 unaryLambda = this.function;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(unaryLambda, "$tmp0");
                unaryLambda.invoke(obj);
                return;
            default:
                Intrinsics.checkNotNullParameter(unaryLambda, "$tmp0");
                unaryLambda.invoke(obj);
                return;
        }
    }
}
