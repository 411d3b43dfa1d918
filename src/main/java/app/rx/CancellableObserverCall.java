/*
 * Bridges one enqueued Retrofit Call to an Observer, acting both as the Disposable given to
 * onSubscribe and as the Callback passed to enqueue. Dispose sets a volatile flag and cancels the
 * call. onResponse checks that flag before and after onNext, and onFailure stays silent for a
 * cancelled call.
 */
package app.rx;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CancellableObserverCall implements Disposable, Callback {
    public final Call call;
    /**
     * Set just before onComplete; a throw after this point goes to RxJavaPlugins because the
     * stream has already terminated.
     */
    public boolean completed = false;
    public volatile boolean disposed;
    public final Observer observer;

    public CancellableObserverCall(Call call, Observer observer) {
        this.call = call;
        this.observer = observer;
    }

    public void dispose() {
        this.disposed = true;
        this.call.cancel();
    }

    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void onResponse(Call httpCall, Response response) {
        // A response that arrives after dispose is dropped without any signal.
        if (this.disposed) {
            return;
        }
        Observer observer = this.observer;
        try {
            observer.onNext(response);
            if (!this.disposed) {
                this.completed = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            if (!this.completed) {
                if (this.disposed) {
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
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onFailure(Call httpCall, Throwable error) {
        // The cancel issued by dispose arrives here as a failure, and checking isCanceled keeps it
        // from reaching a downstream that has already disposed.
        if (httpCall.isCanceled()) {
            return;
        }
        try {
            this.observer.onError(error);
        } catch (Throwable callbackError) {
            Exceptions.throwIfFatal(callbackError);
            RxJavaPlugins.onError(new CompositeException(error, callbackError));
        }
    }
}
