/*
 * Unwraps Retrofit responses: a successful raw response emits its body, and any other status ends
 * the stream with HttpResultException. After that, the upstream onComplete is dropped, and a late
 * onError is sent to RxJavaPlugins as an AssertionError.
 */
package app.rx;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class SafeObserver implements Observer {
    public final Observer downstream;
    public boolean terminated;

    public SafeObserver(Observer observer) {
        this.downstream = observer;
    }

    public void onComplete() {
        if (!this.terminated) {
            this.downstream.onComplete();
        }
    }

    public void onError(Throwable error) {
        if (!this.terminated) {
            this.downstream.onError(error);
            return;
        }
        AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        assertionError.initCause(error);
        RxJavaPlugins.onError(assertionError);
    }

    public void onNext(Object obj) {
        Response response = (Response) obj;
        // OkHttp counts codes 200 through 299 as successful, so a 404, for example, takes the
        // error path below.
        boolean isSuccessful = response.raw().isSuccessful();
        Observer observer = this.downstream;
        if (isSuccessful) {
            observer.onNext(response.body());
            return;
        }
        // Set before onError so that the upstream onComplete following the emitted Response is
        // swallowed.
        this.terminated = true;
        HttpResultException resultException = new HttpResultException(response);
        try {
            observer.onError(resultException);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            // If onError throws, that throw is combined with the HTTP error and sent to the global
            // handler.
            RxJavaPlugins.onError(new CompositeException(resultException, error));
        }
    }

    public void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }
}
