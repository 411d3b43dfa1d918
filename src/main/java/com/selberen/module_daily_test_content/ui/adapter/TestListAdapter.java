/*
 * Adapter for TestFragment's list of Integer items. convert only unboxes the item and binds
 * nothing, so each row shows its layout unchanged.
 */
package com.selberen.module_daily_test_content.ui.adapter;

import androidx.compose.runtime.internal.StabilityInferred;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class TestListAdapter extends BaseQuickAdapter {

    public TestListAdapter(int i, List list) {
        super(i, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ((Number) obj).intValue();
    }
}
