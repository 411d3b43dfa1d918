/*
 * Network listener for FunTestFragment: a successful body is passed, together with this callback,
 * to a UiThreadTask with code 10 on the activity's UI thread, and failures are only logged.
 */
package app.handler;

import android.util.Log;

import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;

import app.network.ResponseListener;

import task.UiThreadTask;

/**
 * 回调处理
 */
public final class FunTestCallback implements ResponseListener {

    public final FunTestFragment fragment;

    public FunTestCallback(FunTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        // A detached fragment has no activity, so the reply is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UiThreadTask(10, this, responseBody));
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

}
