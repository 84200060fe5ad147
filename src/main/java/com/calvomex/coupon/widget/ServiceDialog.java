/*
 * Reuses the login dialog's layout and binding for a customer-service prompt. The caller's message
 * becomes the body, confirm opens the QQ chat through CommonUtils with the given activity and then
 * closes, and cancel just closes. Outside taps are ignored, and the window is centred at screen
 * width less 72 dp, as in the other dialogs.
 */
package com.calvomex.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogLoginBinding;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Offers the customer-service chat with the caller's message, built on the login layout.
 */
public class ServiceDialog extends Dialog {

    public ServiceDialog(final Activity activity, String message){
        super(activity, R.style.tradeDialog);
        View view = View.inflate(getContext(), R.layout.dialog_login, null);
        DialogLoginBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        binding.title.setText("联系客服");
        // The message is shown exactly as given, so the caller supplies the whole body text.
        binding.content.setText(message);
        binding.confirm.setText("联系客服");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat is opened with the activity passed in, not the dialog's context, before
                // the dialog is dismissed.
                CommonUtils.openQqChat(activity);
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
