/*
 * Binds account records into rows that show the current user's avatar, the remark, the amount and
 * the settlement time. Tapping a row either shows a message or opens OrderDetailActivity for the
 * matching order, depending on the record type.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.RecordItemBinding;
import com.calvomex.coupon.bean.Record;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.OrderDetailActivity;
import com.calvomex.coupon.utils.CommUtils;

public class RecordAdapter extends BaseAdapter<Record, RecordAdapter.RecordViewHolder> {

    public RecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new RecordViewHolder(inflateItemView(R.layout.item_record));
    }

    @Override
    protected void bindItemData(RecordViewHolder holder, final Record record) {

        // Every row shows the logged-in user's avatar, so App.getInstance().user must be non-null
        // whenever rows are bound.
        ImageLoader.loadImage(App.getInstance().user.profile, holder.binding.avatarImage);
        holder.binding.remarkText.setText(record.remark);
        holder.binding.moneyText.setText("+"+record.money);
        holder.binding.timeText.setText(CommUtils.formatDateTime(record.settleTime));

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type 0 records only show a message and never open order details.
                if (record.type == 0) {
                    CommUtils.showMessage("每天登录领红包到账");
                    return;
                }

                // For type 1 the last character of the parent trade id is dropped. For example,
                // "12345678" becomes "1234567". Other types pass the id unchanged as the
                // "order_id" extra.
                String orderId = record.tradeParentId;
                if (record.type == 1) {
                    orderId = orderId.substring(0, orderId.length() - 1);
                }

                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                context.startActivity(intent);
            }
        });
    }

    class RecordViewHolder extends BaseViewHolder<RecordItemBinding> {

        RecordViewHolder(View view) {
            super(view);
        }
    }
}
