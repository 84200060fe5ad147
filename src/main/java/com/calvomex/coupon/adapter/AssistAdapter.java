/*
 * Fills one R.layout.item_fans row per AssistRecord with a name, an avatar image, a formatted time
 * and a signed amount. BaseAdapter drives the rows through two overridden hooks: newViewHolder
 * builds a holder around an inflated row, and bindItemData writes one record into that holder's
 * ItemFansBinding.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.AssistRecord;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemFansBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Red packet assist records on the fans row: who helped, when, and the amount added.
 */
public class AssistAdapter extends BaseAdapter<AssistRecord, AssistAdapter.AssistViewHolder> {

    /**
     * One formatter serves every row of this adapter. The pattern gives 24-hour time with seconds,
     * and the one-argument constructor uses the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public AssistAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new AssistViewHolder(inflateItemView(R.layout.item_fans));
    }

    @Override
    protected void bindItemData(AssistViewHolder holder, AssistRecord data) {
        ItemFansBinding binding = holder.binding;
        binding.name.setText(data.assistUserName);
        ImageLoader.loadImage(data.assistUserProfile, binding.profile);
        // createTime is read as milliseconds since the epoch, because that is what Date(long)
        // expects.
        binding.activeTime.setText(dateFormat.format(new Date(data.createTime)));
        // The plus sign is prepended to the string form of assistMoney, so a value of 5 shows as
        // "+5".
        binding.totalRebate.setText("+" + data.assistMoney);
    }

    class AssistViewHolder extends BaseViewHolder<ItemFansBinding> {

        AssistViewHolder(View itemView) {
            super(itemView);
        }
    }
}
