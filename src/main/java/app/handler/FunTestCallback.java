package app.handler;

import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;

import app.network.ResponseListener;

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
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new androidx.core.content.res.a(10, this, responseBody));
        }
    }

    @Override
    public void onFailure(Exception e) {
        androidx.fragment.app.a.v(e, new StringBuilder("Error123: "), "ContentValues", e);
    }

}
