/*
 * Builds a brand list whose optional first row is a header of product cards, followed by one row
 * per brand. setProducts decides whether that header exists. getItemCount, newViewHolder, bindItem
 * and appendBrands each account for that one extra row. Brand rows size their banner from the
 * screen width read in the constructor and pick one of three layouts from the image URL and size.
 * They fill up to three item slots with coupon or discount labels, and a click opens a brand
 * screen or a web page set up from the app config.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.BrandItem;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemBrandBinding;
import com.calvomex.coupon.databinding.ItemBrandHeaderBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.HotBrandActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {
    /**
     * Brands shown below the optional header; appendBrands grows it, and bindItem indexes it after
     * removing the header offset.
     */
    private List<Brand> brands = new ArrayList();
    private int defaultImageHeight;
    private int halfWidthHeight = 0;
    /**
     * Products for the header row; the header exists only while this list is non-empty.
     */
    private List<Product> products = new ArrayList();
    private int screenWidth = 0;

    class BrandHeaderViewHolder extends BaseViewHolder<ItemBrandHeaderBinding> {
        public BrandHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BrandViewHolder extends BaseViewHolder<ItemBrandBinding> {
        public BrandViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Routes every bind through this class's bindItem, which handles both header and brand
        // holders.
        bindItem((BaseViewHolder) viewHolder, pos);
    }

    public BrandAdapter(Context context) {
        super(context);
        int width = CommonUtils.getScreenSize().x;
        // With a screen width of 1080, the default banner height is (int) (1080 / 3.85) = 280 and
        // the half-width height is 540 - 50 = 490.
        this.defaultImageHeight = (int) (width / 3.85f);
        this.halfWidthHeight = (width / 2) - 50;
        this.screenWidth = width;
    }

    @Override
    protected BaseViewHolder newViewHolder(int pos) {
        // The view type is the row position, so only position 0 with products present gets the
        // header layout; every other row gets a brand layout.
        if (pos != 0 || CommonUtils.isEmpty(this.products)) {
            return new BrandViewHolder(inflateItemView(R.layout.item_brand));
        }
        return new BrandHeaderViewHolder(inflateItemView(R.layout.item_brand_header));
    }

    public void setProducts(List<Product> products) {
        // The old state must be read before the list is replaced, since the notification depends
        // on both the before and after states. With no products before or after, nothing is
        // notified.
        boolean shown = hasProducts();
        this.products.clear();
        // products must not be null, since addAll is called on it directly.
        this.products.addAll(products);
        // The header row at position 0 appears, goes, or shows the new products.
        if (!shown && hasProducts()) {
            notifyItemInserted(0);
        } else if (shown && !hasProducts()) {
            notifyItemRemoved(0);
        } else if (shown) {
            notifyItemChanged(0);
        }
    }

    public boolean hasProducts() {
        return !CommonUtils.isEmpty(this.products);
    }

    @Override
    public void bindItem(BaseViewHolder baseHolder, int pos) {
        if (baseHolder instanceof BrandHeaderViewHolder) {
            BrandHeaderViewHolder holder = (BrandHeaderViewHolder) baseHolder;
            // Each bind refills the header's container with one item_product view per product.
            holder.binding.container.removeAllViews();
            for (Product product : this.products) {
                View view = inflateItemView(R.layout.item_product);
                ImageView image = view.findViewById(R.id.image);
                ImageLoader.loadImage(product.pic, image);
                ((TextView) view.findViewById(R.id.title)).setText(product.productTitle);
                ((TextView) view.findViewById(R.id.price)).setText("￥" + CommonUtils.formatFloat(product.price));
                TextView coupon = view.findViewById(R.id.product_coupon);
                // The coupon is shown only when the config enables it and the amount is positive.
                // Otherwise the label is hidden.
                if (App.getInstance().config.showCoupon && product.coupon > 0) {
                    coupon.setText(product.coupon + "元券");
                } else {
                    coupon.setVisibility(View.GONE);
                }
                holder.binding.container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own product, so a tap opens the page for that
                        // card through openProductPage.
                        BrandAdapter.this.openProductPage(product);
                    }
                });
            }
            // Tapping the header's text area opens the hot brand screen.
            holder.binding.textLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandAdapter.this.context.startActivity(new Intent(BrandAdapter.this.context, HotBrandActivity.class));
                }
            });
            return;
        }
        BrandViewHolder holder = (BrandViewHolder) baseHolder;
        // the header row, when shown, shifts brand positions by one
        pos -= CommonUtils.isEmpty(this.products) ? 0 : 1;
        // A brand holder bound at position 0 while products are present gives -1 here. It is
        // clamped to the first brand rather than failing the list lookup.
        int brandIndex = pos < 0 ? 0 : pos;
        final Brand brand = this.brands.get(brandIndex);
        holder.binding.brandName.setText(brand.title);
        if (brand.count == 0) {
            holder.binding.count.setVisibility(View.GONE);
        } else {
            holder.binding.count.setVisibility(View.VISIBLE);
            holder.binding.count.setText("共 " + brand.count + " 件商品 >");
        }
        if (CommonUtils.isEmpty(brand.image)) {
            // With no image, one of seven fallback pictures is chosen from activityId's hash. The
            // remainder of hashCode by 7 lies in -6..6, abs maps it to 0..6, and the +1 shifts it
            // to 1..7. The result is stored on the brand, so later binds reuse it; activityId must
            // not be null.
            brand.image = "http://imgcdn.coupon.example/img/{id}.png".replace("{id}", String.valueOf(Math.abs(brand.activityId.hashCode() % 7) + 1));
        }
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) holder.binding.brandBg.getLayoutParams();
        // 0: regular card with logo, 1: cropped banner, 2: banner scaled to the image's ratio
        int type = 0;
        // Images whose URL starts with this prefix, over http or https, get the half-width banner
        // height, cropped to fill.
        if (brand.image.startsWith("http://gju") || brand.image.startsWith("https://gju")) {
            bgParams.height = this.halfWidthHeight;
            holder.binding.commBrand.setVisibility(View.GONE);
            holder.binding.expBrandLayout.setVisibility(View.VISIBLE);
            holder.binding.brandBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            type = 1;
        } else if (brand.width != 0) {
            // Height follows the image's aspect ratio at full screen width, minus 20. A 750 by 300
            // image on a 1080-wide screen gives 1080 * 300 / 750 - 20 = 412.
            bgParams.height = ((int) (this.screenWidth * 1.0f * brand.height / brand.width)) - 20;
            holder.binding.commBrand.setVisibility(View.GONE);
            holder.binding.expBrandLayout.setVisibility(View.VISIBLE);
            holder.binding.brandBg.setScaleType(ImageView.ScaleType.FIT_XY);
            type = 2;
        } else {
            bgParams.height = this.defaultImageHeight;
            holder.binding.commBrand.setVisibility(View.VISIBLE);
            holder.binding.expBrandLayout.setVisibility(View.GONE);
            holder.binding.brandBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The changed height takes effect only once the params are set back on the view.
        holder.binding.brandBg.setLayoutParams(bgParams);
        ImageLoader.loadImage(brand.image, holder.binding.brandBg);
        // These settings run after the branch above and override its visibilities. Type 1 ends
        // with both commBrand and expBrandLayout hidden, and type 2 with only expBrandLayout
        // shown.
        if (type > 0) {
            holder.binding.commBrand.setVisibility(View.GONE);
            if (type == 1) {
                holder.binding.expBrandLayout.setVisibility(View.GONE);
            } else {
                holder.binding.expBrandLayout.setVisibility(View.VISIBLE);
            }
            holder.binding.logo.setVisibility(View.GONE);
            holder.binding.name.setText(brand.brandName);
            holder.binding.brief.setText(brand.title);
            if (CommonUtils.isEmpty(brand.desc)) {
                holder.binding.couponInfo.setVisibility(View.GONE);
            } else {
                holder.binding.couponInfo.setVisibility(View.VISIBLE);
                // desc is parsed as HTML, so its markup is rendered as styled text.
                holder.binding.couponInfo.setText(Html.fromHtml(brand.desc));
            }
        } else {
            holder.binding.expBrandLayout.setVisibility(View.GONE);
            holder.binding.commBrand.setVisibility(View.VISIBLE);
            holder.binding.logo.setVisibility(View.VISIBLE);
            if (!CommonUtils.isEmpty(brand.logo)) {
                ImageLoader.loadImage(brand.logo, holder.binding.logo);
            }
            if (!TextUtils.isEmpty(brand.desc)) {
                holder.binding.desc.setText(brand.desc);
            }
        }
        // Each row shows up to three items; a slot without one is hidden (bound to an empty item).
        for (int i = 0; i < 3; i++) {
            // brandItems must have at least three children. INVISIBLE keeps an empty slot's space,
            // so the other slots keep their places.
            holder.binding.brandItems.getChildAt(i).setVisibility(i < brand.items.size() ? View.VISIBLE : View.INVISIBLE);
        }
        // A missing slot is filled from a new BrandItem so the code below runs unchanged; the slot
        // itself is already invisible.
        BrandItem item1 = brand.items.size() > 0 ? brand.items.get(0) : new BrandItem();
        ImageLoader.loadImage(item1.pic, holder.binding.pic);
        // Reset to visible first, because an earlier bind of this holder may have hidden the
        // label.
        holder.binding.coupon.setVisibility(View.VISIBLE);
        // A positive coupon with coupons enabled shows the coupon amount. Otherwise a non-empty
        // discount shows as a discount label, and with neither the label is hidden. For example,
        // coupon 0 with discount "8.5" shows "8.5折".
        if (item1.coupon <= 0 || !App.getInstance().config.showCoupon) {
            if (TextUtils.isEmpty(item1.discount)) {
                holder.binding.coupon.setVisibility(View.GONE);
            } else {
                holder.binding.coupon.setText(item1.discount + "折");
            }
        } else {
            holder.binding.coupon.setText(item1.coupon + "元券");
        }
        holder.binding.title.setText(item1.title);
        holder.binding.price.setText("到手价￥" + CommonUtils.formatFloat(item1.price));
        // Same label rules as the first slot, applied to the second slot's views.
        BrandItem item2 = brand.items.size() > 1 ? brand.items.get(1) : new BrandItem();
        ImageLoader.loadImage(item2.pic, holder.binding.pic1);
        holder.binding.coupon1.setVisibility(View.VISIBLE);
        if (item2.coupon <= 0 || !App.getInstance().config.showCoupon) {
            if (TextUtils.isEmpty(item2.discount)) {
                holder.binding.coupon1.setVisibility(View.GONE);
            } else {
                holder.binding.coupon1.setText(item2.discount + "折");
            }
        } else {
            holder.binding.coupon1.setText(item2.coupon + "元券");
        }
        holder.binding.title1.setText(item2.title);
        holder.binding.price1.setText("到手价￥" + CommonUtils.formatFloat(item2.price));
        // Same again for the third slot.
        BrandItem item3 = brand.items.size() > 2 ? brand.items.get(2) : new BrandItem();
        ImageLoader.loadImage(item3.pic, holder.binding.pic2);
        holder.binding.coupon2.setVisibility(View.VISIBLE);
        if (item3.coupon <= 0 || !App.getInstance().config.showCoupon) {
            if (TextUtils.isEmpty(item3.discount)) {
                holder.binding.coupon2.setVisibility(View.GONE);
            } else {
                holder.binding.coupon2.setText(item3.discount + "折");
            }
        } else {
            holder.binding.coupon2.setText(item3.coupon + "元券");
        }
        holder.binding.title2.setText(item3.title);
        holder.binding.price2.setText("到手价￥" + CommonUtils.formatFloat(item3.price));
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A brand without a URL opens its own brand screen with the brand as the "brand"
                // extra; otherwise the URL opens in a web view.
                if (CommonUtils.isEmpty(brand.url)) {
                    intent = new Intent(BrandAdapter.this.context, BrandActivity.class);
                    intent.putExtra("brand", brand);
                    BrandAdapter.this.context.startActivity(intent);
                    return;
                }
                intent = new Intent(BrandAdapter.this.context, WebViewActivity.class);
                intent.putExtra("url", brand.url);
                intent.putExtra("title", brand.title);
                intent.putExtra("showTip", false);
                intent.putExtra("showClose", true);
                // Each config list is copied into an ArrayList because putStringArrayListExtra
                // takes only that type.
                intent.putStringArrayListExtra("ads", new ArrayList(App.getInstance().config.ads));
                intent.putStringArrayListExtra("tag", new ArrayList(App.getInstance().config.detailTag));
                intent.putStringArrayListExtra("needDealTag", new ArrayList(App.getInstance().config.needDealTag));
                intent.putStringArrayListExtra("idTag", new ArrayList(App.getInstance().config.idTag));
                intent.putStringArrayListExtra("newWebView", new ArrayList(App.getInstance().config.newWebViewTags));
                BrandAdapter.this.context.startActivity(intent);
            }
        });
    }

    public void appendBrands(List<Brand> brands) {
        // Drops entries equal to brands already held, which changes the caller's list. If nothing
        // new remains, no row is inserted.
        brands.removeAll(this.brands);
        if (brands.size() != 0) {
            // With the header shown and 10 brands, pos is 11, so five new brands become rows 11 to
            // 15.
            int pos = getItemCount();
            this.brands.addAll(brands);
            // pos is the row count before the append (the header included), where the new rows start.
            notifyItemRangeInserted(pos, brands.size());
        }
    }

    @Override
    public int getItemCount() {
        int i = 0;
        int size = this.brands.size();
        // The header adds one to the count only while products are present, matching the offset in
        // bindItem.
        if (!CommonUtils.isEmpty(this.products)) {
            i = 1;
        }
        return size + i;
    }
}
