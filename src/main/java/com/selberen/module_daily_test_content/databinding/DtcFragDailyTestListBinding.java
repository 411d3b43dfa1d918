/*
 * Declares the daily-test list layout's binding type, exposing its RecyclerView as a final field
 * and passing 0 observed fields to ViewDataBinding.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DtcFragDailyTestListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public DtcFragDailyTestListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
