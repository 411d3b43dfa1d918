/*
 * Shows a vertical list and sends one GET request for its data each time the view is created; the
 * response goes to FunTestCallback along with this fragment. When type is nonzero, onResume also
 * posts a UI task to the view.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.xlylyytest.R;

import app.handler.FunTestCallback;

import java.util.HashMap;

import app.network.HttpRequest;

import task.UiThreadTask;

public class FunTestFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public int type = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fun_test_fragment_view, container, false);
        recyclerView = view.findViewById(R.id.fun_test_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HashMap<String, String> params = new HashMap<>();
        HttpRequest.get2(getContext(), "/api/token/getMbttMoney/",
                new FunTestCallback(FunTestFragment.this),
                params);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // type starts at 0 and this class never changes it, so the posted task runs only after
        // other code sets it. The context check skips the work once the fragment has been
        // detached.
        if (type != 0) {
            if (getContext() == null) return;

            View fragmentView = getView();
            if (fragmentView != null) {
                fragmentView.post(new UiThreadTask(9, this, fragmentView));
            }
        }
    }
}
