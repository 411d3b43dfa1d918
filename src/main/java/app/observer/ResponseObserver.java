package app.observer;

import com.selberen.library_base.mvvm.base.BaseViewModel;
import com.selberen.library_network.bean.BaseBean;

import app.exception.ServerException;
import app.exception.TokenInvalidException;
import app.net.NetCallback;
import app.net.ResultCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The callback must match mode (NetCallback for 0, ResultCallback otherwise), or the casts fail.
 */
public final class ResponseObserver implements Observer {
    // 0: the result is a BaseBean reported to a NetCallback; otherwise it is reported to a ResultCallback
    public final int mode;
    public final BaseViewModel viewModel;
    public final boolean showDialog;
    public final boolean forceRefresh;
    public final Object callback;
    public final boolean showErrorToast;  //是否显示异常弹窗

    public ResponseObserver(BaseViewModel viewModel, boolean showDialog, boolean forceRefresh, Object callback, boolean showErrorToast, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.showDialog = showDialog;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
        this.showErrorToast = showErrorToast;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the stream itself.
     */
    @Override
    public final void onSubscribe(Disposable d) {
        viewModel.onHandleSubscribe(showDialog, forceRefresh);
    }

    @Override
    public final void onNext(Object t) {
        if (mode == 0) {
            BaseBean bean = (BaseBean) t;
            int code = bean.getCode();
            // Both 0 and 200 count as success.
            if (code == 0 || code == 200) {
                ((NetCallback) callback).onSuccess(bean);
                viewModel.onHandleSuccess(bean, showDialog);
            }
            // token失效
            else if (code == 10000) {
                bean.getMsg();
                // Code 10000 becomes a TokenInvalidException; the server message is not used.
                TokenInvalidException serverException = new TokenInvalidException();
                ((NetCallback) callback).onError(serverException);
                viewModel.onHandleError(serverException, showDialog, showErrorToast);
            }
            // code错误
            else {
                bean.getCode();
                String msg = bean.getMsg();
                // A missing message becomes an empty string.
                ServerException ex = new ServerException(msg == null ? "" : msg);
                ((NetCallback) callback).onError(ex);
                viewModel.onHandleError(ex, showDialog, showErrorToast);
            }
        } else {
            ((ResultCallback) callback).onSuccess(t);
            viewModel.onHandleSuccess(t, showDialog);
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
        // The view model hears of every error, after the callback, whatever the mode.
        viewModel.onHandleError(e, showDialog, showErrorToast);
    }

    @Override
    public final void onComplete() {}
}
