/*
 * Shows tips as rows, each with its title and its answers listed below it.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.ItemTipBinding;
import com.calvomex.coupon.bean.Tip;

public class TipAdapter extends BaseAdapter<Tip, TipAdapter.TipViewHolder> {


    public TipAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new TipViewHolder(inflateItemView(R.layout.item_tip));
    }

    /**
     * Fills one row from a tip, inflating one answer view for each string in answers.
     */
    @Override
    protected void bindItemData(TipViewHolder holder, Tip data) {
        holder.binding.title.setText(data.title);
        // A recycled row still holds the previous tip's answer views, so they are cleared first.
        // Without this, a row reused from a 3-answer tip for a 2-answer tip would show 5 answers.
        holder.binding.container.removeAllViews();
        for (String answer : data.answers) {
            View answerView = inflateItemView(R.layout.item_tip_answer);
            TextView textView = answerView.findViewById(R.id.item);
            textView.setText(answer);
            holder.binding.container.addView(answerView);
        }
    }

    class TipViewHolder extends BaseViewHolder<ItemTipBinding> {
        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }
}
