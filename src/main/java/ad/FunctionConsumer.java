package ad;

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity;

import util.Intrinsics;

import lambda.UnaryLambda;

/**
 * Adapts a UnaryLambda to an RxJava Consumer, and both modes forward the item the same way.
 * checkNotNullParameter throws if the function is null, before it would be invoked.
 */
public final class FunctionConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final UnaryLambda function;

    public FunctionConsumer(UnaryLambda unaryLambda, int i) {
        this.mode = i;
        this.function = unaryLambda;
    }

    @Override
    public final void accept(Object obj) {
        UnaryLambda unaryLambda = this.function;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(unaryLambda, "$tmp0");
                unaryLambda.invoke(obj);
                return;
            default:
                int i = BaseComposeCommonPayActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(unaryLambda, "$tmp0");
                unaryLambda.invoke(obj);
                return;
        }
    }
}
