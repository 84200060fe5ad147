/*
 * Binds favourite Product records into list rows showing the image, title, original price, price
 * after coupon, formatted sales count, coupon badge and item count. A tap on a row opens the
 * product page through the base adapter's openProductPage.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.FeatureListItemBinding;
import com.calvomex.coupon.utils.CommonUtils;

public class FavAdapter extends BaseAdapter<Product, FavAdapter.FavViewHolder> {


    public FavAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new FavViewHolder(inflateItemView(R.layout.feature_list_item));
    }

    @Override
    protected void bindItemData(FavViewHolder holder, final Product data) {

        ImageLoader.loadImage(data.pic, holder.binding.productImage);
        holder.binding.productTitle.setText(data.productTitle);
        holder.binding.tbPrice.setText("淘宝价 ￥" + CommonUtils.formatFloat(data.price));
        // Price minus coupon is shown even when coupon is 0, in which case it equals the original
        // price.
        holder.binding.promotionPrice.setText("券后￥" + CommonUtils.formatFloat(data.price - data.coupon));
        holder.binding.volume.setText("已售" + CommonUtils.formatCount(data.volume) + "件");
        // A zero coupon hides the badge. A single-digit amount gets a trailing space, so 5 shows
        // as "5元券 " while 15 shows as "15元券".
        if (data.coupon == 0) {
            holder.binding.coupon.setVisibility(View.GONE);
        } else {
            String text = data.coupon + "元券";
            if (data.coupon < 10) {
                text += " ";
            }
            holder.binding.coupon.setVisibility(View.VISIBLE);
            holder.binding.coupon.setText(text);
        }
        // The count line appears only for more than one item, so a count of 0 or 1 hides it.
        if (data.count <= 1) {
            holder.binding.count.setVisibility(View.GONE);
        } else {
            holder.binding.count.setVisibility(View.VISIBLE);
            holder.binding.count.setText("共" + data.count + "件商品");
        }
        // The listener is set on every bind so a recycled row opens its current product.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductPage(data);
            }
        });
    }

    class FavViewHolder extends BaseViewHolder<FeatureListItemBinding> {

        public FavViewHolder(View itemView) {
            super(itemView);
        }
    }
}
