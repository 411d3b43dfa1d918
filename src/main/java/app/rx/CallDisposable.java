/*
 * Marks a synchronous Retrofit call as disposed through a volatile flag that CallObservable checks
 * between execute, onNext and onComplete.
 */
package app.rx;

import retrofit2.Call;

import io.reactivex.disposables.Disposable;

/**
 * 释放时取消请求
 */
public final class CallDisposable implements Disposable {

    public final Call call;
    public volatile boolean canceled;

    public CallDisposable(Call call) {
        this.call = call;
    }

    public void dispose() {
        this.canceled = true;
        this.call.cancel();
    }

    public boolean isDisposed() {
        return this.canceled;
    }
}
