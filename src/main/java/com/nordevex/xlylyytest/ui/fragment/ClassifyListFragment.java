package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.xlylyytest.R;

import handler.EverydayTestCallback;
import handler.MbttMoneyCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.HttpRequest;

import task.UiThreadTask;

/**
 * Shows a vertical list whose data source depends on a type number passed in through the fragment
 * arguments. newInstance stores the type, onCreate reads it back, and onCreateView picks a request
 * from it. For type 5 only, onResume posts a UI task once scrollFlag is nonzero.
 */
public class ClassifyListFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public int type;
    public int scrollFlag = 0;
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList();

    /**
     * The parameter hides the type field and only reaches the callback; the request itself is the
     * same on every call, with empty params.
     */
    public final void loadData(int type) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.get2(getContext(), "/api/getEverydayTest",
                new EverydayTestCallback(ClassifyListFragment.this, type),
                params);
    }

    public static ClassifyListFragment newInstance(int type) {
        ClassifyListFragment fragment = new ClassifyListFragment();
        Bundle args = new Bundle();
        // The key "param" must match the one onCreate reads, or type stays 0.
        args.putInt("param", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0, so none of the branches in onCreateView match and no
        // request is sent.
        if (getArguments() != null) {
            type = getArguments().getInt("param");
            Log.d("ClassifyListFragment", "Received param: " + type);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_test_fragment_view, container, false);
        recyclerView = view.findViewById(R.id.full_rcv_services);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Types 4 and 5 both call loadData(2); type 5 also turns off nested scrolling on the list.
        if (type == 2) {
            HashMap<String, String> params2 = new HashMap<>();
            HttpRequest.get2(getContext(), "/api/token/getMbttMoney/",
                    new MbttMoneyCallback(ClassifyListFragment.this),
                    params2);
        } else if (type == 3) {
            loadData(1);
        } else if (type == 4) {
            loadData(2);
        } else if (type == 5) {
            recyclerView.setNestedScrollingEnabled(false);
            loadData(2);
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // scrollFlag starts at 0 and nothing in this class changes it, so this branch runs only
        // after other code sets it. A null context means the fragment is no longer attached.
        if (type == 5 && scrollFlag != 0) {
            if (getContext() == null) return;

            View fragmentView = getView();
            if (fragmentView != null) {
                // post queues the task on the view's message queue, so it runs after the UI work
                // already pending there.
                fragmentView.post(new UiThreadTask(7, this, fragmentView));
            }
        }
    }
}
