/*
 * Shows DailyTestModel.DataBean entries as rows inflated from item_test_list rather than the slide
 * layout. The adapter holds the caller's list directly, and getItemCount reads its live size, so
 * list edits must be followed by notify calls. Binding copies title, introduction and a formatted
 * seen count into text views and loads the image through Glide with crop and rounding. The row
 * container then gets a PositionClickListener carrying this adapter, the bind-time position and
 * source 3.
 */
package com.nordevex.xlylyytest.ui.adapter;

import listener.FalseOneClickListener;
import listener.PositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ItemListHolder;

import com.bumptech.glide.Glide;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.model.DailyTestModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import util.CountFormatter;

public class DailyTestFalseOneAdapter extends RecyclerView.Adapter<DailyTestFalseOneAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor; RecyclerView positions index directly into it.
     */
    public final List<DailyTestModel.DataBean> items;
    public final FalseOneClickListener listener;

    public DailyTestFalseOneAdapter(ArrayList<DailyTestModel.DataBean> items , ItemListHolder listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_test_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null field empties its view, so a recycled row keeps nothing of its previous item.
        if(items.get(position).getTitle() != null){
            holder.titleView.setText(items.get(position).getTitle());
        } else {
            holder.titleView.setText("");
        }

        if(items.get(position).getIntroduceInfo() != null){
            holder.introView.setText(items.get(position).getIntroduceInfo());
        } else {
            holder.introView.setText("");
        }

        Integer haveSeen = items.get(position).getHaveSeen();
        if(haveSeen != null){
            // A non-null count becomes the CountFormatter text followed by 人已测.
            holder.seenView.setText(CountFormatter.format(haveSeen) + "人已测");
        } else {
            holder.seenView.setText("");
        }
        if (items.get(position).getImg() != null) {
            // The bitmap is cropped to the view first and then given 20-pixel rounded corners, so
            // the rounding survives the crop. DiskCacheStrategy.ALL stores both the source data
            // and the transformed image.
            Glide.with(holder.itemView.getContext())
                    .load(items.get(position).getImg())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transform(new CenterCrop(), new RoundedCorners(20))
                    .into(holder.image);
        } else {
            // Cancels any load still pending on this recycled ImageView and empties it, so a row
            // without an image does not keep another item's picture.
            Glide.with(holder.itemView.getContext()).clear(holder.image);
        }

        // 第三个参数区分点击来源
        holder.container.setOnClickListener(new PositionClickListener(this, position ,3));
    }

    /**
     * Finds the five views in item_test_list once per inflated row; each id has to be present in
     * that layout or bind would hit a null field.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final FrameLayout container;
        public final TextView titleView;
        public final TextView introView;
        public final TextView seenView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_test_img);
            container = itemView.findViewById(R.id.item_main_fl);
            titleView = itemView.findViewById(R.id.item_test_title_tv);
            introView = itemView.findViewById(R.id.item_test_info_tv);
            seenView = itemView.findViewById(R.id.item_test_see_tv);
        }
    }
}
