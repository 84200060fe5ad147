/*
 * Shows the details of one order, taken either from an Order parcel in the "bean" extra or fetched
 * by the "order_id" extra. initData fills the view at once when a parcel is present and otherwise
 * starts a request. loadData either repeats that request, when needReload is set, or opens a
 * dialog that asks for an order number and then looks it up. The result of the request shows the
 * order, a not-found view with a help dialog, or a network retry view.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Order;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityOrderDetailBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.OrderQueryDialog;
import com.calvomex.coupon.widget.ServiceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> {
    private String orderId;
    private Order order;

    /**
     * Set true after a network error and false after a not-found answer. loadData uses it to
     * choose between retrying the same orderId and asking for a new number.
     */
    private boolean needReload;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        order = getIntent().getParcelableExtra("bean");
        orderId = getIntent().getStringExtra("order_id");

        if (order != null) {
            // The parcel's tradeParentId replaces the extra, so any reload asks for the order on
            // screen.
            orderId = order.tradeParentId;
            showOrder();
        } else {
            loadOrder();
        }
    }

    @Override
    protected void loadData() {
        if (needReload) {
            loadOrder();
            return;
        }
        OrderQueryDialog dialog = new OrderQueryDialog(this, new ValueReceiver<String>() {
            @Override
            public void onValue(String s) {
                orderId = s;
                loadOrder();
            }
        });
        dialog.show();
    }

    protected void showOrder() {
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(v -> finish());

        binding.scrollView.setVisibility(View.VISIBLE);
        binding.activityTitle.appTitleText.setText("订单详情");
        ImageLoader.loadImage(order.pic, binding.image);
        binding.title.setText(order.itemTitle);
        binding.price.setText("￥" + order.price);
        String status = "";
        // Status codes 3, 12, 13 and 14 map to settled, paid, invalid and successful; any other
        // value leaves the status text empty.
        if (order.tkStatus == 3) {
            status = "订单结算";
        } else if (order.tkStatus == 12) {
            status = "订单付款";
        } else if (order.tkStatus == 13) {
            status = "订单失效";
        } else if (order.tkStatus == 14){
            status = "订单成功";
        }
        binding.orderStatus.setText(status);
        binding.orderId.setText(order.tradeParentId);
        binding.orderCreateTime.setText(dateFormat.format(new Date(order.createTime)));
        binding.orderPayPrice.setText("￥" + order.payPrice);
        binding.orderEarnTime.setText(order.earningTime);
        binding.orderNum.setText("X " + order.itemNum);

        if (!CommonUtils.isEmpty(order.mobile)) {
            binding.rebateMobileTime.setText(order.mobile);

        }

        if (order.refundTag == 0) {
            binding.orderRefund.setText("有效订单");
        } else {
            binding.orderRefund.setText("订单维权");
        }
        binding.rebate.setText("￥" + order.redMoney);
        // A receiveTime of 0 shows the rule that the rebate can be collected 7 days after receipt
        // is confirmed. Otherwise a receivedRedMoney of 2 or more shows when the rebate was
        // collected, and a lower value shows when it can be collected.
        if (order.receiveTime == 0) {
            binding.rebateReceiveTime.setText("确认收货后7天领取");
        } else {
            if (order.receivedRedMoney >= 2) {
                binding.rebateReceiveTime.setText(dateFormat.format(new Date(order.receiveRedMoneyTime)) + " 已领取");
            } else {
                binding.rebateReceiveTime.setText(dateFormat.format(new Date(order.receiveTime)) + " 可领取");
            }
        }

        // The same threshold applies here: values up to 1 read as not collected, and 2 and above
        // as collected.
        if (order.receivedRedMoney <= 1) {
            binding.rebateReceiveStatus.setText("未领取");
        } else {
            binding.rebateReceiveStatus.setText("已领取");
        }

        binding.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProductDetail(order);
            }
        });
    }

    private void openProductDetail(Order order) {
        Intent intent = new Intent();
        Product product = new Product();
        // numIid must be a decimal number string, since Long.parseLong throws
        // NumberFormatException for anything else, null included.
        product.productId = Long.parseLong(order.numIid);
        intent.setClass(this, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", product);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadOrder() {
        showLoading();
        ApiClient.getInstance().createApiService().getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<Order>>(this) {
                    @Override
                    protected void onFailure(Response<Order> response) {
                        // A failed response takes the same path as a successful one, where
                        // success() decides between showing the order and the not-found handling.
                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<Order> orderResponse) {
                        if (orderResponse.success()) {
                            order = orderResponse.data;
                            showOrder();
                            return;
                        }
                        needReload = false;
                        String message;
                        // When an order is already held, the message leaves out the number;
                        // otherwise it adds the orderId that was searched.
                        if (order != null) {
                            message = "未找到该订单信息";
                        } else {
                            message = "未找到该订单信息\n当前订单号为："+ orderId ;
                        }
                        showFailView(R.mipmap.icon_no_data, message, "重新输入订单号", 0);

                        ServiceDialog dialog = new ServiceDialog(OrderDetailActivity.this, "未找到该订单信息，请按照如下步骤排查：\n1：请确认订单号是否正确;\n2：联系客服解决？");
                        dialog.show();
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // Network errors set needReload, so the retry path asks for the same
                        // orderId again rather than a new one.
                        needReload = true;
                        showFailView(R.mipmap.icon_no_data, "亲，网络似乎有点小异常", "点击重试", 0);
                    }
                });
    }
}
