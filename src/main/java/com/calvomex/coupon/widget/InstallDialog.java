/*
 * Builds a centered confirm dialog from dialog_install and fills in the title, message and confirm
 * label in code. Confirm sends an ACTION_VIEW intent for a market details URI and then closes the
 * dialog; cancel only closes it.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogInstallBinding;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Asks to install the Taobao app, which buying with a coupon needs; confirm opens its market page.
 */
public class InstallDialog extends Dialog {

    public InstallDialog(final Context context){
        super(context, R.style.tradeDialog);
        View view = View.inflate(getContext(), R.layout.dialog_install, null);
        DialogInstallBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        // Outside taps are ignored so the user has to pick a button; the back key can still
        // cancel, since the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        binding.title.setText("温馨提示");
        binding.content.setText("亲，领券购买需要先安装淘宝客户端哦");
        binding.confirm.setText("去安装");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context passed to the constructor starts the intent, and the dialog is
                // dismissed only after that call returns.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.taobao.taobao")));
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The width is the screen width minus 72 dp, which leaves 36 dp on each side. For example,
        // a 1080 px screen at density 3 gives 1080 − 216 = 864 px.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
