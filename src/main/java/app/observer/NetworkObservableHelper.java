/*
 * Wraps a synchronous block in an RxJava Observable that runs it once per subscription, emits its
 * one result and then completes. The network variant also catches any throwable from the block and
 * reports it as an error event.
 */
package app.observer;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

public abstract class NetworkObservableHelper {

    public final <T> Observable<T> createObservable(Function0<T> block) {
        return Observable.create(emitter -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(block.invoke());
                emitter.onComplete();
            }
        });
    }

    /**
     * The error is passed on only while the subscriber is still attached; once the subscription is
     * disposed, a failure is dropped here.
     */
    public final <T> Observable<T> createNetworkObservable(Function0<T> block) {
        return Observable.create(emitter -> {
            try {
                if (!emitter.isDisposed()) {
                    emitter.onNext(block.invoke());
                    emitter.onComplete();
                }
            } catch (Throwable e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
