/*
 * Turns a Retrofit Call into a one-shot Observable that emits the raw Response and then completes.
 * Each subscription clones the call and hands the observer a Disposable before any network work
 * starts. The Disposable's flag is checked at each step, so disposing stops any later signals.
 * Failures, including throws from onNext, become onError, while a throw from onComplete or from
 * onError itself goes to RxJavaPlugins.
 */
package app.rx;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 将请求调用包装为Observable：mode 为 0 时异步入队，否则同步执行
 */
public final class CallObservable extends Observable {

    public final int mode;
    public final Call call;

    public CallObservable(Call httpCall, int mode) {
        this.mode = mode;
        this.call = httpCall;
    }

    public void subscribeActual(Observer observer) {
        switch (mode) {
            case 0:
                // A Retrofit Call can run only once, so every subscriber gets its own clone and
                // the stored call serves only as a template.
                Call asyncCall = call.clone();
                CancellableObserverCall cancellableObserverCall = new CancellableObserverCall(asyncCall, observer);
                observer.onSubscribe(cancellableObserverCall);
                // Skips the request entirely when the observer disposed inside onSubscribe.
                if (!cancellableObserverCall.disposed) {
                    asyncCall.enqueue(cancellableObserverCall);
                }
                return;
            default:
                Call syncCall = call.clone();
                CallDisposable callDisposable = new CallDisposable(syncCall);
                observer.onSubscribe(callDisposable);
                // Same early exit on the synchronous path, so no request is made.
                if (callDisposable.canceled) {
                    return;
                }
                // Set just before onComplete so the catch can tell a throw from onComplete, which
                // must not produce a second terminal event, from an earlier failure.
                boolean done = false;
                try {
                    // Blocks the subscribing thread until the response arrives or the call fails.
                    Response response = syncCall.execute();
                    if (!callDisposable.canceled) {
                        observer.onNext(response);
                    }
                    if (!callDisposable.canceled) {
                        done = true;
                        observer.onComplete();
                        return;
                    }
                } catch (Throwable error) {
                    // Fatal errors such as VirtualMachineError are rethrown rather than delivered.
                    Exceptions.throwIfFatal(error);
                    if (done) {
                        RxJavaPlugins.onError(error);
                        return;
                    } else {
                        // After dispose the error is dropped, because the observer no longer
                        // accepts signals.
                        if (callDisposable.canceled) {
                            return;
                        }
                        try {
                            observer.onError(error);
                            return;
                        } catch (Throwable callbackError) {
                            Exceptions.throwIfFatal(callbackError);
                            RxJavaPlugins.onError(new CompositeException(error, callbackError));
                            return;
                        }
                    }
                }
                return;
        }
    }
}
