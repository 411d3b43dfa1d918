/*
 * Shows a vertical list whose contents come from a network request chosen by the integer "param"
 * argument. onCreate copies that argument into pageType before onCreateView runs, and onCreateView
 * then picks the request. Type 2 requests getMbttMoney through ClassifyListOneCallback. Types 3, 4
 * and 5 call loadEverydayTest, which uses ClassifyListTwoCallback. Each callback is handed this
 * fragment.
 */
package com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.HttpRequest;

import app.view.ClassifyListOneCallback;
import app.view.ClassifyListTwoCallback;

import com.nordevex.xlylyytest.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassifyListFalseOneFragment extends Fragment {
    /**
     * Nothing in this class adds to it; like pageType and recyclerView it is public, so classes
     * holding this fragment can read or fill it.
     */
    public final ArrayList items = new ArrayList();
    public int pageType;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them pageType keeps its default of 0.
        if (getArguments() != null) {
            pageType = getArguments().getInt("param");
            Log.d("ClassifyListFragment", "Received param: " + pageType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_list_super, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Values outside 2 to 5, including the default 0, match no branch, so no request is sent
        // and the list stays empty.
        if(pageType == 2) {
            HttpRequest.get2(getContext(), "/api/token/getMbttMoney/", new ClassifyListOneCallback(this), new HashMap<>());
        }else if (pageType == 3) {
            loadEverydayTest();
        }else if (pageType == 4) {
            loadEverydayTest();
        }else if (pageType == 5) {
            // Type 5 stops this list from taking part in nested scrolling with its parent;
            // HuaWeiFalsePageOne creates its page with this type.
            recyclerView.setNestedScrollingEnabled(false);
            loadEverydayTest();
        }


        return view;
    }

    /**
     * Used by types 3, 4 and 5; each call builds a new callback and sends a new request.
     */
    public void loadEverydayTest() {
        HttpRequest.get2(getContext(), "/api/getEverydayTest", new ClassifyListTwoCallback(this), new HashMap<>());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
