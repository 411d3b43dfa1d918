/*
 * Drives a single-row navigation strip. bindRecyclerView gives the RecyclerView a vertical grid
 * whose span count equals the number of items, so they all sit side by side. selectItem moves the
 * highlight by rebinding the old and new rows and then tells toggleListener. onBindViewHolder
 * draws the selected row with selectedIcon and the first color, and all other rows with
 * normalIcon. Repeated taps on the already selected item are counted in clickCounts, and the fifth
 * one opens a PopupDialog.
 */
package com.nordevex.xlylyytest.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.PositionClickListener;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.base.BaseAdapter;
import com.nordevex.xlylyytest.base.BaseHolder;

import java.util.ArrayList;
import java.util.HashMap;

import model.NavItem;

import dialog.PopupDialog;

public class MainNavigationAdapter extends BaseAdapter {

    public final ArrayList<NavItem> items = new ArrayList<>();
    /**
     * -1 means nothing is selected, so every row draws as unselected until selectItem is first
     * called.
     */
    public int selectedPosition = -1;
    public RecyclerView recyclerView;
    public IToggleListener toggleListener;
    /**
     * PopupDialog is built from this context, so the caller has to set it; nothing in this class
     * assigns it.
     */
    public Context context;

    // 记录点击次数
    public final HashMap<Integer, Integer> clickCounts = new HashMap<>();

    /**
     * Told the position of each newly selected item.
     */
    public interface IToggleListener {
        void onToggleMode(int position);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // The span count is taken once, so items should be filled before this call; items added
        // later do not change it.
        int spanCount = Math.max(items.size(), 1); // 防止 items 为空时 spanCount = 0
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
        this.recyclerView = recyclerView;
    }

    public void selectItem(int position) {
        // Example: selectItem(2) coming from another item resets clickCounts[2] to 0. The next
        // four taps on 2 raise it to 4, and the fifth raises it to 5, shows the dialog and sets it
        // back to 0.
        if (selectedPosition == position) {
            try {
                // 更新点击次数
                int count = clickCounts.getOrDefault(position, 0);
                count++;
                clickCounts.put(position, count);

                // 第五次点击时弹出弹窗
                if (count == 5) {
                    PopupDialog popupDialog = new PopupDialog(context);
                    popupDialog.show();
                    Log.d("显示弹窗","点击了五下");
                    clickCounts.put(position, 0); // 重置点击次数
                }
            }catch (Exception e){
                Log.d("显示弹窗","" + e);
            }

            return;
        }

        int previous = selectedPosition;
        selectedPosition = position;

        // The checks skip the -1 start value and any position outside items.
        if (previous >= 0 && previous < items.size()) {
            notifyItemChanged(previous);
        }
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            notifyItemChanged(selectedPosition);
        }

        if (toggleListener != null && selectedPosition >= 0) {
            toggleListener.onToggleMode(selectedPosition);
        }

        // 重置点击次数
        clickCounts.put(position, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(R.layout.item_navigation_slide, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        NavItem navItem = items.get(position);
        holder.setImageResource(R.id.item_main_icon_iv, position == selectedPosition ? navItem.selectedIcon : navItem.normalIcon);

        TextView title = holder.findViewById(R.id.item_main_title_tv);
        title.setText(navItem.title);
        title.setTextColor(Color.parseColor(position == selectedPosition ? "#FFFF741E" : "#CCCCCC"));


        // 第三个参数区分点击来源
        holder.itemView.setOnClickListener(new PositionClickListener(this, position, 4));
    }
}
