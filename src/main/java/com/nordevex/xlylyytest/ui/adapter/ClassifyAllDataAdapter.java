/*
 * Shows a list of ClassifyAllListModel entries as rows inflated from item_test_list_slide. The
 * constructor keeps the caller's list itself, and getItemCount reads its size on each call, so
 * whoever changes the list must also notify the adapter. Each bind fills the title, the
 * introduction, a formatted seen count and an image into the views that ViewHolder looked up once
 * per row. It then attaches a PositionClickListener with source 1.
 */
package com.nordevex.xlylyytest.ui.adapter;

import listener.ItemClickListener;
import listener.PositionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.model.ClassifyAllListModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import util.CountFormatter;

public class ClassifyAllDataAdapter extends RecyclerView.Adapter<ClassifyAllDataAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied; the positions RecyclerView passes index straight into
     * it.
     */
    public final List<ClassifyAllListModel> items;
    public final ItemClickListener listener;

    public ClassifyAllDataAdapter(ArrayList<ClassifyAllListModel> items , ItemClickListener listener) {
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
                .inflate(R.layout.item_test_list_slide, parent, false);
        return new ClassifyAllDataAdapter.ViewHolder(view);
    }

    /**
     * The position is fixed into the click listener at bind time, so after items are inserted or
     * removed the affected rows must be rebound for clicks to report current indices.
     */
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
            // The text is CountFormatter's output for the count, directly followed by the 人已测
            // suffix.
            holder.seenView.setText(CountFormatter.format(haveSeen) + "人已测");
        } else {
            holder.seenView.setText("");
        }
        if (items.get(position).getImg() != null) {
            // The crop runs before the rounding, so the corners are cut on the already cropped
            // bitmap. RoundedCorners takes its radius of 20 in pixels, and DiskCacheStrategy.ALL
            // keeps both the source and the transformed image on disk.
            Glide.with(holder.itemView.getContext())
                    .load(items.get(position).getImg())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transform(new CenterCrop(), new RoundedCorners(20))
                    .into(holder.image);
        } else {
            // Clearing cancels any load still pending for this recycled view, which could
            // otherwise put the previous item's picture in place after this bind.
            Glide.with(holder.itemView.getContext()).clear(holder.image);
        }

        // 第三个参数区分点击来源
        holder.container.setOnClickListener(new PositionClickListener(this, position, 1));
    }

    /**
     * Looks up the five views once when a row is inflated, so each bind only sets content; every
     * id must exist in item_test_list_slide.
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
