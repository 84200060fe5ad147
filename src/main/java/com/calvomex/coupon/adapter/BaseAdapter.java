/*
 * Base for list adapters that keep their rows in an items list. Subclasses create holders in
 * newViewHolder and fill rows in bindItemData. The RecyclerView's onCreateViewHolder and
 * onBindViewHolder cast to VH and pass through createItemHolder and bindItem. Because
 * getItemViewType returns the position, newViewHolder receives the row position as its view type.
 * prependItems and appendItems drop entries already present before adding, then refresh the whole
 * list.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.ui.TopicActivity;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    protected List<T> items = new ArrayList();

    protected abstract BaseViewHolder newViewHolder(int viewType);

    protected void bindItemData(VH vh, T t) {
    }

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        bindItem((VH) viewHolder, pos);
    }

    public void bindItem(@NonNull VH vh, int pos) {
        bindItemData(vh, this.items.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are never shared between positions and
        // subclasses can branch on the position in newViewHolder.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public VH createItemHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) newViewHolder(viewType);
    }

    protected View inflateItemView(int layoutId) {
        // With a null parent, the layout's root layout attributes are not applied to the inflated
        // view.
        return LayoutInflater.from(this.context).inflate(layoutId, null);
    }

    public void prependItems(List<T> newItems) {
        if (!CommonUtils.isEmpty(newItems)) {
            // Removes from the caller's list every element equal to one already held, so the
            // argument itself is changed. With items [A, B] and newItems [B, C], only C is added
            // at the front, giving [C, A, B].
            newItems.removeAll(this.items);
            if (!CommonUtils.isEmpty(newItems)) {
                this.items.addAll(0, newItems);
                notifyDataSetChanged();
            }
        }
    }

    public void appendItems(List<T> newItems) {
        if (!CommonUtils.isEmpty(newItems)) {
            newItems.removeAll(this.items);
            if (!CommonUtils.isEmpty(newItems)) {
                this.items.addAll(newItems);
                notifyDataSetChanged();
            }
        }
    }

    protected void openProductPage(Product product) {
        Intent intent = new Intent();
        // A count of one or less opens the single-product page; more opens the topic list. Either
        // way the product travels as the parcelable extra "product".
        if (product.count <= 1) {
            intent.setClass(this.context, ProductDetailActivity.class);
        } else {
            intent.setClass(this.context, TopicActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        intent.putExtras(bundle);
        this.context.startActivity(intent);
    }
}
