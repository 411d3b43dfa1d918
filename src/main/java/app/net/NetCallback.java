/*
 * Receives the outcome of a network call: a BaseBean on success or the Throwable on failure.
 */
package app.net;

import com.selberen.library_network.bean.BaseBean;

public interface NetCallback {
    void onSuccess(BaseBean result);
    void onError(Throwable error);
}
