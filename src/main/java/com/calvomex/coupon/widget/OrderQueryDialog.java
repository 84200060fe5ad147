/*
 * Prompts for an order number in a centred dialog built on the mobile-entry layout, with its name
 * field hidden and outside touches ignored. On confirm, empty input shows a message and keeps the
 * dialog open. Otherwise the number goes to the supplied callback or, when none was given, to
 * OrderDetailActivity, and the dialog closes. Cancel only closes it.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.databinding.DialogMobileBinding;
import com.calvomex.coupon.ui.OrderDetailActivity;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

public class OrderQueryDialog extends Dialog {

    /**
     * Bound in setupViews, which the constructor calls after storing context and callback, so both
     * are set before any click can read them.
     */
    private DialogMobileBinding binding;
    private Context context;
    /**
     * May be null; the confirm handler then launches the detail screen itself.
     */
    private ValueReceiver<String> callback;

    public OrderQueryDialog(Context context, ValueReceiver<String> callback){
        super(context, R.style.tradeDialog);
        this.context = context;
        this.callback = callback;
        setupViews();
    }

    private void setupViews() {
        View view = View.inflate(getContext(), R.layout.dialog_mobile, null);
        binding = DataBindingUtil.bind(view);
        binding.name.setVisibility(View.GONE);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        binding.title.setText("订单查询");
        binding.content.setText("亲，请先在淘宝订单页面复制订单号，然后在输入框「长按」并选择「粘贴」，只支持找回未被认领的订单哦");
        binding.mobile.setHint("订单号...");

        binding.confirm.setText("确认");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderId = binding.mobile.getText().toString();
                // The dialog stays open on empty input so the user can paste again.
                if (CommonUtils.isEmpty(orderId)){
                    CommonUtils.showMessage("请输入订单号");
                    return;
                }

                // Without a callback, open the order detail page directly
                if (callback==null){
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The number travels to the detail screen under the "order_id" key.
                    intent.putExtra("order_id", orderId);
                    context.startActivity(intent);
                }else {
                    callback.onValue(orderId);
                }
                dismiss();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Screen width less 72 dp, centred, leaves a 36 dp margin on each side.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
