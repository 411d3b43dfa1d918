package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordevex.xlylyytest.R;

import handler.ClassifyListAllCallback;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.HttpRequest;

/**
 * Shows a vertical list page and asks the server for its data as soon as the view is built. The
 * GET request carries no parameters, and its response goes to ClassifyListAllCallback, which is
 * given this fragment.
 */
public class ClassifyListAllFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList();


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_test_fragment_view, container, false);
        recyclerView = view.findViewById(R.id.full_rcv_services);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        HashMap<String, String> params2 = new HashMap<>();
        // Nothing in this class fills items or sets an adapter on recyclerView.
        HttpRequest.get2(getContext(), "/api/token/getMbttMoney/",
                new ClassifyListAllCallback(ClassifyListAllFragment.this),
                params2);

        return view;
    }
}
