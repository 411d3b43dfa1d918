/*
 * Binds one daily-test entry to a list row. It sets the title and the seen count followed by a
 * fixed suffix. When the entry has an image URL, Glide loads it into the row's picture using the
 * shared COVER request options.
 */
package com.selberen.module_daily_test_content.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.module_daily_test_content.R;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import image.LoadOptions;

@StabilityInferred(parameters = 1)
public final class DailyTestListAdapter extends BaseQuickAdapter {

    public DailyTestListAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Every item in the adapter's list must be a DailyTestBean.DataBean, or this cast throws
        // ClassCastException.
        DailyTestBean.DataBean dataBean = (DailyTestBean.DataBean) obj;
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv_descr);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        textView.setText(dataBean.getTitle());
        // Concatenation turns the int count into text, so 12 becomes "12" followed by the suffix.
        textView2.setText(dataBean.getHaveSeen() + "人已测过");
        String img = dataBean.getImg();
        RequestOptions option = LoadOptions.COVER;
        // A null or blank URL skips the load, and the ImageView keeps whatever drawable it already
        // holds.
        if (!(img == null || StringUtils.isBlank(img))) {
            Glide.with(imageView.getContext()).load(img).apply(option).into(imageView);
        }
    }
}
