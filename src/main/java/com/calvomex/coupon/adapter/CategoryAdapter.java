/*
 * Backs a list or grid widget with categories, each row showing an image loaded from the
 * category's pic and its text as a label. The constructor copies the given list once, so later
 * changes to the caller's list are not seen, and getView reuses rows through a holder kept in each
 * row's tag.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends android.widget.BaseAdapter {


    /**
     * Private copy of the categories. It stays empty when the constructor gets a null or empty
     * list, so getCount returns zero.
     */
    private List<Category> categories = new ArrayList<>();
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.inflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmpty(categories)) {
            this.categories.addAll(categories);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category category = categories.get(position);
        CategoryViewHolder holder;
        // A fresh row is inflated, its views are looked up once, and the holder is stored as the
        // tag. A recycled row takes that holder back from its tag, so findViewById does not run on
        // every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.feature_item, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        ImageLoader.loadImage(category.pic, holder.icon);
        holder.title.setText(category.text);
        return convertView;
    }

    private class CategoryViewHolder {
        public ImageView icon;
        public TextView title;

        public CategoryViewHolder(View itemView) {
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.text);
        }
    }
}
