/*
 * Answers the data-binding runtime's lookups for this module. Tags resolve to layout ids through
 * the shared LayoutIdMap.layoutIds table, and binding-resource ids resolve to names through
 * BindingTagMap.tags; the class keeps no state of its own.
 */
package com.selberen.module_tqa;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingTagMap;
import app.databinding.LayoutIdMap;

/**
 * Data-binding mapper of the test-question module. Its one layout, tqa_activity_daily_test, has
 * no binding class in the project, so no binding is built for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table falls back to 0, the same as a null tag, so callers get 0 for
    // any layout this module does not know.
    Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return (String) BindingTagMap.tags.get(localId);
  }
}
