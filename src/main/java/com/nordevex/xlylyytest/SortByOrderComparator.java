/*
 * Orders TestH5Url or TextRollModel items by getSort(). kind picks the cast, so every compared
 * item must be that type.
 */
package com.nordevex.xlylyytest;

import com.nordevex.xlylyytest.model.TestH5Url;
import com.nordevex.xlylyytest.model.TextRollModel;

import java.util.Comparator;

// 通用比较器类，按 sort 降序排列
public final class SortByOrderComparator implements Comparator {
    public final int kind; // 0 表示排序 TestH5Url 类型（sort）, 其他值表示排序 TextRollModel 类型

    public SortByOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 0) {
            // Arguments are swapped for descending order: compare(5, 2) gives Integer.compare(2,
            // 5) = -1, so 5 sorts first.
            return Integer.compare(((TestH5Url) b).getSort(), ((TestH5Url) a).getSort());
        } else {
            return Integer.compare(((TextRollModel) b).getSort(), ((TextRollModel) a).getSort());
        }
    }
}
