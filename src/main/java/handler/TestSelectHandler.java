/*
 * Holds the list the adapter shows, so a tapped position maps to the same test.
 */
package handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nordevex.xlylyytest.model.DailyTestModel;

import java.util.List;

import listener.TestClickListener;

/**
 * A tap on a daily test opens its tip screen with the test's title, version, tested count and image.
 */
public final class TestSelectHandler implements TestClickListener {
    public final List items;

    public TestSelectHandler(List items) {
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Elements must be DailyTestModel.DataBean. The route extras carry that row's title,
        // version, seen count (as "test_count") and image, and navigation() starts the route.
        DailyTestModel.DataBean test = (DailyTestModel.DataBean) items.get(position);
        ARouter.getInstance().build("/tqa/DailyTestTipActivity")
                .withString("title", test.getTitle())
                .withString("version", test.getVersion())
                .withInt("test_count", test.getHaveSeen())
                .withString("image", test.getImg())
                .navigation();
    }
}
