/*
 * Builds a fixed sign-in prompt on the shared login layout. The constructor fills the texts, wires
 * confirm to start LoginActivity from the given context and cancel to close, then sizes the
 * window, so a caller only has to show it.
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
import com.calvomex.coupon.databinding.DialogLoginBinding;
import com.calvomex.coupon.ui.LoginActivity;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Asks a signed-out user to sign in; confirm opens the login screen.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(final Context context){
        super(context, R.style.tradeDialog);
        View view = View.inflate(getContext(), R.layout.dialog_login, null);
        DialogLoginBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        // Only outside taps are blocked; the back key can still cancel, because cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        binding.title.setText("登录");
        binding.content.setText("亲，登录后购买才能领取返利哦");
        binding.confirm.setText("去登录");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LoginActivity.class));
                // The prompt is dismissed right after LoginActivity is started.
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Screen width minus 72 dp leaves 36 dp on each side once centred; a 1080 px screen at
        // density 3 gives 1080 − 216 = 864 px.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
