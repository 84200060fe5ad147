/*
 * Collects an Alipay mobile number and a real name, checks the number locally and sends both, with
 * the current user's uid, to the backend's user-info save. The constructor fills the texts and
 * wires the buttons; confirm either shows an error and keeps the dialog open or calls bindMobile.
 * A successful reply replaces the app's in-memory user and its cached copy, then closes the
 * dialog. A failure only shows a message and leaves the fields for another try.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.databinding.DialogMobileBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

/**
 * Binds the Alipay account withdrawals go to: its mobile number and the owner's name, saved on the
 * backend. The context must be a BaseActivity because of the cast in the constructor.
 */
public class MobileBindDialog extends Dialog {

    private DialogMobileBinding binding;
    /**
     * Kept for the response observer and the error consumer, which both take the activity.
     */
    private BaseActivity activity;

    public MobileBindDialog(Context context){
        super(context, R.style.tradeDialog);
        activity = (BaseActivity) context;
        View view = View.inflate(getContext(), R.layout.dialog_mobile, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        binding.title.setText("绑定支付宝");
        binding.content.setText("提现将转账到该手机号对应的支付宝账号，请填写支付宝绑定的手机号和实名认证的姓名");
        binding.mobile.setHint("支付宝手机号");
        binding.name.setHint("真实姓名");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = binding.mobile.getText().toString();
                // Only the number is checked; the name goes to the backend as typed, even when
                // empty.
                if (!CommonUtils.isPhoneNumber(mobile)) {
                    CommonUtils.showMessage("请输入正确的手机号");
                    return;
                }
                bindMobile(mobile, binding.name.getText().toString());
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

    private void bindMobile(String mobile, String name) {
        JSONObject info = new JSONObject();
        // The uid is read from App's current user, so the dialog expects a signed-in user.
        info.put("uid", App.getInstance().user.uid);
        info.put("mobile", mobile);
        info.put("realName", name);
        // The request runs on an io thread and the reply is delivered on the main thread, where
        // the callbacks show toasts and dismiss the dialog.
        ApiClient.getInstance()
                .createApiService()
                .saveUserInfo(info.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<User>>(activity) {
                    @Override
                    public void onSuccess(Response<User> response) {
                        // The returned User replaces App's user and is also saved under the "user"
                        // key in ProductCache, so both hold the newly bound mobile and name.
                        App.getInstance().user = response.data;
                        ProductCache.saveObject("user", response.data);
                        CommonUtils.showMessage("绑定成功");
                        dismiss();
                    }
                }, new ErrorConsumer(activity) {
                    @Override
                    public void onFinish() {
                        // The dialog is not dismissed here, so the user can correct the fields and
                        // confirm again.
                        CommonUtils.showMessage("绑定失败，请重试");
                    }
                });
    }
}
