package androidx.core.content.res;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.DailyTestModel;
import com.nordevex.xlylyytest.model.GetTestModel;
import com.nordevex.xlylyytest.ui.adapter.DailyTestFalseOneAdapter;
import com.nordevex.xlylyytest.ui.adapter.MainTabAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyListFragment;
import com.nordevex.xlylyytest.ui.fragment.FunTestFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.ClassifyListFalseOneFragment;

import java.util.ArrayList;

import app.handler.FunTestCallback;
import app.handler.OwnerListHolder;
import app.view.ClassifyListOneCallback;
import app.view.ClassifyListTwoCallback;
import app.view.ItemListHolder;

/**
 * App code under a library-looking name: one Runnable for several small jobs on the UI thread,
 * picked by kind. 7 and 9 take a list back to its top; 10 binds the paid tests of getMbttMoney to
 * FunTestFragment; 15 and 16 bind a response's tests to the review-mode list.
 */
public final class a implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((ClassifyListFragment) first).recyclerView.scrollToPosition(0);
                return;
            case 9:
                ((FunTestFragment) first).recyclerView.scrollToPosition(0);
                return;
            case 10: {
                FunTestCallback callback = (FunTestCallback) first;
                ArrayList<GetTestModel.DataBean> items = new ArrayList<>(new Gson().fromJson((String) second, GetTestModel.class).getData());
                callback.fragment.recyclerView.setAdapter(new MainTabAdapter(items, new OwnerListHolder(callback, items)));
                return;
            }
            default: {
                ClassifyListFalseOneFragment fragment = kind == 15 ? ((ClassifyListOneCallback) first).fragment : ((ClassifyListTwoCallback) first).fragment;
                fragment.items.clear();
                fragment.items.addAll(new Gson().fromJson((String) second, DailyTestModel.class).getData());
                fragment.recyclerView.setAdapter(new DailyTestFalseOneAdapter(fragment.items, new ItemListHolder(fragment.items)));
                return;
            }
        }
    }
}
