/*
 * Declares the day-content list layout's binding type, exposing its RecyclerView as a final field
 * and passing 0 observed fields to ViewDataBinding.
 */
package com.selberen.module_daily_test_content.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DtcFragMryyListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public DtcFragMryyListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
