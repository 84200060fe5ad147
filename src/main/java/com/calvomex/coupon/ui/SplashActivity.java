/*
 * Shows the cached launcher image with a countdown and then opens MainActivity, or opens it at
 * once when App reports it was already started. The handler drives the countdown: each message's
 * what is the number of seconds shown, and a what of 0 starts MainActivity. SDK setup runs 800ms
 * after initView on the same handler. onDestroy drops pending messages so no tick fires after the
 * screen closes.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calvomex.coupon.R;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.SplashBinding;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

public class SplashActivity extends BaseActivity<SplashBinding> {

  private int count = 0;
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // count holds the number of ticks handled, and the next what is 3 - count. So the label
      // reads 3, 2, 1, 0 at one-second steps, and MainActivity opens about four seconds after
      // startCountdown.
      count++;
      binding.remainTimeText.setText(msg.what + "秒跳过");
      if (msg.what == 0) {
        startMainActivity();
      } else {
        handler.sendEmptyMessageDelayed(3 - count, 1000);
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  protected void initView() {
    if (App.getInstance().isStartMainActivity) {
      startMainActivity();
      return;
    }

    startCountdown();

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        initSdks();
      }
    }, 800);
  }

  @Override
  protected void fetchProductByKouling(String kouling) {
    // Does nothing on the splash screen.
  }

  private void startCountdown() {
    String launcher = ProductCache.loadObject("launcher");
    ImageLoader.loadImage(launcher, binding.flashImage);
    handler.sendEmptyMessageDelayed(3 - count, 1000);
  }

  private void initSdks() {
    App.getInstance().initMainOther(null);
    Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
  }

  private void startMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
    CommonUtils.clearStaticField(QbSdk.class, "z");
  }
}
