/*
 * Binds Order records into rounded white cards showing shop, status text, product image and title,
 * red-envelope amount, paid price and creation time. Taps on the image, title or price open the
 * product page. A tap elsewhere on the card opens OrderDetailActivity with the whole order.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Order;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemOrderBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.OrderDetailActivity;
import com.calvomex.coupon.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderAdapter extends BaseAdapter<Order, OrderAdapter.OrderViewHolder> {

    /**
     * Each adapter owns its own formatter, and it is used to format createTime, which is in epoch
     * milliseconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private User user = App.getInstance().user;

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new OrderViewHolder(inflateItemView(R.layout.item_order));
    }

    @Override
    protected void bindItemData(OrderViewHolder holder, final Order order) {
        holder.binding.getRoot().setBackground(CommonUtils.createRoundedBackground("#FFFFFF", null, 0, 8));
        holder.binding.shopTitle.setText(order.sellerShopTitle);
        // Only codes 3, 12, 13 and 14 map to text, and any other code shows an empty string. The
        // explicit empty default also clears text left by a recycled row.
        String statusText = "";
        if (order.tkStatus == 3) {
            statusText = "订单结算";
        } else if (order.tkStatus == 12) {
            statusText = "订单付款";
        } else if (order.tkStatus == 13) {
            statusText = "订单失效";
        } else if (order.tkStatus == 14) {
            statusText = "订单成功";
        }
        holder.binding.orderStatus.setText(statusText);
        ImageLoader.loadImage(order.pic, holder.binding.image);
        holder.binding.productTitle.setText(order.itemTitle);

        holder.binding.rebate.setText(order.redMoney + "元红包");
        holder.binding.productPrice.setText("合计付款：￥" + order.payPrice);
        // The image, title and price each get their own listener, so taps there open the product
        // instead of reaching the root's detail-page listener.
        holder.binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductOf(order);
            }
        });
        holder.binding.productTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductOf(order);
            }
        });

        holder.binding.productPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductOf(order);
            }
        });
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Order is put under "bean", so the detail screen gets it without a
                // lookup.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("bean", order);
                context.startActivity(intent);
            }
        });
        holder.binding.redInfo.setText("下单时间：" + dateFormat.format(new Date(order.createTime)));
    }


    /**
     * numIid must be a decimal long string, since Long.parseLong throws NumberFormatException
     * otherwise.
     */
    private void openProductOf(Order order) {
        openProductPage(new Product(Long.parseLong(order.numIid)));
    }

    class OrderViewHolder extends BaseViewHolder<ItemOrderBinding> {

        public OrderViewHolder(View itemView) {
            super(itemView);
        }
    }


}
