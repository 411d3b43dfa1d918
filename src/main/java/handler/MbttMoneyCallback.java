/*
 * Acts as both the reply handler and the row-tap listener for the second category tab. A
 * successful reply refills fragment.items on the UI thread and installs a ClassifyAllDataAdapter
 * that reports taps back to this object. A tap then opens the test at that index of the same list.
 */
package handler;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nordevex.xlylyytest.model.ClassifyAllListModel;
import com.nordevex.xlylyytest.ui.adapter.ClassifyAllDataAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyListFragment;

import java.util.List;

import app.handler.OwnerListHolder;
import app.network.ResponseListener;
import listener.ItemClickListener;

/**
 * getMbttMoney for ClassifyListFragment type 2 (the category page's second tab): the paid tests
 * fill the fragment's list, and a tap opens that test's page.
 */
public final class MbttMoneyCallback implements ResponseListener, ItemClickListener {
    public final ClassifyListFragment fragment;

    public MbttMoneyCallback(ClassifyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        // Only the "data" member of the reply object is read, and it is parsed as a JSON array of
        // ClassifyAllListModel through the TypeToken's generic type.
        List<ClassifyAllListModel> tests = new Gson().fromJson(JsonParser.parseString(str).getAsJsonObject().get("data"),
                new TypeToken<List<ClassifyAllListModel>>() {}.getType());
        // When the fragment has left its activity, the parsed tests are thrown away.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                // The fragment's existing list is emptied and refilled in place, so onItemClick
                // and the adapter share one list.
                fragment.items.clear();
                fragment.items.addAll(tests);
                fragment.recyclerView.setAdapter(new ClassifyAllDataAdapter(fragment.items, this));
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tapped row's version is what OwnerListHolder.openTest receives, together with the
        // fragment's activity.
        OwnerListHolder.openTest(fragment.getActivity(), ((ClassifyAllListModel) fragment.items.get(position)).getVersion());
    }
}
