/*
 * Parses the daily-test reply and keeps the tests that match this instance's kind. Then, on the UI
 * thread, it replaces fragment.items and sets a DailyTestAdapter whose taps go to a
 * TestSelectHandler over that same list.
 */
package handler;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.DailyTestModel;
import com.nordevex.xlylyytest.ui.adapter.DailyTestAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyListFragment;

import java.util.ArrayList;
import java.util.List;

import app.network.ResponseListener;

/**
 * /api/getEverydayTest for ClassifyListFragment: kind 1 keeps the tests tagged "情感", kind 2 those
 * tagged "自我"; they fill the fragment's list, and a tap opens the daily test.
 */
public final class EverydayTestCallback implements ResponseListener {
    public final ClassifyListFragment fragment;
    public final int kind;

    public EverydayTestCallback(ClassifyListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        // The reply is mapped into DailyTestModel, and only its data list is used.
        List<DailyTestModel.DataBean> tests = new Gson().fromJson(str, DailyTestModel.class).getData();
        ArrayList<DailyTestModel.DataBean> kept = new ArrayList<>();
        for (DailyTestModel.DataBean test : tests) {
            // kind 1 keeps tag "情感", kind 2 keeps tag "自我", and any other kind keeps every test;
            // for example, kind 0 on five tests keeps all five. Calling equals on the literal lets
            // a null tag simply fail to match.
            if (kind == 1 ? "情感".equals(test.getTag()) : kind != 2 || "自我".equals(test.getTag())) {
                kept.add(test);
            }
        }
        // Without an attached activity, the filtered result is discarded and the shown list stays
        // unchanged.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                fragment.items.clear();
                fragment.items.addAll(kept);
                fragment.recyclerView.setAdapter(new DailyTestAdapter(fragment.items, new TestSelectHandler(fragment.items)));
            });
        }
    }
}
