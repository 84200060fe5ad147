/*
 * Shows a fixed, numbered list of rules about the platform's rebates and order red packets. Where
 * the OS version allows, the dialog reaches under a transparent status bar. The constructor sets
 * the window flags first and then builds the view. Both buttons only dismiss, and outside touches
 * are ignored.
 */
package com.calvomex.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogOrderRedInfoBinding;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

public class RedPacketInfoDialog extends Dialog {

    private DialogOrderRedInfoBinding binding;

    /**
     * Needs an Activity, passed straight to the Dialog constructor with the ActiveDialog style.
     */
    public RedPacketInfoDialog(Activity activity){
        super(activity, R.style.ActiveDialog);
        // Let the dialog draw behind a transparent status bar
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setupViews();
    }

    private void setupViews() {
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_red_info, null);
        setContentView(view);
        // Binding happens after setContentView, so it wraps the view already attached to the
        // window.
        binding = DataBindingUtil.bind(view);

        // Screen width less 36 dp, so 18 dp per side once centred, half the margin of the other
        // dialogs here.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(36.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        binding.content.setText("1：本平台经过淘宝官方授权，其账户安全由淘宝官方提供，保证用户的安全" +
                "\n2：佣金的来源，商家为了推广自己商品，承诺只要完成下单并确认收货，就返给我们一笔佣金，我们将该佣金返给用户" +
                "\n3：对于不同的时间，返利可能不同，因为商家设置的佣金在不断的变化，特别是双十一这种活动" +
                "\n4：用户在下单时，如果使用其他人的红包，将导致无法获得返利，因为佣金结算给推广红包的人，而不会结算给我们，因此下单是请谨慎选择红包的使用" +
                "\n5：订单红包在确认收货后7天领取，由于之前有用户确认收货并领取红包后，然后申请退货，从而骗取平台佣金" +
                "\n6：目前淘宝、天猫90%的商品都有返利，用户可以先在淘宝App寻找宝贝，然后在本App里购买，从而领取返利" +
                "\n7：如果用户恶意领取佣金、影响平台的正常运行，本平台有权冻结其佣金，并保留追究法律责任的权利。");

        // Confirm and cancel behave the same; neither reports which was pressed.
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
