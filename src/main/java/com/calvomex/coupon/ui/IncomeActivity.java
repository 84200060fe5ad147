/*
 * Builds the earnings screen from App.getInstance().user: a red header with the account balance
 * and three running totals, then three bordered grids of six metrics each, for today, this month
 * and last month. Each grid cell has a help control that opens a QuestionDialog explaining the
 * figure. The withdraw button checks the balance and whether a mobile number is bound, then opens
 * either MobileBindDialog or WithdrawDialog. When WithdrawDialog reports a value, requestUserInfo
 * fetches the user again, stores it in App and ProductCache, and reruns initView to redraw
 * everything. styleContainer clears each grid before it is refilled, so a rerun does not stack
 * duplicate cells.
 */
package com.calvomex.coupon.ui;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.databinding.ActivityIncomeBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.QuestionDialog;
import com.calvomex.coupon.widget.MobileBindDialog;
import com.calvomex.coupon.widget.WithdrawDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的收益
 */
public class IncomeActivity extends BaseActivity<ActivityIncomeBinding> {
    /**
     * Height of one grid cell in pixels. It is set at the start of initView, before
     * styleContainer, addMetricItem and addDividers use it for heights and row offsets.
     */
    private int itemHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initView() {
        itemHeight = CommonUtils.dpToPx(80.0F);
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.appTitleText.setText("我的收益");
        binding.activityTitle.backImage.setOnClickListener(view -> finish());
        binding.layoutHeader.setBackground(CommonUtils.createGradientBackground("#Fb5154", "#fa383b", 0.0F));
        User user = App.getInstance().user;
        // The label "账户余额(元)\n" is 8 characters long, so spans 0–7 cover the 7-character label,
        // and the spans from 7 cover the newline plus the formatted balance.
        SpannableString remain = new SpannableString("账户余额(元)\n" +
                CommonUtils.formatFloat(user.remain));
        // The label is sized with scaleByScreenWidth(32) in a light grey; the amount is sized with
        // scaleByScreenWidth(90) in white.
        remain.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(32)), 0, 7, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        remain.setSpan(new ForegroundColorSpan(Color.parseColor("#f2f2f2")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remain.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(90)), 7, remain.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remain.setSpan(new ForegroundColorSpan(Color.WHITE), 7, remain.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.remainText.setText(remain);
        // Each summary title ends in a three-character unit such as "(元)", which bindSummaryItem
        // relies on to size the unit smaller.
        bindSummaryItem("累计到账(元)", CommonUtils.formatFloat(user.totalMoney), binding.totalMoneyText);
        bindSummaryItem("累计订单数(单)", String.valueOf(user.totalOrders), binding.totalOrdersText);
        bindSummaryItem("累计粉丝数(人)", String.valueOf(user.totalFans), binding.totalFansText);

        // styleContainer must run before the cells are added, because it removes all child views
        // from the container.
        styleContainer(binding.layoutBorderToday);
        // Indexes 0 to 5 fill a grid of two columns and three rows: even indexes go in the left
        // column, and index / 2 gives the row.
        addMetricItem(binding.layoutBorderToday, "今日付款预估收入", CommonUtils.formatFloat(user.todayMoney), "今日付款预估收入=今日自己的付款预估收入+今日粉丝带来的预估收入", 0);
        addMetricItem(binding.layoutBorderToday, "今日粉丝预估收入", CommonUtils.formatFloat(user.todayFansMoney), "今日粉丝付款带来的预估收入", 1);
        addMetricItem(binding.layoutBorderToday, "今日订单数", String.valueOf(user.todayOrders), "今日订单数=今日自己下单数+今日粉丝下单数，包括失效订单在内", 2);
        addMetricItem(binding.layoutBorderToday, "今日粉丝订单数", String.valueOf(user.todayFansOrders), "今日粉丝下单数，包括失效订单", 3);
        addMetricItem(binding.layoutBorderToday, "今日新增粉丝", String.valueOf(user.todayNewFans), "今日新增的粉丝数", 4);
        addMetricItem(binding.layoutBorderToday, "今日活跃粉丝", String.valueOf(user.todayFansActive), "今日活跃的粉丝数", 5);
        addDividers(binding.layoutBorderToday);

        styleContainer(binding.layoutBorderMonth);
        addMetricItem(binding.layoutBorderMonth, "本月付款预估收入", CommonUtils.formatFloat(user.monthIncome),
                "本月付款预估收入=本月自己付款的预估收入+本月粉丝带来的预估收入，预估收益包括对未确认收货订单统计和退款情况考虑，仅仅是作为本月的参考", 0);
        addMetricItem(binding.layoutBorderMonth, "本月结算收入", CommonUtils.formatFloat(user.monthMoney), "本月结算收入=本月自己的结算收入+本月粉丝带来的结算收入。结算收入表示已经确认收货后淘宝返给我们的佣金，该金额未考虑退货退款情况（确认收货后可以申请退货退款），可能发生变化", 1);
        addMetricItem(binding.layoutBorderMonth, "本月粉丝结算收入", CommonUtils.formatFloat(user.monthFansMoney), "本月粉丝带来的结算收入。结算收入表示已经确认收货后淘宝返给我们的佣金，该金额未考虑退货退款情况（确认收货后可以申请退货退款），可能发生变化", 2);
        addMetricItem(binding.layoutBorderMonth, "本月订单数", String.valueOf(user.monthOrders), "本月订单数=本月自己下单数+本月粉丝下单数，包括失效订单", 3);
        addMetricItem(binding.layoutBorderMonth, "本月粉丝订单数", String.valueOf(user.monthFansOrders), "今日粉丝下单数，包括失效订单", 4);
        addMetricItem(binding.layoutBorderMonth, "本月新增粉丝", String.valueOf(user.monthNewFans), "本月新增的粉丝数", 5);
        addDividers(binding.layoutBorderMonth);

        styleContainer(binding.layoutBorderLastMonth);
        addMetricItem(binding.layoutBorderLastMonth, "上月结算收入", CommonUtils.formatFloat(user.lastMonthMoney), "上月结算收入=上月自己的结算收入+上月粉丝带来的结算收入", 0);
        addMetricItem(binding.layoutBorderLastMonth, "上月粉丝收入", CommonUtils.formatFloat(user.lastMonthFansMoney), "上月粉丝带来的收入", 1);
        addMetricItem(binding.layoutBorderLastMonth, "上月订单数", String.valueOf(user.lastMonthOrders), "上月订单数=上月自己下单数+上月粉丝下单数，包括失效订单", 2);
        addMetricItem(binding.layoutBorderLastMonth, "上月粉丝订单数", String.valueOf(user.lastMonthFansOrder), "上月粉丝下单数，包括失效订单", 3);
        addMetricItem(binding.layoutBorderLastMonth, "上月新增粉丝", String.valueOf(user.lastMonthNewFans), "上月新增的粉丝数", 4);
        addMetricItem(binding.layoutBorderLastMonth, "上月活跃粉丝", String.valueOf(user.lastMonthFansActive), "上月活跃的粉丝数", 5);
        addDividers(binding.layoutBorderLastMonth);

        binding.settleText.setOnClickListener(v -> {
            // A balance below 0.1 stops the withdrawal with a message before any dialog opens.
            if (App.getInstance().user.remain < 0.1f) {
                CommonUtils.showMessage("提现金额不能低于0.1元");
                return;
            }
            // With no mobile number bound, the user is asked to bind one in MobileBindDialog
            // instead of withdrawing.
            if (CommonUtils.isEmpty(App.getInstance().user.mobile)) {
                CommonUtils.showMessage("请先绑定支付宝账户在提现");
                new MobileBindDialog(IncomeActivity.this).show();
            } else {
                new WithdrawDialog(IncomeActivity.this, new ValueReceiver() {
                    @Override
                    public void onValue(Object value) {
                        // After the withdraw dialog reports a value, the user data is fetched
                        // again so the balance shown is current.
                        requestUserInfo();
                    }
                }).show();
            }
        });
    }

    public void requestUserInfo() {
        // Without a logged-in user there is no uid to ask for, so nothing is requested.
        if (App.getInstance().user == null) {
            return;
        }
        ApiClient.getInstance().createApiService()
                .getUserInfo(App.getInstance().user.uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Response<User>>(this) {
                                                                         @Override
                                                                         public void onSuccess(Response<User> userResponse) {
                                                                             // A response with null data leaves both the stored
                                                                             // user and the screen unchanged.
                                                                             if (userResponse.data != null) {
                                                                                 App.getInstance().user = userResponse.data;
                                                                                 ProductCache.saveObject("user", userResponse.data);
                                                                                 // Rerunning initView rebuilds the header text and
                                                                                 // all three grids from the new user;
                                                                                 // styleContainer's removeAllViews keeps cells from
                                                                                 // being duplicated.
                                                                                 IncomeActivity.this.initView();
                                                                             }
                                                                         }
                                                                     },
                new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // The message shown here reads as a failed withdrawal, even though this
                        // handler belongs to the user-info request.
                        CommonUtils.showMessage("提现失败，请重试");
                    }
                });
    }

    private void bindSummaryItem(String title, String money, TextView textView) {
        String text = title + "\n" + money;
        SpannableString ss = new SpannableString(text);
        // For "累计到账(元)" (length 7), the name at 0–4 gets size 40, the unit "(元)" at 4–7 gets size
        // 30, and the newline and amount from 7 onward get size 70.
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(40)), 0, title.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(30)), title.length() - 3, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(70)), title.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f2f2f2")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), title.length(), ss
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Each summary text is a third of the screen wide, so the three totals fit side by side.
        layoutParams.width = CommonUtils.getScreenSize().x / 3;
        textView.setLayoutParams(layoutParams);
    }

    private void addMetricItem(RelativeLayout parent, String title, String value, final String desc, int index) {
        // The cell width is half of the screen width minus 24dp. For index 3, left = 1 × itemWidth
        // and top = 1 × itemHeight (right column, second row); for index 4, left = 0 and top = 2 ×
        // itemHeight.
        int itemWidth = (CommonUtils.getScreenSize().x - CommonUtils.dpToPx(24.0F)) / 2;
        int left = index % 2 * itemWidth;
        int top = index / 2 * itemHeight;
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated without a parent, so its RelativeLayout parameters are built and
        // set by hand below.
        View view = inflater.inflate(R.layout.item_border, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        view.setLayoutParams(layoutParams);
        TextView titleText = view.findViewById(R.id.text);
        titleText.setText(title);
        TextView valueText = view.findViewById(R.id.value);
        valueText.setText(value);
        // The help control opens a dialog with this cell's title and its longer explanation.
        view.findViewById(R.id.desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QuestionDialog(IncomeActivity.this, title, desc)
                        .show();
            }
        });
        parent.addView(view);
    }

    /**
     * Draws horizontal lines at the boundaries between rows 1–2 and rows 2–3 (i * itemHeight),
     * plus one vertical line at the boundary between the columns, one cell width (addMetricItem's)
     * from the left.
     */
    private void addDividers(RelativeLayout parent) {
        int halfWidth = (CommonUtils.getScreenSize().x - CommonUtils.dpToPx(24.0F)) / 2;
        int splitterWidth = CommonUtils.dpToPx(1.0F);

        for (int i = 1; i < 3; i++) {
            View view = new View(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(1.0F));
            layoutParams.topMargin = i * itemHeight;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.divider_color));
            parent.addView(view);
        }
        View view = new View(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(splitterWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = halfWidth;
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.divider_color));
        parent.addView(view);
    }

    private void styleContainer(RelativeLayout container) {
        // Clearing the container makes a rerun of initView replace the cells instead of adding
        // more.
        container.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Three rows of itemHeight match the six cells that addMetricItem places in two columns.
        layoutParams.height = itemHeight * 3;
        container.setLayoutParams(layoutParams);
        container.setBackground(CommonUtils.createGradientBackground("#FFFFFF", "#FFFFFF", 12.0F));
    }
}
