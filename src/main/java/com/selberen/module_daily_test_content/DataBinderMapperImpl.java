/*
 * Resolves a layout resource id and a root view into the generated binding for one of this
 * module's three layouts. getDataBinder turns the id into a local index from 1 to 3 through
 * layoutIds, checks that the root view's tag names the same layout, and then constructs the
 * matching binding class; ids missing from the table yield null. Tag-to-id and field-id-to-name
 * lookups go to LayoutIdMap and BrIdMap, and collectDependencies lists two library mappers so
 * their layouts resolve as well.
 */
package com.selberen.module_daily_test_content;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBindingImpl;
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBindingImpl;
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBindingImpl;

import java.util.ArrayList;
import java.util.List;

import dtc.BrIdMap;
import dtc.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  // layout resource id -> local binding index (1..3)
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(com.selberen.module_daily_test_content.R.layout.dtc_activity_mryy, 1);
    layoutIds.put(com.selberen.module_daily_test_content.R.layout.dtc_frag_daily_test_list, 2);
    layoutIds.put(com.selberen.module_daily_test_content.R.layout.dtc_frag_mryy_list, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module gives 0 here and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be checked against the expected layout name, so it is rejected
      // outright instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this layout's "_0" tag is accepted; any other tag throws rather than building a
          // binding over the wrong views.
          if ("layout/dtc_activity_mryy_0".equals(tag)) {
            return new DtcActivityMryyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dtc_activity_mryy is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dtc_frag_daily_test_list_0".equals(tag)) {
            // This constructor takes the view first and the component second, the reverse of case
            // 1; each call must match its binding class.
            return new DtcFragDailyTestListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_daily_test_list is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dtc_frag_mryy_list_0".equals(tag)) {
            return new DtcFragMryyListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for dtc_frag_mryy_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout this only checks that the first view has a tag; the method returns null
    // in every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, which is the same answer as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdMap.sKeys.get(tag);
    // A missing entry becomes 0 rather than being unboxed as null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BrIdMap.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
