/*
 * Answers the data-binding runtime's lookups for this module without binding any layout itself.
 * getDataBinder returns null in every case or throws, and layout IDs and BR names come from
 * IdLookup and KeyLookup. collectDependencies hands over the four library mappers that supply the
 * real bindings.
 */
package com.nordevex.xlylyytest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, and SparseIntArray.get returns 0 for a missing key, so every layoutRes fails
   * both > 0 checks below and the binder falls through to null.
   */
  public static final SparseIntArray emptyTagIds = new SparseIntArray(0);

  @NonNull
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.selberen.module_daily_test_content.DataBinderMapperImpl());
    result.add(new com.selberen.module_tqa.DataBinderMapperImpl());
    return result;
  }

  @NonNull
  @Override
  public String convertBrIdToString(int id) {
    return KeyLookup.sKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, @NonNull View view,
      int layoutRes) {
    if(emptyTagIds.get(layoutRes) > 0) {
      if(view.getTag() == null) { throw new RuntimeException("view must have a tag"); }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(@Nullable String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = IdLookup.sIds.get(tag);
    // A tag missing from IdLookup.sIds maps to 0, the same answer as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, @NonNull View[] views,
      int layoutRes) {
    // Guards the views[0] read below against a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    if(emptyTagIds.get(layoutRes) > 0) {
      if(views[0].getTag() == null) { throw new RuntimeException("view must have a tag"); }
    } else {
      return null;
    }
    return null;
  }
}
