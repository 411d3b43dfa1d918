/*
 * Abstract RecyclerView adapter whose items are all bound through BaseHolder.
 */
package com.nordevex.xlylyytest.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseHolder> {
}
