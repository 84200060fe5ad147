/*
 * Confirms a withdrawal showing the user's remain amount and sends the request. The message is
 * built from App.getInstance().user, with the amount and mobile number coloured. Confirm fires an
 * API call on the io scheduler, and its result is handled on the main thread. A successful
 * response shows the amount from the response, notifies the callback with null and closes the
 * dialog, while the error consumer's onFinish shows a retry message. Cancel or an outside touch
 * simply closes the dialog.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogLoginBinding;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

public class WithdrawDialog extends Dialog {

    private ValueReceiver callback;
    /**
     * The constructor casts the context, so it must be a BaseActivity; the request observers are
     * given it.
     */
    private BaseActivity activity;

    public WithdrawDialog(Context context, ValueReceiver callback){
        super(context, R.style.tradeDialog);
        activity = (BaseActivity)context;
        this.callback = callback;
        setupViews();
    }

    private void setupViews() {
        View view = View.inflate(getContext(), R.layout.dialog_login, null);
        DialogLoginBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        binding.content.setGravity(Gravity.CENTER_HORIZONTAL);
        binding.title.setText("提现");
        binding.confirm.setText("继续提现");
        binding.content.setTextColor(Color.parseColor("#333333"));

        // A user must already be loaded on App, since both remain and mobile are read directly.
        User user = App.getInstance().user;
        String text = "你正在申请提现"+CommonUtils.formatFloat(user.remain)+"元\n提现将直接转账到"+user.mobile+"对应的支付宝账号";
        int firstIndex = text.indexOf("元");
        int normalColor = Color.parseColor("#Fb5154");
        SpannableString spanString = new SpannableString(text);
        // Highlight the amount and the account
        spanString.setSpan(new ForegroundColorSpan(normalColor), 7, firstIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Reuses firstIndex to find the mobile number and colours exactly its length.
        firstIndex = text.indexOf(user.mobile);
        spanString.setSpan(new ForegroundColorSpan(normalColor), firstIndex, firstIndex+user.mobile.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.content.setText(spanString);

        // Unlike the other dialogs here, an outside touch cancels this one.
        setCanceledOnTouchOutside(true);
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestWithdraw();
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

    private void requestWithdraw() {
        ApiClient.getInstance()
                .createApiService()
                .withdraw("{}", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<String>>(activity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response that is not a success leaves the dialog open with no message.
                        if (response.success()) {
                            CommonUtils.showMessage("成功提现" + response.data+"元到支付宝");
                            // The callback gets null, which only signals that a withdrawal went
                            // through; it must be non-null here.
                            callback.onValue(null);
                            WithdrawDialog.this.dismiss();
                        }
                    }
                }, new ErrorConsumer(activity) {
                    @Override
                    public void onFinish() {
                        CommonUtils.showMessage("提现失败，请重试");
                    }
                });
    }
}
