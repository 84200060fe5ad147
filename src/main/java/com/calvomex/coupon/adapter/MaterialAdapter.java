/*
 * Binds each Product into a promotional card showing images, price figures and a prebuilt share
 * text, and handles saving and sharing that material. Binding fills the views and attaches
 * listeners. The save and share buttons then start worker threads that call createPoster, which
 * draws a poster with the current user's invite code and a QR code, and saves it together with the
 * downloaded product images. Results return to the main thread through showToast or runOnUiThread.
 * Sharing ends in startShareIntent, which opens the system chooser and copies the text to the
 * clipboard. The context is cast to BaseActivity for every UI-thread post, so the adapter only
 * works when created with such an activity.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.MaterialItemBinding;
import com.calvomex.coupon.callback.ValueCallback;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.utils.AppUtils;
import com.calvomex.coupon.widget.ShareDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends BaseAdapter<Product, MaterialAdapter.MaterialViewHolder> {

    /**
     * Selects the card's label. Type 0 shows a fixed editor's-pick label; any other type shows the
     * feature's own text plus a suffix.
     */
    private Feature feature;

    public MaterialAdapter(Context context, Feature feature) {
        super(context);
        this.feature = feature;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(int viewType) {
        return new MaterialViewHolder(inflate(R.layout.item_material));
    }

    @Override
    protected void onBindViewHolder(final MaterialViewHolder holder, final Product product) {

        // Backgrounds and listeners are set again on every bind because holders are recycled
        // between products.
        holder.binding.getRoot().setBackground(AppUtils.gradientDrawable("#FFFFFF", "#FFFFFF", 8.0F));

        if (feature.type == 0) {
            holder.binding.featureText.setText("小编精选");
        } else {
            holder.binding.featureText.setText(feature.text + "精选");
        }

        holder.binding.featureTag.setBackground(AppUtils.gradientDrawable("#A166FF", "#D780FF", 30.0F));
        holder.binding.saveButton.setBackground(AppUtils.gradientDrawable("#FFEEEE", "#FFEEEE", 30.0F));
        holder.binding.shareButton.setBackground(AppUtils.gradientDrawable("#Fb5154", "#Fb5154", 30.0F));

        // The volume is shown scaled by formatVolume and the share text below uses the raw
        // product.volume, so the two numbers differ on the same card.
        holder.binding.volumeText.setText(formatVolume(product.volume));

        // Builds the text that is shown on the card, copied on long press and later passed to the
        // share flow. The coupon line and its prefix appear only when the coupon is positive and
        // coupons are not hidden app-wide.
        StringBuilder shareMoment = new StringBuilder();
        shareMoment.append("今日推荐：").append(product.productTitle).append("\n");

        if (product.coupon > 0 && !AppUtils.isCouponHidden()) {
            shareMoment.append("领【").append(product.coupon).append("元】独家优惠券").append("\n");
            shareMoment.append("券后");
        }

        // The price is always price minus coupon, even when no coupon line was added. For example,
        // price 59.9 and coupon 10 gives formatPrice(49.9).
        shareMoment.append("限时【").append(AppUtils.formatPrice(product.price - product.coupon)).append("元】秒杀").append("\n")
                .append("今日已热销").append(product.volume).append("件").append("\n")
                .append("-------------------------------------").append("\n")
                .append("推荐理由：").append(product.desc);


        holder.binding.shareContentText.setText(shareMoment.toString());
        holder.binding.shareContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AppUtils.copyToClipboard(holder.binding.shareContentText.getText().toString());
                AppUtils.toast("复制成功");
                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling can still run.
                return false;
            }
        });

        // The product image list must be non-null, because showSmallImages calls size() on it.
        showSmallImages(product.smallImages, holder.binding.imagesLayout);
        ImageLoader.load(product.pic, holder.binding.productImage);

        // The same two amounts appear in both branches. Only the labels change, to neutral wording
        // when coupons are hidden.
        if (AppUtils.isCouponHidden()) {
            setPriceText("￥" + String.valueOf(product.coupon), "\n立减", holder.binding.couponText);
            setPriceText("￥" + AppUtils.formatPrice(product.price - product.coupon), "\n优惠价", holder.binding.priceText);
        } else {
            setPriceText("￥" + String.valueOf(product.coupon), "\n优惠券", holder.binding.couponText);
            setPriceText("￥" + AppUtils.formatPrice(product.price - product.coupon), "\n券后价", holder.binding.priceText);
        }
        holder.binding.rebateText.setText("￥" + product.rebate + "\n分享赚取");

        holder.binding.titleText.setText(product.productTitle);

        holder.binding.productLayout.setBackground(AppUtils.gradientDrawable("#F9F9F9", "#F9F9F9", 8.0F));
        holder.binding.detailLayout.setBackground(AppUtils.strokeDrawable("#FFFFFF", "#FFC0C0", 1.0F, 8.0F));

        // Splits the screen width, minus 160dp of fixed space, evenly among the three price
        // columns. For example, on a 1080px screen where dp2px(160) returns 480, each column gets
        // 200px.
        int itemW = (AppUtils.getScreenSize().x - AppUtils.dp2px(160.0F)) / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.binding.priceText.getLayoutParams();
        lp.width = itemW;
        holder.binding.priceText.setLayoutParams(lp);
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.binding.couponText.getLayoutParams();
        lp1.width = itemW;
        holder.binding.couponText.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.binding.rebateText.getLayoutParams();
        lp2.width = itemW;
        holder.binding.rebateText.setLayoutParams(lp2);

        holder.binding.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(product);
            }
        });

        holder.binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requires a logged-in user, because createPoster reads the user's invite code and
                // uid.
                if(App.getInstance().user == null){
                    AppUtils.toast("请登录后再来分享哦");
                    return;
                }

                AppUtils.trackEvent("material_save_image");
                downloadImages(product);
            }
        });

        holder.binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same login check as save. The share flow also reaches createPoster, which needs
                // the user's code and uid.
                if(App.getInstance().user == null){
                    AppUtils.toast("请登录后再来分享哦");
                    return;
                }

                AppUtils.trackEvent("material_share");
                showShareDialog(product, holder.binding.shareContentText.getText().toString());
            }
        });
    }

    /**
     * Colors and sizes the leading amount in red at scaled size 40, and the trailing label in grey
     * at 35. Both ranges split at prePart.length(), so prePart must be the amount only and not
     * include the label.
     */
    private void setPriceText(String prePart, String endPart, TextView textView) {

        SpannableString priceTextSpan = new SpannableString(prePart + endPart);

        ForegroundColorSpan oneSpan = new ForegroundColorSpan(Color.parseColor("#Fb5154"));
        priceTextSpan.setSpan(oneSpan, 0, prePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan towSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        priceTextSpan.setSpan(towSpan, prePart.length(), priceTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan threeSpan = new AbsoluteSizeSpan(AppUtils.scalePx(40));
        priceTextSpan.setSpan(threeSpan, 0, prePart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan fourSpan = new AbsoluteSizeSpan(AppUtils.scalePx(35));
        priceTextSpan.setSpan(fourSpan, prePart.length(), priceTextSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(priceTextSpan);
    }

    /**
     * Fills the row with at most three rounded square thumbnails. A list with fewer images gives
     * fewer children, and an empty list leaves the row empty.
     */
    private void showSmallImages(List<String> images, LinearLayout v) {
        // The row is cleared first, so a recycled holder does not keep the previous product's
        // thumbnails.
        v.removeAllViews();

        int space = AppUtils.dp2px(6.0F);
        // Each side equals the screen width minus 48dp of padding and the two 6dp gaps, divided by
        // three. The first thumbnail gets no left margin, so the three fill the width exactly.
        int w = (AppUtils.getScreenSize().x - AppUtils.dp2px(48.0F) - space * 2) / 3;

        int length = 3;
        if (images.size() <= 3) {
            length = images.size();
        }

        for (int i = 0; i < length; i++) {
            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadius(AppUtils.dp2pxFloat(6.0F));
            ImageLoader.load(images.get(i), imageView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
            layoutParams.leftMargin = i > 0 ? space : 0;
            imageView.setLayoutParams(layoutParams);
            v.addView(imageView);
        }
    }

    // Shows 38% of the volume, left-padded with spaces below 100
    private String formatVolume(int v) {
        // The float product is truncated. For example, 20 gives 7 and displays as "  7", 250 gives
        // 95 and displays as " 95", and 30000 gives 11400, which goes through formatCount.
        int volume = (int) (v * 0.38f);

        if (volume >= 10000) {
            return AppUtils.formatCount(volume);
        } else if (volume < 10) {
            return "  " + String.valueOf(volume);
        } else if (volume < 100) {
            return " " + String.valueOf(volume);
        } else {
            return String.valueOf(volume);
        }
    }

    class MaterialViewHolder extends BaseViewHolder<MaterialItemBinding> {
        public MaterialViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Runs on a worker thread because createPoster and Picasso's get() load images synchronously.
     * All user feedback is posted back through showToast.
     */
    private void downloadImages(final Product product) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The poster is saved to storage by createPoster itself. The returned Uri is used
                // here only to check success.
                Uri poster = createPoster(product);
                if (poster == null) {
                    showToast("图片保存失败，请重试");
                    return;
                }

                // Saves each product image in order. The first failure stops the loop and shows
                // the failure toast, so images saved earlier stay saved.
                for (String url : product.smallImages) {
                    try {
                        AppUtils.saveBitmap(Picasso.get().load(url).get());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片保存失败，请重试");
                        return;
                    }
                }

                showToast("图片保存成功,文案已复制到剪切板");
            }
        }).start();
    }

    /**
     * Builds the poster once before showing the dialog, so the dialog appears only if a poster can
     * be made. Each share option then calls createPoster again.
     */
    private void showShareDialog(final Product product, final String shareText) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Uri poster = createPoster(product);
                if (poster == null) {
                    showToast("分享图片生成失败，请重试");
                    return;
                }

                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ShareDialog(context, new ValueCallback<Integer>() {
                            @Override
                            public void onResult(Integer type) {
                                // Choice 0 shares the poster plus every product image. Any other
                                // value shares the poster alone.
                                if (type == 0) {
                                    shareMultiImages(product, shareText);
                                } else {
                                    shareSingleImage(product, shareText);
                                }
                            }
                        }).show();
                    }
                });
            }
        }).start();

    }

    // Draws a 720x1280 share poster and saves it; returns null on failure
    private Uri createPoster(Product product) {

        // Any failure while loading or drawing is caught below, and the method then returns null.
        try {

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#333333"));
            paint.setTextSize(AppUtils.scalePx(30));

            // All coordinates below are fixed pixels on this 720x1280 canvas. They are not scaled
            // to the device, but the text size comes from AppUtils.scalePx(30).
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);

            canvas.drawColor(Color.WHITE);
            Bitmap icoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            canvas.drawBitmap(icoBitmap, null, new RectF(20, 20, 90, 90), null);
            // Reads App.getInstance().user, so this method is reached only after the login checks
            // in the button listeners.
            canvas.drawText("我的邀请码：" + App.getInstance().user.code, 130, 75, paint);

            // Blocking Picasso load of the main image, drawn into a 680x710 box below the header.
            Bitmap bitmap1 = Picasso.get().load(product.pic).get();
            canvas.drawBitmap(bitmap1, null, new RectF(20, 130, 700, 840), null);

            canvas.drawText(product.productTitle, 35, 930, paint);

            // The price line sits at y 1080, or moves to 1140 when a coupon line is drawn above
            // it. The sales line follows 60px lower, at 1140 or 1200.
            int lineHeight = 1080;
            paint.setColor(Color.parseColor("#Fb5154"));
            if (product.coupon > 0 && !AppUtils.isCouponHidden()) {
                canvas.drawText("优惠券：" + product.coupon + "元", 35, lineHeight, paint);
                lineHeight = 1140;
            }
            canvas.drawText("券后价：￥" + AppUtils.formatPrice(product.price - product.coupon), 35, lineHeight, paint);

            paint.setColor(Color.parseColor("#333333"));
            lineHeight += 60;
            canvas.drawText("今日销量" + AppUtils.formatCount(product.volume) + "件", 35, lineHeight, paint);

            // The QR code encodes the share URL with the user's uid appended. The launcher icon is
            // placed as its centre logo, and the 250px code is drawn into the lower-right box.
            Bitmap qrCodeBitmap = cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(product.shareUrl + "&uid=" + App.getInstance().user.uid, 250, Color.BLACK, Color.WHITE, icoBitmap);
            canvas.drawBitmap(qrCodeBitmap, null, new RectF(455, 960, 700, 1210), null);

            canvas.drawText("----长按识别二维码购买----", 400, 1245, paint);

            // The poster is written through AppUtils.saveBitmap, and the returned Uri is what
            // callers check and share.
            return AppUtils.saveBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void shareMultiImages(final Product product, final String shareText) {
        // Checks the storage permission first. Without it, nothing is generated and the user is
        // told to grant it.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Uri poster = createPoster(product);
                        if (poster == null) {
                            showToast("图片生成失败");
                            return;
                        }

                        // The poster always comes first in the share list, followed by the product
                        // images in order. A null Uri from saveBitmap is skipped rather than
                        // treated as an error.
                        final List<Uri> uriList = new ArrayList<Uri>();
                        uriList.add(poster);

                        for (String url : product.smallImages) {
                            Uri uri = null;

                            try {
                                uri = AppUtils.saveBitmap(Picasso.get().load(url).get());
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("图片保存失败，请重试");
                                return;
                            }

                            if (uri != null) {
                                uriList.add(uri);
                            }
                        }

                        showToast("图片保存成功");

                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startShareIntent(null, uriList, shareText);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片生成失败");
                    }
                }
            }).start();
        } else {
            showToast("请开启存储权限，否则无法保存图片");
        }
    }

    /**
     * Shares only the poster. If createPoster returns null, startShareIntent receives null for
     * both arguments and shows its not-found toast.
     */
    private void shareSingleImage(final Product product, final String shareText) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Uri poster = createPoster(product);

                        showToast("图片生成成功");

                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startShareIntent(poster, null, shareText);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片生成失败");
                    }
                }
            }).start();
        } else {
            showToast("请开启存储权限，否则无法保存图片");
        }
    }

    /**
     * Posts to the activity's UI thread, so it can be called from the worker threads above.
     */
    private void showToast(final String msg) {
        ((BaseActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.toast(msg);
            }
        });
    }

    /**
     * Uses the single Uri when present and the list otherwise. When both are null, it reports that
     * no image was found and does nothing else.
     */
    private void startShareIntent(Uri uri, List<Uri> uriList, String shareText) {

        if (uri == null && uriList == null) {
            showToast("找不到您要分享的图片文件");
            return;
        }

        // Must run before the intent is sent, so the saved file Uris can be passed to the
        // receiving app.
        allowFileUriExposure();

        try {

            // ACTION_SEND with one stream for a single image. ACTION_SEND_MULTIPLE needs an
            // ArrayList of Uris, which is why the list is copied.
            if (uri != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uriList));
                intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            }

            // Logs the analytics event and copies the share text only after the chooser launched
            // without throwing.
            MobclickAgent.onEvent(context, "circle_share");
            showToast("推荐语已经复制到剪切板");
            AppUtils.copyToClipboard(shareText);
        } catch (Exception e) {
            showToast("分享失败，未知错误");
        }
    }

    /**
     * Empties the adapter's item list and refreshes the view so that no rows remain.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    // Installs an empty VM policy so file:// URIs can be handed to other apps
    private void allowFileUriExposure() {
        // Applies only on API 18 and above. The new policy is built before detectFileUriExposure
        // is called, so the policy that is set has no file-URI detection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }
}
