/*
 * Binds User records into full-width white rows. Each row shows the name, the profile image, a
 * relative "last active" time and a two-colour contribution total.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemFansBinding;
import com.calvomex.coupon.utils.CommonUtils;

public class FansAdapter extends BaseAdapter<User, FansAdapter.FansViewHolder> {

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new FansViewHolder(inflateItemView(R.layout.item_fans));
    }

    @Override
    protected void bindItemData(FansViewHolder holder, User data) {
        holder.binding.name.setText(data.name);
        ImageLoader.loadImage(data.profile, holder.binding.profile);
        // lastOpenTime is turned into a relative string by formatLastActive below.
        holder.binding.activeTime.setText("上次活跃：" + formatLastActive(data.lastOpenTime));

        // The label before the newline is six characters long. Indexes 0–6 get grey, and index 6
        // to the end (the newline plus the formatted amount) gets red.
        SpannableString spannableString = new SpannableString("累计带来收益\n" + CommonUtils.formatFloat(data.contribution));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#Fb5154")), 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.totalRebate.setText(spannableString);

    }

    /**
     * Takes an epoch time in milliseconds and works in whole seconds, rounding down at each unit.
     * For example, 150 s gives 2 minutes, 7200 s gives 2 hours and 90000 s gives 1 day.
     */
    private String formatLastActive(long time) {
        long interval = (System.currentTimeMillis() - time) / 1000;
        if (interval < 60 * 60) {

            return interval / 60 + "分钟前";
        } else if (interval < 24 * 3600) {
            return interval / 3600 + "小时前";
        } else {
            return interval / 86400 + "天前";
        }
    }

    /**
     * The root's layout params are replaced with the full screen width and wrap-content height,
     * and its background is set to white.
     */
    class FansViewHolder extends BaseViewHolder<ItemFansBinding> {

        FansViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.getScreenSize().x, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.getRoot().setLayoutParams(params);
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }
    }
}
