/*
 * Shows a red packet with its amount, a status line, a once-per-second countdown and the list of
 * assist records, plus buttons to claim the reward and to share the packet's kouLing text.
 * loadData fetches the packet and stores it in redPacket. It then calls updateView, which also
 * starts the countdown loop, and only after that requests the assist records by the packet's id.
 * requestReward, the countdown and share all read redPacket, but only share checks it for null.
 * The timer loop runs until onDestroy clears it.
 */
package com.calvomex.coupon.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AnimationUtils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.AssistAdapter;
import com.calvomex.coupon.bean.AssistRecord;
import com.calvomex.coupon.bean.RedPacket;
import com.calvomex.coupon.databinding.RedPacketBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RedPacketActivity extends BaseActivity<RedPacketBinding> {

    /**
     * Null until the first getRedPacket success, after which it is replaced whole by the response
     * data.
     */
    private RedPacket redPacket;

    private AssistAdapter assistAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void initView() {
        binding.titleBar.backImage.setVisibility(View.VISIBLE);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Made transparent so that the screen's own background shows behind the title bar.
        binding.titleBar.getRoot().setBackgroundColor(Color.TRANSPARENT);
        binding.titleBar.appTitleText.setText("\u5929\u5929\u9886\u73b0\u91d1 \u6253\u6b3e\u79d2\u5230\u8d26");
        binding.receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReward();
            }
        });
        binding.shareButton.setBackground(CommUtils.createGradientBackground("#F9C157", "#F9C157",6));
        binding.recordList.setBackground(CommUtils.createGradientBackground("#F65F4F", "#F65F4F",6));
        assistAdapter = new AssistAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recordList.setLayoutManager(layoutManager);
        binding.recordList.setAdapter(assistAdapter);
        // The scale animation starts when the view is set up, whether or not any packet data has
        // arrived.
        binding.shareButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.share_scale_anim));
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoading();
        ApiClient.getInstance().createApiService().getRedPacket(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Response<RedPacket>>(this) {
            @Override
            public void onSuccess(Response<RedPacket> response) {
                redPacket = response.data;
                // updateView runs first and loadAssistRecords after it. Both read the redPacket
                // just stored, and loadAssistRecords needs its id.
                updateView();
                loadAssistRecords();
            }
        }, new ErrorConsumer(this));
    }

    private void updateView() {
        setTotalMoneyText(redPacket.totalMoney);
        // While finish is 0, the text shows the amount still missing. currentMoney is divided by
        // 100 before the subtraction, so totalMoney 50 and currentMoney 1234 give 50 - 12.34 =
        // 37.66.
        if (redPacket.finish == 0) {
            binding.statusText.setText("\u8fd8\u5dee" +
                    CommUtils.formatFloat(redPacket.totalMoney - redPacket.currentMoney / 100f) + "\u5143");
        } else {
            // Once the packet is finished, the text follows receiveRewardStatus 0, 1 or 2 as
            // listed on the RedPacket field. Any other value gets a separate fallback text.
            if (redPacket.receiveRewardStatus == 0) {
                binding.statusText.setText("\u5f85\u9886\u53d6");
            } else if (redPacket.receiveRewardStatus == 1) {
                binding.statusText.setText("\u5df2\u8fc7\u671f");
            } else if (redPacket.receiveRewardStatus == 2) {
                binding.statusText.setText("\u5df2\u9886\u53d6");
            } else {
                binding.statusText.setText("\u672a\u77e5\u72b6\u6001");
            }
        }
        // Starts the countdown. handleMessage reschedules itself every 1000 ms, so the loop keeps
        // running from this point until onDestroy removes it.
        timerHandler.sendEmptyMessage(0);
        binding.todaySendText.setText("\u4eca\u65e5\u5df2\u9001\u51fa\u73b0\u91d1\uffe5" + CommUtils.formatFloat(redPacket.todaySendMoney));
    }

    private void setTotalMoneyText(int totalMoney) {
        SpannableString text = new SpannableString("\uffe5" + totalMoney);
        // The one-character prefix is sized from a width-scaled 65 and the digits from 125. For
        // totalMoney 50 the spans cover index 0 and indexes 1 to 2.
        text.setSpan(new AbsoluteSizeSpan(CommUtils.scaleByScreenWidth(65)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(CommUtils.scaleByScreenWidth(125)), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.moneyText.setText(text);
    }

    private void loadAssistRecords() {
        ApiClient.getInstance().createApiService().getAssistRecords(redPacket.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<AssistRecord>>>(this) {
                    @Override
                    public void onSuccess(Response<List<AssistRecord>> response) {
                        // An empty result only reveals emptyView. The adapter is left untouched,
                        // so the list stays as it was.
                        if (CommUtils.isEmpty(response.data)) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            assistAdapter.appendItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this));
    }

    private void requestReward() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Before a packet has loaded, redPacket.id throws a NullPointerException here. The
            // catch below prints it, so neither the loader nor the request starts.
            jsonObject.put("rid", redPacket.id);
            showLoading();
            ApiClient.getInstance().createApiService().openRedPacket(jsonObject.toString(), "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Response<String>>(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // response.data is shown as the message as it is. redPacket and the
                            // view are not reloaded, so the status text keeps its old value.
                            CommUtils.showMessage(response.data);
                        }
                    }, new ErrorConsumer(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares redPacket.kouLing as plain text to WeChat and WeChat Moments; nothing before a packet
     * has loaded.
     */
    private void share() {
        if (redPacket == null) return;
        // All four share callbacks are empty, so the outcome of a share changes nothing on this
        // screen.
        new ShareAction(this).withText(redPacket.kouLing).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    // refreshes the countdown text once per second
    private Handler timerHandler = new Handler() {
        // The handler is built with the no-argument constructor, so it is bound to the looper of
        // the thread that creates the activity, and handleMessage runs on that thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // getCountdownText reads redPacket, so the loop relies on updateView starting it only
            // after a packet has been stored.
            binding.countdownText.setText(getCountdownText());
            timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing every pending message before super.onDestroy ends the self-rescheduling loop,
        // so no later tick touches the binding.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private String getCountdownText() {
        // An unfinished packet counts down to endTime and a finished one to receiveEndTime. Once
        // the deadline has passed, each branch returns fixed text instead of a time.
        if (redPacket.finish == 0) {
            long endTime = redPacket.endTime - System.currentTimeMillis();
            if (endTime < 0) {
                return "\u7ea2\u5305\u5df2\u8fc7\u671f";
            } else {
                return formatCountdown(endTime) + "\u540e\u73b0\u91d1\u5c06\u5931\u6548";
            }
        } else {
            // With <= the exact deadline millisecond counts as expired. The other branch uses < 0,
            // so at zero it still formats 00:00:00.
            if (redPacket.receiveEndTime <= System.currentTimeMillis()) {
                return redPacket.totalMoney + "\u5143\u7ea2\u5305\u5df2\u5931\u6548";
            } else {
                return formatCountdown(redPacket.receiveEndTime - System.currentTimeMillis()) + "  \u540e\u73b0\u91d1\u5c06\u5931\u6548";
            }
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds and drops the sub-second
     * rest. For example, 3725000 ms is 3725 s, which gives 01 hours; the 125 s left give 02
     * minutes and 05 seconds, so the result is "01:02:05".
     */
    private String formatCountdown(long time) {
        StringBuilder redPacketInfo = new StringBuilder();
        long leftSeconds = time / 1000;
        long remain = leftSeconds / 3600;
        // Only values under 10 get a leading zero, so hours are never capped: 100 hours print as
        // "100:".
        if (remain >= 10) {
            redPacketInfo.append(remain);
            redPacketInfo.append(":");
        } else {
            redPacketInfo.append("0");
            redPacketInfo.append(remain);
            redPacketInfo.append(":");
        }
        leftSeconds = leftSeconds % 3600;
        remain = leftSeconds / 60;
        if (remain >= 10) {
            redPacketInfo.append(remain);
            redPacketInfo.append(":");
        } else {
            redPacketInfo.append("0");
            redPacketInfo.append(remain);
            redPacketInfo.append(":");
        }
        remain = leftSeconds % 60;
        if (remain >= 10) {
            redPacketInfo.append(remain);
        } else {
            redPacketInfo.append("0");
            redPacketInfo.append(remain);
        }
        return redPacketInfo.toString();
    }


}
