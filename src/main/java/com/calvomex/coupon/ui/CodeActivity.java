/*
 * Lets a logged-in user join a team with a six-character invite code, or skip straight to the main
 * screen. submitInviteCode checks for a user and checks the code's length, then sends the code
 * with bindInviteCode. On success it stores the returned user in App and in ProductCache before
 * leaving. onResume closes this screen and opens MainActivity whenever the current user already
 * has a parentId, so the screen is passed over once a team has been joined.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.databinding.ActivityCodeBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 组队界面
 */

public class CodeActivity extends BaseActivity<ActivityCodeBinding> {

    /**
     * When false, a successful join only closes this screen and does not open MainActivity; the
     * intent extra defaults it to true.
     */
    private boolean gotoMainPage = true;

    @Override protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override protected void initView() {
        gotoMainPage = getIntent().getBooleanExtra("gotoMainPage", true);
        // Before Lollipop the status bar can only be made translucent. From Lollipop on it gets a
        // solid color, which needs the system bar backgrounds to be drawn and the translucent flag
        // to be cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#1D1B20"));
        }

        binding.jumpButton.setBackground(CommonUtils.createRoundedBackground("#1D1B20",
                "#FFE3C3", 1.0F, 30.0F));
        binding.codeInput.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", "", 0.0F, 30.0F));
        binding.confirmButton.setBackground(CommonUtils.createRoundedBackground("#1D1B20",
                "#FFE3C3", 1.0F, 30.0F));

        binding.jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Skipping opens the main screen and removes this screen from the back stack.
                startActivity(new Intent(CodeActivity.this, MainActivity.class));
                finish();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                submitInviteCode();
            }
        });
    }

    /**
     * Overrides the base-class hook with an empty body, so this screen takes no action on it.
     */
    @Override protected void fetchProductByKouling(String couponContent) {
        return;
    }

    @Override protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the login screen as a user who already has
        // a parent skips the invite step.
        if (App.getInstance().user != null
                && !CommonUtils.isEmpty(App.getInstance().user.parentId)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void submitInviteCode() {
        // Without a user the code cannot be bound, so the login screen opens and nothing is sent.
        if (App.getInstance().user == null) {
            CommonUtils.showMessage("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        String code = binding.codeInput.getText().toString();
        if (CommonUtils.isEmpty(code)) {
            CommonUtils.showMessage("邀请码为空");
            return;
        }
        // The length must be exactly 6: "12345" and "1234567" both stop here.
        if (code.length() != 6) {
            CommonUtils.showMessage("邀请码长度为6位");
            return;
        }

        showLoading();

        ApiClient.getInstance().createApiService()
                .bindInviteCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<User>>(this) {
                    @Override public void onSuccess(Response<User> response) {
                        CommonUtils.showMessage("加入团队成功");
                        // Keeps the in-memory user and the saved copy in step, so later onResume
                        // checks see the new parentId.
                        App.getInstance().user = response.data;
                        ProductCache.saveObject("user", response.data);
                        if (gotoMainPage) {
                            Intent intent = new Intent(CodeActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        finish();
                    }
                }, new ErrorConsumer(this));
    }
}
