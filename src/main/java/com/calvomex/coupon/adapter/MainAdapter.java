/*
 * Builds a home-screen list for a RecyclerView with eleven fixed sections followed by a growing
 * product feed, and starts other activities when items are tapped. Adapter positions 0 to 10 each
 * have their own view type, equal to the position, and position 11 onward shows
 * products.get(position - 11). Most section data is read at bind time from the shared App
 * singleton (config, other, check, user, hotPic), so a section shows fresh state only after a
 * notify call. The caller-facing list state is the banners, products and tenProducts, which
 * setBanners, addProducts and appendProducts change before calling notifyDataSetChanged. A static
 * Handler runs a once-per-second countdown into the brand section's text view.
 */
package com.calvomex.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Ad;
import com.calvomex.coupon.bean.Banner;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.Check;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.MainOtherAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.Shits;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.FeatureListItemBinding;
import com.calvomex.coupon.databinding.ItemMainAdBinding;
import com.calvomex.coupon.databinding.ItemMainBannerBinding;
import com.calvomex.coupon.databinding.ItemMainBrandBinding;
import com.calvomex.coupon.databinding.ItemMainCouponBinding;
import com.calvomex.coupon.databinding.ItemMainDapaiBinding;
import com.calvomex.coupon.databinding.ItemMainMamaBinding;
import com.calvomex.coupon.databinding.ItemMainOtherBinding;
import com.calvomex.coupon.databinding.ItemMainOtherPromotionBinding;
import com.calvomex.coupon.databinding.ItemMainTodayBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.ChooseActivity;
import com.calvomex.coupon.ui.CustomAdActivity;
import com.calvomex.coupon.ui.MaMaCommonActivity;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.ui.RankActivity;
import com.calvomex.coupon.ui.TopicActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.ui.WomenActivity;
import com.calvomex.coupon.utils.AccountManager;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.BannerLayout;
import com.calvomex.coupon.widget.GridDecoration;
import com.calvomex.coupon.widget.ListDecoration;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import android.databinding.DataBindingUtil;

/**
 * 首页adapter
 *
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context        context;

    /**
     * Kept in the same order as bannerUrls, so a click index reported by the banner widget also
     * indexes this list.
     */
    private List<Banner>       banners     = new ArrayList<>();
    private List<String>       bannerUrls  = new ArrayList<>();
    private List<Product>      products    = new ArrayList<>();
    /**
     * Products for the brand section row, seeded from App.other in the constructor and grown by
     * appendProducts.
     */
    private List<Product>      tenProducts = new ArrayList<>(10);

    /**
     * Formats the remaining countdown milliseconds with the pattern's minute and second fields.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("mm分ss秒后更新");
    /**
     * Set each time the brand section binds. While it is null the countdown handler stops its
     * loop.
     */
    private TextView         countdownView = null;
    /**
     * Built once per adapter. The brand bind clears its pending message 0 before sending a new
     * one, so rebinding never starts a second loop.
     */
    private CountdownHandler countdownHandler = null;
    /**
     * Created on the first successful other-ad bind and reused afterwards. Its non-null value also
     * makes setupOtherAdGrid skip all later setup.
     */
    private MainOtherAdAdapter otherAdAdapter;

    public MainAdapter(Context context) {
        this.context = context;
        this.countdownHandler = new CountdownHandler(this);
        inflater = LayoutInflater.from(context);

        // Both App.other and its tenProducts must be present. Otherwise the row starts empty and
        // the brand section stays hidden until appendProducts adds items.
        if (App.getInstance().other != null && !CommonUtils.isEmpty(App.getInstance().other.tenProducts)) {
            tenProducts.clear();
            tenProducts.addAll(App.getInstance().other.tenProducts);
        }
    }

    static class CountdownHandler extends Handler {
        WeakReference<MainAdapter> adapterRef;

        public CountdownHandler(MainAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops the loop, without rescheduling, once the adapter is gone or no countdown view
            // is bound yet. Static, so a pending tick does not keep the adapter from going.
            MainAdapter adapter = adapterRef == null ? null : adapterRef.get();
            if (adapter == null) return;

            if (adapter.countdownView == null) {
                return;
            }

            // Uses the shared deadline in config, so every adapter instance counts toward the same
            // moment.
            long remain = App.getInstance().config.remainTime - System.currentTimeMillis();
            // When the deadline has passed, a new one is set 15 minutes ahead (15*60*1000 = 900000
            // ms) and this tick shows zero. The next tick, a second later, shows about 14:59.
            if (remain <= 0) {
                App.getInstance().config.remainTime = System.currentTimeMillis() +15*60*1000;
                remain = 0;
            }

            adapter.countdownView.setText(adapter.dateFormat.format(remain));
            // Reschedules itself with what = 0, which is the message the brand bind removes before
            // restarting.
            sendEmptyMessageDelayed(0, 1000);
        }
    }

    // positions 0..10 are fixed sections, each with its own view type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The view type is the adapter position (see getItemViewType). Any type above 10 falls
        // through to the product card.
        if (type == 0) {
            View view = inflater.inflate(R.layout.item_main_banner, null);
            return new BannerViewHolder(view);

        } else if (type == 1) {
            View view = inflater.inflate(R.layout.item_main_coupon, null);
            return new CouponViewHolder(view);

        } else if (type == 2) {
            View view = inflater.inflate(R.layout.item_main_ad, null);
            return new AdViewHolder(view);

        } else if (type == 3) {
            View view = inflater.inflate(R.layout.item_main_mama, null);
            return new MamaViewHolder(view);

        } else if (type == 4) {
            // Types 2 and 4 share this holder class. onBindViewHolder tells them apart by
            // position, with 2 for the custom ad and anything else for the config ad.
            View view = inflater.inflate(R.layout.item_main_ad, null);
            return new AdViewHolder(view);

        } else if(type == 5){
            View view = inflater.inflate(R.layout.item_main_other, null);
            return new OtherViewHolder(view);

        } else if (type == 6) {
            View view = inflater.inflate(R.layout.item_main_today, null);
            return new TodayViewHolder(view);

        } else if (type == 7) {
            View view = inflater.inflate(R.layout.item_main_dapai, null);
            return new ShitsViewHolder(view);

        } else if (type == 8) {
            // Types 7 and 8 share the same layout and holder. The bind picks the data set by
            // position.
            View view = inflater.inflate(R.layout.item_main_dapai, null);
            return new ShitsViewHolder(view);

        } else if (type == 9) {
            View view = inflater.inflate(R.layout.item_main_brand, null);
            return new BrandViewHolder(view);

        } else if (type == 10) {
            View view = inflater.inflate(R.layout.item_main_other_promotion, null);
            return new OtherPromotionViewHolder(view);
        }

        View view = inflater.inflate(R.layout.feature_list_item, null);
        return new ProductViewHolder(view);
    }

    /**
     * Changes the caller's list: it removes any elements equal to ones already in tenProducts.
     * Only the rest are appended, so a product already in the row is not added twice. If nothing
     * is left, the method returns without notifying.
     */
    public void appendProducts(List<Product> products) {
        if (!CommonUtils.isEmpty(this.tenProducts)) {
            products.removeAll(this.tenProducts);
        }

        // Runs after the de-duplication, so an input made entirely of repeats causes no refresh.
        if (CommonUtils.isEmpty(products)) return;

        this.tenProducts.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Only triggers a full rebind, and only when App.other and its mainOtherAd both exist. The
     * other-ad section then rereads them in onBindViewHolder.
     */
    public void refreshOtherAd() {
        MainOther other = App.getInstance().other;

        if (other == null) return;
        if (other.mainOtherAd == null) return;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            // The URLs come from setBanners in the same order as banners, which keeps index in
            // onItemClick aligned with banners.get(index).
            viewHolder.binding.banner.setViewUrls(bannerUrls);
            viewHolder.binding.banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    onBannerClick(banners.get(index));
                }
            });

            Check check = App.getInstance().check;
            // The notice text and icon are only ever made visible here. Without a notice they keep
            // whatever visibility the layout gives them.
            if (check != null && !TextUtils.isEmpty(check.notice)) {
                viewHolder.binding.notice.setText(check.notice);
                // Selected state is set alongside the text, which a TextView needs before marquee
                // scrolling can run.
                viewHolder.binding.notice.setSelected(true);
                viewHolder.binding.icon.setVisibility(View.VISIBLE);
                viewHolder.binding.notice.setVisibility(View.VISIBLE);
            }

        } else if (holder instanceof CouponViewHolder) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;

            viewHolder.binding.women.setBackground(CommonUtils.createRoundedBackground("#FFF4E4", null, 0, 8));
            viewHolder.binding.women.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WomenActivity.class);
                    intent.putExtra("title", "女装尖货");
                    context.startActivity(intent);
                }
            });

            viewHolder.binding.layout9k9.setBackground(CommonUtils.createRoundedBackground("#FFF2ED", null, 0, 8));
            viewHolder.binding.layout9k9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openRank(0, "特价好货");
                }
            });

            viewHolder.binding.brandLayout.setBackground(CommonUtils.createRoundedBackground("#E9F1FC", null, 0, 8));
            viewHolder.binding.brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing while config.showCoupon is false.
                    if (!App.getInstance().config.showCoupon) return;

                    String url = "https://mo.m.taobao.com/union/ppq?title=%E5%93%81%E7%89%8C%E5%88%B8&spm=a21wq.9116673.2001.3&skipFixDomain=true&pid=YOUR_PID&mt=0";

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "品牌券");
                    intent.putExtra("showClose", true);
                    // Each config list is copied into a new ArrayList because
                    // putStringArrayListExtra takes an ArrayList. A null config list would make
                    // the copy throw.
                    intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                    intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                    intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                    intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                    intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof AdViewHolder && position == 2) {
            AdViewHolder viewHolder = (AdViewHolder) holder;

            CustomAd customAd = App.getInstance().config.customAd;
            // Hides the whole section when no custom ad is configured. A recycled holder is only
            // rebound at this same position, because the view type equals the position.
            if (customAd == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }


            // A non-positive imageH falls back to 140. The value is in dp and converted to pixels,
            // so 140 on a density-3 screen gives 420 px.
            int adH = customAd.imageH<=0?140:customAd.imageH;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                CommonUtils.dpToPxRounded(adH));
            viewHolder.binding.adImage.setLayoutParams(params);
            ImageLoader.loadImage(customAd.pic, viewHolder.binding.adImage);
            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 101: open the url in the web view
                    if (customAd.type == 101) {
                        openWebView(customAd.url, customAd.title, customAd.showTip);
                        return;
                    }

                    Intent intent = new Intent(context, CustomAdActivity.class);
                    intent.putExtra("customAd", App.getInstance().config.customAd);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof AdViewHolder) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            if (App.getInstance().config.ad == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            // The image height keeps the ad's width-to-height ratio across the full screen width.
            int screenWidth = CommonUtils.getScreenSize().x;
            int height = 140;
            Ad ad = App.getInstance().config.ad;
            // For example, a 1080 px screen and realRate 2.0 give a height of 540 px. A ratio of
            // 0.01 or less keeps the 140 default, which is used directly as pixels, unlike the dp
            // conversion in the custom-ad branch.
            if (ad.realRate > 0.01f) {
                height = (int) (screenWidth/ad.realRate);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            viewHolder.binding.adImage.setLayoutParams(params);
            ImageLoader.loadImage(ad.img, viewHolder.binding.adImage);
            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView(ad.url, ad.title, ad.showTip);
                }
            });

        } else if (holder instanceof MamaViewHolder) {
            MamaViewHolder viewHolder = (MamaViewHolder) holder;
            // Hidden when config.showMaMa is false, and then none of the tile listeners or sizes
            // below are set.
            if (!App.getInstance().config.showMaMa) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }


            viewHolder.binding.hotBuyLayout.setBackground(CommonUtils.createRoundedBackground("#F0FFFF", null, 0, 8));
            viewHolder.binding.hotBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView("https://jupage.taobao.com/wow/tqg/act/tqgtmallhome?wh_weex=true&wh_biz=tm&wx_navbar_transparent=true&topJuIds=10000134917180,10000135793541&wx_navbar_hidden=true&wx_navbar_transparent=true&disableNav=YES&spm=a211ue.11501597.flash_sale.1",
                            "限时抢购", false);
                }
            });
            // Falls back to the bundled image when App.hotPic is null.
            if (App.getInstance().hotPic != null) {
                ImageLoader.loadImage(App.getInstance().hotPic, viewHolder.binding.hotImage);
            } else {
                viewHolder.binding.hotImage.setImageResource(R.mipmap.icon_qiang_tao);
            }

            viewHolder.binding.preferenceLayout.setBackground(CommonUtils.createRoundedBackground("#FFA07A", null, 0, 8));
            viewHolder.binding.preferenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView("https://market.m.taobao.com/app/xinxuanfe/xinxuan-mini-app/index", "心选好货", false);
                }
            });

            viewHolder.binding.videoLayout.setBackground(CommonUtils.createRoundedBackground("#E6E6FA", null, 0, 8));
            viewHolder.binding.videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView("https://market.m.taobao.com/app/tb-windmill-app/ishopping/index", "哇哦视频", false);
                }
            });

            // Splits the row width, minus 32 dp of spacing, into 2/5 and 3/5. For a 1080 px screen
            // where dpToPx(32) is 96, that is 984 px, giving 393 px and 590 px after integer
            // division.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.binding.hotBuyLayout.getLayoutParams();
            params.width = (CommonUtils.getScreenSize().x - CommonUtils.dpToPx(32))*2/5;
            viewHolder.binding.hotBuyLayout.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) viewHolder.binding.otherLayout.getLayoutParams();
            params2.width = (CommonUtils.getScreenSize().x - CommonUtils.dpToPx(32))*3/5;
            viewHolder.binding.otherLayout.setLayoutParams(params2);

        } else if (holder instanceof TodayViewHolder) {
            TodayViewHolder viewHolder = (TodayViewHolder) holder;
            // This null check on config comes before any config field is read in this branch.
            if (App.getInstance().config == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            final Brand brand = App.getInstance().config.brand;
            if (brand == null) {
                viewHolder.binding.brand.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(brand.image, viewHolder.binding.brand);
                viewHolder.binding.brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BrandActivity.class);
                        // Marks the shared config.brand object itself before sending it, so the
                        // change stays on that object after the tap.
                        brand.type = 1;
                        intent.putExtra("brand", brand);
                        context.startActivity(intent);
                    }
                });
            }

            List<Product> products = App.getInstance().config.todays;
            // With no today products the scroll row is hidden but the brand image above stays as
            // set.
            if (CommonUtils.isEmpty(products)) {
                viewHolder.binding.todayScrollView.setVisibility(View.GONE);
                return;
            }

            viewHolder.binding.todayScrollView.setVisibility(View.VISIBLE);
            fillProductRow(viewHolder.binding.todayContainer, products, true);

        } else if (holder instanceof ShitsViewHolder && position == 7) {
            ShitsViewHolder viewHolder = (ShitsViewHolder) holder;
            // The 140 dp height is the reference for the background image, the scroll row offset
            // and, inside fillJinkouRow, each item's size.
            int parentHeight = CommonUtils.dpToPxRounded(140);

            Shits shits = App.getInstance().config.jinKouShits;
            if (shits == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            ImageLoader.loadImage(shits.image, viewHolder.binding.jinkouBg);
            ViewGroup.LayoutParams params = viewHolder.binding.jinkouBg.getLayoutParams();
            params.height = parentHeight;
            viewHolder.binding.jinkouBg.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.binding.scrollView.getLayoutParams();
            // Moves the product row down by a quarter of the background height, for example 105 px
            // when parentHeight is 420 px.
            layoutParams.topMargin = parentHeight/4;
            viewHolder.binding.scrollView.setLayoutParams(layoutParams);

            // Passing true makes the trailing "more" button open the jinkou chooser. Position 8
            // passes false for dapai.
            fillJinkouRow(parentHeight, viewHolder.binding.container, shits.products, true);

        } else if (holder instanceof ShitsViewHolder && position == 8) {
            ShitsViewHolder viewHolder = (ShitsViewHolder) holder;
            int parentHeight = CommonUtils.dpToPxRounded(140);

            Shits shits = App.getInstance().config.daPaiShits;
            if (shits == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            ImageLoader.loadImage(shits.image, viewHolder.binding.jinkouBg);
            ViewGroup.LayoutParams params = viewHolder.binding.jinkouBg.getLayoutParams();
            params.height = parentHeight;
            viewHolder.binding.jinkouBg.setLayoutParams(params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.binding.scrollView.getLayoutParams();
            layoutParams.topMargin = parentHeight/4;
            viewHolder.binding.scrollView.setLayoutParams(layoutParams);

            fillJinkouRow(parentHeight, viewHolder.binding.container, shits.products, false);

        } else if (holder instanceof BrandViewHolder) {
            BrandViewHolder viewHolder = (BrandViewHolder) holder;
            // Points the countdown at this holder's text view, so the handler's ticks write into
            // whatever brand view was bound last.
            countdownView = viewHolder.binding.updateTime;
            // The countdown starts before the empty check, so it keeps running even when the row
            // below is hidden.
            countdownHandler.removeMessages(0);
            countdownHandler.sendEmptyMessage(0);

            // An empty tenProducts hides only rootLayout and returns.
            if(tenProducts.size() == 0){
                viewHolder.binding.rootLayout.setVisibility(View.GONE);
                return;
            }

            viewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
            fillProductRow(viewHolder.binding.tenContainer, tenProducts, false);
        } else if (holder instanceof OtherViewHolder){
            OtherViewHolder viewHolder = (OtherViewHolder) holder;
            MainOther other = App.getInstance().other;
            if(other == null){
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            // A null mainOtherAd still makes the section visible, but setupOtherAdGrid returns
            // without filling the grid.
            MainOtherAd mainOtherAd = other.mainOtherAd;

            if (App.getInstance().config == null
                    || other == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                viewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                setupOtherAdGrid(viewHolder.binding.recyclerView, mainOtherAd);
            }

            // Replaces the root's layout params with full width and content height on every bind.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.binding.getRoot().setLayoutParams(params);
        } else if (holder instanceof OtherPromotionViewHolder) {
            OtherPromotionViewHolder viewHolder = (OtherPromotionViewHolder) holder;
            MainOther other = App.getInstance().other;

            if (other == null) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
                return;
            }

            List<Ad> promotions = other.otherPromotion;
            // addPromotionItems is only called with a non-empty list, which keeps its width
            // division from dividing by zero.
            if (CommonUtils.isEmpty(promotions)) {
                viewHolder.binding.getRoot().setVisibility(View.GONE);
            } else {
                viewHolder.binding.getRoot().setVisibility(View.VISIBLE);
                addPromotionItems(viewHolder.binding.container, promotions);
            }

        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // Product rows start after the 11 fixed sections, so position 11 shows
            // products.get(0).
            final Product product = products.get(position - 11);

            ImageLoader.loadImage(product.pic, viewHolder.binding.productImage);
            viewHolder.binding.productTitle.setText(product.productTitle);


            // This original-price text is overwritten by the first and third branches below.
            viewHolder.binding.tbPrice.setText("原价￥"+ CommonUtils.formatFloat(product.price));
            // With coupons hidden, the price shown still has the coupon subtracted. With coupons
            // shown and coupon > 0, it gets the after-coupon label. Otherwise the raw price is
            // shown without formatFloat.
            if (!App.getInstance().config.showCoupon) {
                viewHolder.binding.tbPrice.setText("小编推荐");
                viewHolder.binding.promotionPrice.setText("￥"+ CommonUtils.formatFloat(product.price-product.coupon));
            } else if (product.coupon > 0) {
                viewHolder.binding.promotionPrice.setText("券后￥"+ CommonUtils.formatFloat(product.price-product.coupon));
            } else {
                viewHolder.binding.tbPrice.setText("小编推荐");
                viewHolder.binding.promotionPrice.setText("到手价￥"+ product.price);
            }
            viewHolder.binding.volume.setText("月销"+CommonUtils.formatCount(product.volume)+"件");

            // The coupon badge appears only when coupon is non-zero and config.showCoupon is true.
            if (product.coupon == 0 || !App.getInstance().config.showCoupon) {
                viewHolder.binding.coupon.setVisibility(View.GONE);

            } else {
                String couponStr = product.coupon+"元券";
                if (product.coupon <= 0) {
                    couponStr += " ";
                }
                viewHolder.binding.coupon.setVisibility(View.VISIBLE);
                viewHolder.binding.coupon.setText(couponStr);
            }

            // A count above 1 marks a bundle. It shows the item count here, and a tap opens
            // TopicActivity instead of the detail page.
            if (product.count <= 1) {
                viewHolder.binding.count.setVisibility(View.GONE);
            } else {
                viewHolder.binding.count.setVisibility(View.VISIBLE);
                viewHolder.binding.count.setText("共"+product.count+"件商品");
            }

            viewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (product.count <= 1) {
                        intent.setClass(context, ProductDetailActivity.class);
                        // Only the single-product path passes the coupon flag, and it goes as a
                        // plain intent extra.
                        intent.putExtra("coupon", App.getInstance().config.showCoupon);
                    } else {
                        intent.setClass(context, TopicActivity.class);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds the promotion strip once per container. A container that already has children is left
     * as is, so later binds with a changed promotion list do not rebuild it.
     */
    private void addPromotionItems(LinearLayout container, List<Ad> promotions) {
        if (container.getChildCount() > 0) return;

        // Splits the screen width evenly between the items, for example 1080 / 4 = 270 px each.
        // Each item is 100 dp tall.
        final int itemWidth = CommonUtils.getScreenSize().x/promotions.size();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (final Ad ad : promotions) {
            View item = inflater.inflate(R.layout.item_main_other_promotion_item, null);
            item.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, CommonUtils.dpToPxRounded(100)));
            ImageView image = item.findViewById(R.id.image);
            TextView textView = item.findViewById(R.id.text);

            ImageLoader.loadImage(ad.img, image);
            textView.setText(ad.title);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike openWebView, this opens the web view with only the URL and title
                    // extras.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", ad.url);
                    intent.putExtra("title", ad.title);
                    context.startActivity(intent);
                }
            });
            container.addView(item);
        }
    }

    // 11 fixed sections precede the product list
    @Override
    public int getItemCount() {
        // Always 11 higher than the product count, so the fixed sections are present even with no
        // products.
        return products.size() + 11;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView therefore only recycles a holder into
        // the same position, except for product rows, which each get a distinct type.
        return position;
    }

    /**
     * Replaces the banner list and rebuilds bannerUrls in the same order, keeping click indexes
     * aligned. A null argument would make addAll throw.
     */
    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);

        bannerUrls.clear();
        for (Banner banner : this.banners) {
            bannerUrls.add(banner.imgUrl);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the caller's list by removing elements equal to ones already shown. front = true
     * inserts the remaining products above the current feed, and false appends them.
     */
    public void addProducts(List<Product> products, boolean front) {
        if (CommonUtils.isEmpty(products)) return;

        products.removeAll(this.products);
        if (front) {
            this.products.addAll(0, products);
        } else {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns at once when a user is set. Otherwise it starts a login and, on every callback,
     * calls itself again, so a failed login (null user) shows a message and another attempt runs
     * until App.getInstance().user is non-null.
     */
    public void checkLogin(final Activity activity) {
        if (App.getInstance().user != null) return;

        AccountManager manager = new AccountManager();
        manager.login(new ValueReceiver<User>() {
            @Override
            public void onValue(User user) {
                if (user == null) {
                    CommonUtils.showMessage("登录失败，请重试~");
                }

                checkLogin(activity);
            }
        }, false);
    }

    /**
     * Each holder binds its inflated view once through DataBindingUtil and keeps the binding for
     * onBindViewHolder to use.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemMainBannerBinding binding;

        public BannerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        FeatureListItemBinding binding;

        public ProductViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ItemMainCouponBinding binding;

        public CouponViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
    
    class AdViewHolder extends RecyclerView.ViewHolder {
        ItemMainAdBinding binding;

        public AdViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {
        ItemMainBrandBinding binding;

        public BrandViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class MamaViewHolder extends RecyclerView.ViewHolder {
        ItemMainMamaBinding binding;

        public MamaViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class TodayViewHolder extends RecyclerView.ViewHolder {
        ItemMainTodayBinding binding;

        public TodayViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class ShitsViewHolder extends RecyclerView.ViewHolder {
        ItemMainDapaiBinding binding;

        public ShitsViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        ItemMainOtherBinding binding;

        public OtherViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    class OtherPromotionViewHolder extends RecyclerView.ViewHolder {
        ItemMainOtherPromotionBinding binding;

        public OtherPromotionViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Runs its setup at most once per adapter, because a created otherAdAdapter makes later calls
     * return. A null otherAd also returns, leaving the adapter unset so a later bind can try
     * again.
     */
    private void setupOtherAdGrid(RecyclerView recyclerView, MainOtherAd otherAd) {
        if (otherAdAdapter != null || otherAd == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException when bgColor is not a recognised color
        // string.
        recyclerView.setBackgroundColor(Color.parseColor(otherAd.bgColor));

        // otherAd.column becomes the grid's span count, which GridLayoutManager requires to be at
        // least 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, otherAd.column);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // One column gets list spacing of 8 dp, and more columns get grid spacing of 8 dp.
        if (otherAd.column <= 1) {
            recyclerView.addItemDecoration(new ListDecoration(CommonUtils.dpToPx(8)));
        } else {
            recyclerView.addItemDecoration(new GridDecoration(CommonUtils.dpToPx(8), false));
        }

        if (otherAdAdapter == null) {
            otherAdAdapter = new MainOtherAdAdapter(context);
        }
        recyclerView.setAdapter(otherAdAdapter);
    }

    /**
     * Opens MaMaCommonActivity with the type, title and URL passed as string extras.
     */
    private void openMaMaPage(String type, String title, String url) {
        Intent intent = new Intent(context, MaMaCommonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Builds the trailing tile for a jinkou or dapai row: a 90 dp square, vertically centred, with
     * 16 px side margins and 18 px padding on white.
     */
    private ImageView createMoreButton(final boolean isJinkou) {
        final ImageView view = new ImageView(context);
        int parentHeight = CommonUtils.dpToPxRounded(90);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(parentHeight, parentHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = 16;
        params.rightMargin = 16;
        view.setLayoutParams(params);
        view.setPadding(18, 18, 18, 18);
        view.setBackgroundColor(Color.WHITE);
        view.setImageResource(R.mipmap.icon_more);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChooseActivity.class);
                // The title and action extras tell ChooseActivity which of the two lists to show.
                if (isJinkou) {
                    intent.putExtra("title", "进口优选");
                    intent.putExtra("action", "jinkou");
                } else {
                    intent.putExtra("title", "大牌优选");
                    intent.putExtra("action", "dapai");
                }
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Shared web-view launcher. It passes the page plus copies of the config tag lists, and every
     * config list must be non-null for the ArrayList copies.
     */
    private void openWebView(String url, String title, boolean showTip) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTip", showTip);
        intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
        intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
        intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
        intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
        intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
        intent.putExtra("showClose", true);
        context.startActivity(intent);
    }

    /**
     * Clears the container first, so rebinding a recycled section replaces the row instead of
     * adding to it.
     */
    private void fillProductRow(LinearLayout container, List<Product> products, boolean margin) {
        container.removeAllViews();

        int i = 0;
        for (final Product product : products) {
            View view = inflater.inflate(R.layout.item_product, null);
            // When margin is true, each item is 120 dp wide with an 8 dp left gap, and the last
            // item also gets an 8 dp right gap. When false, the inflated view keeps the params
            // LinearLayout assigns on addView.
            if (margin) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(120), LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = CommonUtils.dpToPx(8);
                if (i == products.size()-1) {
                    params.rightMargin = params.leftMargin;
                }
                view.setLayoutParams(params);
            }

            i++;
            ImageView image = view.findViewById(R.id.image);
            ImageLoader.loadImage(product.pic, image);

            TextView title = view.findViewById(R.id.title);
            title.setText(product.productTitle);

            TextView price = view.findViewById(R.id.price);
            price.setText("￥"+CommonUtils.formatFloat(product.price));


            TextView couponView = view.findViewById(R.id.product_coupon);
            // A new-user product shows newPrice and the new-user label whatever the coupon
            // setting. Otherwise the coupon label appears only with showCoupon true and coupon >
            // 0.
            if (product.isNewUser) {
                price.setText("￥"+ CommonUtils.formatFloat(product.newPrice));
                couponView.setText("新用户");
            } else if (App.getInstance().config.showCoupon && product.coupon > 0) {
                couponView.setText(product.coupon+"元券");
            } else {
                couponView.setVisibility(View.GONE);
            }

            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProductDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    // The coupon flag goes inside the bundle here, while the feed's product tap
                    // puts it as a direct extra. Both end up in the same intent extras.
                    bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void fillJinkouRow(int parentHeight, LinearLayout container, List<Product> products, boolean isJinkou) {
        // Clears old items and any previous more button before rebuilding, so rebinding does not
        // stack rows.
        container.removeAllViews();

        // One params object is shared by every item. Its initial 200 by 80 dp size is replaced by
        // the two lines below it.
        final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                CommonUtils.dpToPxRounded(200), CommonUtils.dpToPxRounded(80));
        itemParams.leftMargin = 16;
        // The width is 1.3 times the section height and the height is half the width. With
        // parentHeight 420 px that is 546 by 273 px, with a 16 px left margin.
        itemParams.width = (int) (parentHeight*1.3f);
        itemParams.height = itemParams.width/2;

        for (final Product product : products) {
            View view = inflater.inflate(R.layout.item_jinkou_product, null);
            view.setLayoutParams(itemParams);

            ImageView image = view.findViewById(R.id.image);
            ImageLoader.loadImage(product.pic, image);

            TextView title = view.findViewById(R.id.title);
            title.setText(product.productTitle);

            TextView textView = view.findViewById(R.id.price);
            // The displayed price always subtracts coupon, whichever label the coupon view shows
            // below.
            textView.setText("到手价￥"+CommonUtils.formatFloat(product.price-product.coupon));

            TextView couponView = view.findViewById(R.id.coupon);

            // Both branches print the same coupon field. Only the surrounding wording changes,
            // depending on showCoupon and whether coupon > 0.
            if (App.getInstance().config.showCoupon && product.coupon > 0) {
                couponView.setText(product.coupon+"元券");
            } else {
                couponView.setText("限时"+product.coupon+"折");
            }

            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ProductDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        // The more button opens the jinkou or the dapai chooser.
        container.addView(createMoreButton(isJinkou));
    }

    /**
     * Only type 101 does anything, opening banner.url in the web view with the banner name as
     * title. Any other type is ignored.
     */
    private void onBannerClick(Banner banner) {
        // 101: open the url in the web view
        if (banner.type == 101) {
            openWebView(banner.url, banner.name, banner.showTip);
            return;
        }
    }

    /**
     * Opens RankActivity with the rank id as an int extra named type and the given title.
     */
    private void openRank(int id, String title) {
        Intent intent = new Intent(context, RankActivity.class);
        intent.putExtra("type", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
