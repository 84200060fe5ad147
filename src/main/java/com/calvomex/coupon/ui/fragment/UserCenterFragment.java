/*
 * Shows the current user's profile and earnings dashboard and builds the icon menus that open the
 * other account screens. initView paints the backgrounds, sizes the three daily figures and adds
 * every menu entry through addMenuItem; it loads no data. User data is refreshed by syncUserInfo
 * when the tab turns visible, is unhidden or lazy-loads. The fetched User replaces App's copy and
 * is cached under "user", and bindUserInfo then writes it into the views, using setSpannedText for
 * label-and-value text in two or three sizes. Analytics page start and end are paired in onResume
 * and onPause.
 */
package com.calvomex.coupon.ui.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentUsercenterBinding;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.CodeActivity;
import com.calvomex.coupon.ui.FansActivity;
import com.calvomex.coupon.ui.FavActivity;
import com.calvomex.coupon.ui.FooterActivity;
import com.calvomex.coupon.ui.IncomeActivity;
import com.calvomex.coupon.ui.LoginActivity;
import com.calvomex.coupon.ui.OrdersActivity;
import com.calvomex.coupon.ui.PosterActivity;
import com.calvomex.coupon.ui.TipActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.AccountManager;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.widget.MobileBindDialog;
import com.calvomex.coupon.widget.OrderQueryDialog;
import com.calvomex.coupon.widget.ServiceDialog;
import com.umeng.analytics.MobclickAgent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserCenterFragment extends BaseFragment<FragmentUsercenterBinding> {

    @Override
    public void initView() {
        binding.headerBg.setImageDrawable(CommonUtils.createGradientBackground("#Fb5154", "#F2434B", 0));
        binding.dataBordBg.setBackground(CommonUtils.createGradientBackground("#505050", "#2D2D2D", 12));

        // Each of the three daily figures gets a third of the screen width left after
        // dpToPxRounded(27). For a 1080 px screen where that call gives 81, each text is (1080 -
        // 81) / 3 = 333 px wide.
        int dataTextWidth = (CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(27)) / 3;
        // Each view's own params are fetched, given the width and set back; setting them again
        // makes the view lay out with the new width.
        ViewGroup.LayoutParams dataLayoutParams = binding.todayActiveFansText.getLayoutParams();
        dataLayoutParams.width = dataTextWidth;
        binding.todayActiveFansText.setLayoutParams(dataLayoutParams);
        dataLayoutParams = binding.todayIncomeText.getLayoutParams();
        dataLayoutParams.width = dataTextWidth;
        binding.todayIncomeText.setLayoutParams(dataLayoutParams);
        dataLayoutParams = binding.todayOrdersText.getLayoutParams();
        dataLayoutParams.width = dataTextWidth;
        binding.todayOrdersText.setLayoutParams(dataLayoutParams);

        binding.copyButton.setBackground(CommonUtils.createGradientBackground("#EC6768", "#EC6768", 30));

        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the invite code of whatever user App holds at click time, so it reflects
                // the latest syncUserInfo result.
                CommonUtils.copyToClipboard(App.getInstance().user.code);
                CommonUtils.showMessage("邀请码已复制成功");
            }
        });
        // Tapping the data board opens the same income screen as the first menu item.
        binding.dataBordBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeActivity.class));
            }
        });

        // In each layout, the order of the addMenuItem calls is the on-screen order. Each item
        // takes a quarter of the usable width, so four calls fill one row, and every group below
        // adds four items per layout.
        binding.containerLayout.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", null, 0, 12));
        addMenuItem(R.mipmap.icon_income, "我的收益", binding.containerLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeActivity.class));
            }
        });
        addMenuItem(R.mipmap.icon_order, "我的订单", binding.containerLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrdersActivity.class));
            }
        });
        addMenuItem(R.mipmap.icon_fans, "我的粉丝", binding.containerLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FansActivity.class));
            }
        });
        addMenuItem(R.mipmap.icon_invite, "邀请好友", binding.containerLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PosterActivity.class));
            }
        });


        binding.commonServiceLayout.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", null, 0, 12));
        addMenuItem(R.mipmap.icon_find_order, "订单找回", binding.toolsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order lookup opens OrderQueryDialog with a null second argument; the order list
                // and cart entries go through CommonUtils helpers that are given the activity.
                new OrderQueryDialog(getActivity(), null).show();
            }
        });
        addMenuItem(R.mipmap.icon_tao_order, "淘宝订单", binding.toolsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openOrderList(getActivity());
            }
        });
        addMenuItem(R.mipmap.icon_car, "淘宝购物车", binding.toolsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openCart(getActivity());
            }
        });
        addMenuItem(R.mipmap.icon_menu_fav, "心愿单", binding.toolsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FavActivity.class);
                startActivity(intent);
            }
        });


        binding.otherServiceLayout.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", null, 0, 12));
        addMenuItem(R.mipmap.icon_footprint, "足迹", binding.otherLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FooterActivity.class);
                startActivity(intent);
            }
        });
        addMenuItem(R.mipmap.icon_mene_alipay, "绑定支付宝", binding.otherLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MobileBindDialog(getActivity()).show();
            }
        });
        addMenuItem(R.mipmap.icon_team, "加入团队", binding.otherLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If parentId is already set, only a notice is shown. Otherwise CodeActivity is
                // opened with gotoMainPage set to false, unlike logout, which passes true to
                // LoginActivity.
                if(!CommonUtils.isEmpty(App.getInstance().user.parentId)){
                    CommonUtils.showMessage("你已经加入团队");
                    return;
                }
                Intent intent = new Intent(getActivity(), CodeActivity.class);
                intent.putExtra("gotoMainPage", false);
                startActivity(intent);
            }
        });
        addMenuItem(R.mipmap.icon_menu_contact, "联系客服", binding.otherLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServiceDialog(getActivity(), "亲，在联系客服时，如果客服没有回复，请添加客服QQ好友，方便客服在线后对您的问题进行解答").show();
            }
        });
        addMenuItem(R.mipmap.icon_question, "常见问题", binding.otherMoreLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TipActivity.class);
                startActivity(intent);
            }
        });
        addMenuItem(R.mipmap.icon_private, "隐私协议", binding.otherMoreLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The page title and address are passed as the title and url extras.
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "http://privacy.example/support.htm");
                startActivity(intent);
            }
        });
        addMenuItem(R.mipmap.icon_logout, "退出登录", binding.otherMoreLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for the logout callback. Only then is LoginActivity opened with
                // gotoMainPage true and the host activity finished, which removes it from the back
                // stack.
                AccountManager accountManager = new AccountManager();
                accountManager.logout(new ValueReceiver<Long>() {
                    @Override
                    public void onValue(Long value) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("gotoMainPage", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
            }
        });
    }

    /**
     * Nothing is loaded here; user data comes in through the visibility hooks and lazyLoad below.
     */
    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        User user = App.getInstance().user;
        // Syncs each time the tab is shown in a pager, but only when App holds a user;
        // syncUserInfo repeats the same check.
        if (isVisibleToUser && user != null) {
            syncUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        User user = App.getInstance().user;
        if (!hidden && user != null) {
            syncUserInfo();
        }
    }

    @Override
    protected void lazyLoad() {
        // Makes no user check of its own and relies on the null check inside syncUserInfo.
        syncUserInfo();
    }

    public void syncUserInfo(){
        // Without a user there is no uid to ask for, so no request is sent.
        if (App.getInstance().user == null) {
            return;
        }
        ApiClient.getInstance().createApiService().getUserInfo(App.getInstance().user.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<User>>(this) {
                    @Override
                    public void onSuccess(Response<User> response) {
                        // Only a non-null body counts: it replaces App's user, is saved under the
                        // "user" key, and then fills the views. A null body leaves both the stored
                        // user and the views unchanged.
                        if(response.data != null){
                            App.getInstance().user = response.data;
                            ProductCache.saveObject("user", response.data);
                            bindUserInfo();
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // Every failure ends in this message; the views keep the last values bound
                        // to them.
                        CommonUtils.showMessage("同步返利信息失败");
                    }
                });
    }

    private void bindUserInfo() {
        User user = App.getInstance().user;
        // A reply can arrive when App holds no user or when binding is null; in both cases the
        // views are left untouched.
        if (user == null || binding == null) {
            return;
        }
        ImageLoader.loadImage(user.profile, binding.profileImage);
        binding.nameText.setText(user.name);
        binding.codeText.setText("邀请码： " + user.code);
        // The month figure uses larger sizes (45 and 65) than the three daily figures (35 and 50).
        // The daily tags carry a newline inside the label and end in a three-character unit.
        setSpannedText("本月预估收益", CommonUtils.formatFloat(user.monthIncome), binding.remainText, 45, 65);
        setSpannedText("今日\n预估收益(元)", CommonUtils.formatFloat(user.todayMoney), binding.todayIncomeText, 35, 50);
        setSpannedText("今日\n订单数(单)", String.valueOf(user.todayOrders), binding.todayOrdersText, 35, 50);
        setSpannedText("今日\n活跃粉丝数(人)", String.valueOf(user.todayFansActive), binding.todayActiveFansText, 35, 50);
    }

    private void setSpannedText(String tag, String value, TextView textView, int tagSize, int valueSize) {
        // The text is laid out as tag, newline, value. The value span starts at tag.length(), so
        // the newline is sized with the value.
        StringBuilder builder = new StringBuilder(tag);
        builder.append("\n").append(value);
        SpannableString spannableString = new SpannableString(builder);
        // Matched by exact text: only the month label gets two spans, and every other tag gets
        // three. For "今日\n订单数(单)", which is 9 characters long, characters 0 to 6 use tagSize, 6 to
        // 9 use size 30, and from 9 on the newline and count use valueSize.
        if (tag.equals("本月预估收益")) {
            // The sizes are the pixel results of scaleByScreenWidth, since AbsoluteSizeSpan with a
            // single int takes pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(tagSize)), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(valueSize)), tag.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // the trailing unit in brackets (last 3 chars of the tag) gets a smaller size
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(tagSize)), 0, tag.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(30)), tag.length() - 3, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(CommonUtils.scaleByScreenWidth(valueSize)), tag.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }


    private void addMenuItem(int icon, String content, ViewGroup containLayout, View.OnClickListener clickListener) {
        // Four items fit per row. For a 1080 px screen where dpToPxRounded(24) gives 72, each item
        // is (1080 - 72) / 4 = 252 px wide.
        int itemWidth = (CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(24)) / 4;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Inflated without a parent, so the layout params of the XML root are dropped; the
        // LinearLayout params built below take their place.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu, null);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(itemWidth, height);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        itemView.setLayoutParams(linearLayoutParams);
        ImageView iconImage = itemView.findViewById(R.id.icon);
        iconImage.setImageResource(icon);
        TextView tagText = itemView.findViewById(R.id.text);
        tagText.setText(content);
        // The item is appended after those added by earlier calls, so the call order sets its
        // position.
        containLayout.addView(itemView);
        itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page label must match the one passed to onPageEnd in onPause for the analytics pair
        // to close.
        MobclickAgent.onPageStart("UserCenterFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserCenterFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usercenter;
    }

}
