/*
 * Lists GetTestModel.DataBean entries as rows inflated from item_main_list_slide. Each bind writes
 * the description as title, the explanation, and a formatted seen count ending in "人已测 | ". It
 * also shows a price looked up in AppConfig.testUrls by the item's version, and loads the image
 * through ImageLoader.loadRounded with radius 20. Clicks go to a PositionClickListener carrying
 * this adapter, the bind-time position and source 5.
 */
package com.nordevex.xlylyytest.ui.adapter;

import listener.ListCallback;
import listener.PositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handler.OwnerListHolder;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.model.GetTestModel;

import java.util.ArrayList;
import java.util.List;

import util.CountFormatter;
import util.ImageLoader;

import config.AppConfig;

public class MainTabAdapter extends RecyclerView.Adapter<MainTabAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy; its size is read on every getItemCount call.
     */
    public final List<GetTestModel.DataBean> items;
    public final ListCallback clickListener;

    public MainTabAdapter(ArrayList<GetTestModel.DataBean> items , OwnerListHolder clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_list_slide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null description or explanation leaves its TextView empty, since TextView treats null
        // text as empty.
        holder.titleView.setText(items.get(position).getDescription());

        String price = null;
        String explain = items.get(position).getDescriptionExplain();
        holder.explainView.setText(explain);
        String seenTxt = CountFormatter.format(items.get(position).getHaveSeen()) + "人已测 | ";
        holder.seenView.setText(seenTxt);

        // Every AppConfig.testUrls entry with the same version and a non-empty price overwrites
        // priceView, so the last match wins. With no match, the view is left empty. Each
        // entry must have a non-null version.
        holder.priceView.setText("");
        // Every bind scans the whole of testUrls, so its cost grows with that list. A null item
        // version matches no entry, because it only ever appears as the argument of equals.
        for (int i = 0; i < AppConfig.testUrls.size(); i++) {
            if (AppConfig.testUrls.get(i).getVersion().equals(items.get(position).getVersion())) {
                if (AppConfig.testUrls.get(i).getPrice() != null && !AppConfig.testUrls.get(i).getPrice().isEmpty()) {
                    price = AppConfig.testUrls.get(i).getPrice();
                    holder.priceView.setText(price);
                }
            }
        }

        // 加载图片
        ImageLoader.loadRounded(
                holder.itemView.getContext(),
                items.get(position).getImg(),
                holder.image,
                20.0F
        );

        // 设置点击监听器，第三个参数区分点击来源
        PositionClickListener listener = new PositionClickListener(this, position, 5);
        // A new listener is built on every bind so it carries this row's current position; rows
        // must be rebound after the list changes.
        holder.container.setOnClickListener(listener);
    }

    /**
     * priceView is the view with id item_test_time_tv; all six lookups happen once per inflated
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView explainView;
        public final ImageView image;
        public final FrameLayout container;
        public final TextView seenView;
        public final TextView priceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_test_title_tv);
            explainView = itemView.findViewById(R.id.item_test_info_tv);
            image = itemView.findViewById(R.id.item_test_img);
            container = itemView.findViewById(R.id.item_main_fl);
            seenView = itemView.findViewById(R.id.item_test_see_tv);
            priceView = itemView.findViewById(R.id.item_test_time_tv);

        }
    }
}
