package handler;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nordevex.xlylyytest.model.DailyTestModel;
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity;

import java.util.List;

import listener.TestClickListener;

/**
 * Opens the tip screen of the daily test tapped in a list of the category tab.
 */
public final class TestSelectHandler implements TestClickListener {
    public final Fragment fragment;
    public final List<DailyTestModel.DataBean> items;

    public TestSelectHandler(Fragment fragment, List<DailyTestModel.DataBean> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        DailyTestModel.DataBean item = items.get(position);
        Intent intent = new Intent(fragment.requireContext(), DailyTestTipActivity.class);
        intent.putExtra("title", item.getTitle());
        intent.putExtra("version", item.getVersion());
        intent.putExtra("test_count", item.getHaveSeen() == null ? 0 : item.getHaveSeen());
        intent.putExtra("image", item.getImg());
        fragment.startActivity(intent);
    }
}
