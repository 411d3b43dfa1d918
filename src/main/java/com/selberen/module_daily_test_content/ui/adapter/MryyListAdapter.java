/*
 * Binds one entry to a row. The praise button shows the praised or unpraised icon according to
 * isPraise, and the praise count is shown as text. When the entry has a share image URL, Glide
 * loads it using the SHARE_IMAGE request options.
 */
package com.selberen.module_daily_test_content.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.module_daily_test_content.R;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import image.LoadOptions;

@StabilityInferred(parameters = 1)
public final class MryyListAdapter extends BaseQuickAdapter {

    public MryyListAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        MryyBean.DataBean dataBean = (MryyBean.DataBean) obj;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_pic);
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_pcount);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.iv_pcountbtn);
        // Both branches set an icon, so a recycled row never keeps the previous entry's praise
        // state.
        if (dataBean.isPraise()) {
            imageView2.setImageResource(R.mipmap.aliwx_fb_praised_icon);
        } else {
            imageView2.setImageResource(R.mipmap.aliwx_fb_praise_icon);
        }
        // String.valueOf makes the count text, so setText never treats a number as a string
        // resource id.
        textView.setText(String.valueOf(dataBean.getPraiseNum()));
        String fenxiangImg = dataBean.getFenxiangImg();
        RequestOptions option = LoadOptions.SHARE_IMAGE;
        // A null or blank share URL skips the load, leaving the ImageView's current drawable in
        // place.
        if (!(fenxiangImg == null || StringUtils.isBlank(fenxiangImg))) {
            Glide.with(imageView.getContext()).load(fenxiangImg).apply(option).into(imageView);
        }
    }
}
