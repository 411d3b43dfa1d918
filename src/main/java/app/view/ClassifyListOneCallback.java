/*
 * Receives a response for a ClassifyListFalseOneFragment and passes the raw string, with this
 * callback, to a UiThreadTask coded 15 that runs on the host activity's UI thread; a failure is
 * only logged.
 */
package app.view;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.ClassifyListFalseOneFragment;

import app.network.ResponseListener;

import task.UiThreadTask;

public final class ClassifyListOneCallback implements ResponseListener {
    public final ClassifyListFalseOneFragment fragment;

    public ClassifyListOneCallback(ClassifyListFalseOneFragment classifyListFalseOneFragment) {
        this.fragment = classifyListFalseOneFragment;
    }

    @Override // app.network.ResponseListener
    public final void onFailure(Exception exc) {
        Log.e("ContentValues", "Error123: " + exc.getMessage(), exc);
    }

    @Override // app.network.ResponseListener
    public final void onSuccess(String str) {
        Fragment fragment = this.fragment;
        // A detached fragment has no activity, so in that case the response is dropped instead of
        // delivered.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UiThreadTask(15, this, str));
        }
    }
}
