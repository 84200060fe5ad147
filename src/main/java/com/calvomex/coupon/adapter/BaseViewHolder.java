/*
 * Row holder that wraps its item view and keeps the binding from DataBindingUtil.bind, so
 * subclasses can reach typed views.
 */
package com.calvomex.coupon.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    T binding = null;

    public BaseViewHolder(View view) {
        super(view);
        this.binding = DataBindingUtil.bind(view);
    }
}
