/*
 * Turns every upstream signal into a ResponseHolder item: a Response goes into first, and an error
 * goes into second and is followed by onComplete. The downstream therefore sees failures as items
 * rather than as onError.
 */
package app.rx;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ResponseObserver implements Observer {
    public final Observer downstream;

    public ResponseObserver(Observer observer) {
        this.downstream = observer;
    }

    public void onComplete() {
        this.downstream.onComplete();
    }

    public void onError(Throwable error) {
        Observer observer = this.downstream;
        try {
            if (error == null) {
                throw new NullPointerException("error == null");
            }
            // Any throw here, including the null check above, goes to the downstream onError
            // instead; if that also throws, both errors reach RxJavaPlugins together.
            observer.onNext(new ResponseHolder(error, null, 0));
        } catch (Throwable nextError) {
            try {
                observer.onError(nextError);
            } catch (Throwable callbackError) {
                Exceptions.throwIfFatal(callbackError);
                RxJavaPlugins.onError(new CompositeException(nextError, callbackError));
            }
            return;
        }
        observer.onComplete();
    }

    public void onNext(Object obj) {
        Response response = (Response) obj;
        if (response == null) {
            // The throw returns to the emitting source, and CallObservable and
            // CancellableObserverCall pass it to onError, which wraps it in a holder.
            throw new NullPointerException("response == null");
        }
        this.downstream.onNext(new ResponseHolder(0, response, null));
    }

    public void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }
}
