/*
 * Adapts a CallObservable to its subscriber. Mode 0 wraps the observer in SafeObserver, which
 * emits only the bodies of successful responses and fails on any other status. Every other mode
 * wraps it in ResponseObserver, which delivers each response or error as a ResponseHolder.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ObservableWrapper extends Observable {
    public final int mode;
    public final Observable source;

    public ObservableWrapper(CallObservable callObservable, int mode) {
        this.mode = mode;
        this.source = callObservable;
    }

    public void subscribeActual(Observer observer) {
        int currentMode = this.mode;
        Observable observable = this.source;
        switch (currentMode) {
            case 0:
                observable.subscribe(new SafeObserver(observer));
                return;
            default:
                observable.subscribe(new ResponseObserver(observer));
                return;
        }
    }
}
