package app.rx;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Bridges an asynchronous call to an Observer. Disposing it cancels the call.
 */
public final class CancellableObserverCall implements Disposable, HttpCallback {
    public final HttpCall call;
    public boolean completed = false;
    public volatile boolean disposed;
    public final Observer observer;

    public CancellableObserverCall(HttpCall call, Observer observer) {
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
    public void onResponse(HttpCall httpCall, HttpResponse response) {
        // No events are sent after dispose.
        if (this.disposed) {
            return;
        }
        Observer observer = this.observer;
        try {
            observer.onNext(response);
            // Completion is skipped if onNext disposed the stream.
            if (!this.disposed) {
                this.completed = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // completed being true means onComplete threw. Sending onError would be a second
            // terminal event, so the error goes to RxJavaPlugins instead.
            if (!this.completed) {
                // Errors raised after dispose are dropped.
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
    public void onFailure(HttpCall httpCall, Throwable error) {
        // Failures of a cancelled call are dropped, because downstream already disposed.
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
