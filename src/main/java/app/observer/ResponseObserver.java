/*
 * Sends the outcome of an RxJava stream both to a caller callback and to a BaseViewModel, telling
 * both of each success and error. In mode 0, the code in a BaseBean decides between success, a
 * token-invalid error and a server error. Any other mode passes each item straight through as a
 * success. Subscribing notifies only the view model, and completion does nothing.
 */
package app.observer;

import com.selberen.library_base.mvvm.base.BaseViewModel;
import com.selberen.library_network.bean.BaseBean;

import app.exception.ServerException;
import app.exception.TokenInvalidException;
import app.net.NetCallback;
import app.net.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ResponseObserver implements Observer {
    // 0: the result is a BaseBean reported to a NetCallback; otherwise it is reported to a ResultCallback
    public final int mode;
    public final BaseViewModel viewModel;
    public final boolean updateState;
    public final boolean showToast;  //是否显示异常弹窗
    public final Object callback;
    public final boolean showDialog;

    /**
     * When mode is 0, callback must be a NetCallback; otherwise it must be a ResultCallback, or
     * the casts in onNext and onError throw ClassCastException.
     */
    public ResponseObserver(BaseViewModel viewModel, boolean updateState, boolean showToast, Object callback, boolean showDialog, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.updateState = updateState;
        this.showToast = showToast;
        this.callback = callback;
        this.showDialog = showDialog;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        viewModel.onHandleSubscribe(updateState, showDialog);
    }

    @Override
    public final void onNext(Object t) {
        if (mode == 0) {
            BaseBean bean = (BaseBean) t;
            int code = bean.getCode();
            // Both 0 and 200 count as success; for example, code 200 reaches onSuccess, while
            // 10000 or any other value such as 500 becomes an error.
            if (code == 0 || code == 200) {
                ((NetCallback) callback).onSuccess(bean);
                viewModel.onHandleSuccess(bean, updateState);
            }
            // token失效
            else if (code == 10000) {
                bean.getMsg();
                TokenInvalidException serverException = new TokenInvalidException();
                ((NetCallback) callback).onError(serverException);
                viewModel.onHandleError(serverException, updateState, showToast);
            }
            // code错误
            else {
                bean.getCode();
                String msg = bean.getMsg();
                // A null message becomes an empty string, so the ServerException always carries
                // text.
                ServerException ex = new ServerException(msg == null ? "" : msg);
                ((NetCallback) callback).onError(ex);
                viewModel.onHandleError(ex, updateState, showToast);
            }
        } else {
            ((ResultCallback) callback).onSuccess(t);
            viewModel.onHandleSuccess(t, updateState);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (mode == 0) {
            e.printStackTrace();
            ((NetCallback) callback).onError(e);
        } else {
            ((ResultCallback) callback).onError(e);
        }
        // The callback is notified before the view model, in both modes.
        viewModel.onHandleError(e, updateState, showToast);
    }

    @Override
    public final void onComplete() {}
}
