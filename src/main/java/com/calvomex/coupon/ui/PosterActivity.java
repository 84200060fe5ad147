/*
 * Shows the user's invite code with copy buttons and a banner of invite posters fetched from the
 * share list, and shares the poster on screen. initView wires the buttons, and loadData fills both
 * posterUrls and the banner from one request. The share button reads posterUrls, so it does
 * nothing until that request has returned a non-empty list.
 */
package com.calvomex.coupon.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityPosterBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class PosterActivity extends BaseActivity<ActivityPosterBinding> {

    /**
     * Poster URLs in banner order; the share button indexes into this list.
     */
    private List<String> posterUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void initView() {
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(v -> finish());
        binding.activityTitle.appTitleText.setText("邀请好友");
        // App user must be set, since its code and shareImage are read here and again on each
        // click.
        binding.code.setText(App.getInstance().user.code);
        binding.layoutHeader.setBackground(CommonUtils.createGradientBackground("#FFFFFF", "#FFFFFF", 12.0F));
        binding.copy.setBackground(CommonUtils.createGradientBackground("#cdcdcd", "#cdcdcd", 30.0F));
        binding.copy.setOnClickListener(view -> {
            CommonUtils.copyToClipboard(App.getInstance().user.code);
            CommonUtils.showMessage("邀请码复制成功");
        });
        binding.steps.setText("邀请步骤：\n1：分享邀请海报或邀请链接给好友；\n2：好友通过海报或者链接下载示例App；\n3：好友注册时填写您的邀请码.");
        binding.banner.getIndicatorContainer().setVisibility(View.GONE);

        binding.copyLink.setOnClickListener(view -> {
            // The copy-link button copies the user's shareImage value to the clipboard.
            CommonUtils.copyToClipboard(App.getInstance().user.shareImage);
            CommonUtils.showMessage("分享链接已经复制到剪切板");
        });

        binding.sharePoster.setOnClickListener(view -> {
            // Nothing to share until the posters have loaded. A looping banner's pager counts past
            // the posters, so its index is taken modulo their number.
            if (posterUrls.isEmpty()) return;
            // With 3 posters and pager item 7, the index is 7 % 3 = 1, so the second poster is
            // shared.
            int position = binding.banner.getViewPager().getCurrentItem() % posterUrls.size();
            String imageUrl = posterUrls.get(position);
            CommonUtils.shareImage(this, imageUrl);
        });
    }

    @Override
    protected void loadData() {
        ApiClient.getInstance().createApiService().getShareList("poster")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<String>>>(this) {
                    @Override
                    public void onSuccess(Response<List<String>> listResponse) {
                        // An empty or missing list shows the fail view and leaves posterUrls
                        // empty, so sharing stays off.
                        if (CommonUtils.isEmpty(listResponse.data)) {
                            showDefaultFailView();
                            return;
                        }
                        // posterUrls is appended to, not replaced, so it matches the banner pages
                        // only if this callback runs once.
                        posterUrls.addAll(listResponse.data);
                        binding.banner.setPages(listResponse.data, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
                            @Override
                            public com.zhouwei.mzbanner.holder.MZViewHolder createViewHolder() {
                                return createHolder();
                            }

                            // Returns the typed holder, one per banner page, whose view is built
                            // in createView.
                            public BannerViewHolder createHolder() {
                                return new BannerViewHolder();
                            }
                        });
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        showDefaultFailView();
                    }
                });
    }

    class BannerViewHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<String> {
        /**
         * Set in createView and used in onBind, so each holder binds images only into the view it
         * created.
         */
        private RoundedImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, String s) {
            ImageLoader.loadImage(s, imageView);
        }
    }
}
