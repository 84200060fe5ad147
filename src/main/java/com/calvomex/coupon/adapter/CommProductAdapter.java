/*
 * Turns a list of Product items into a two-column grid that can also hold one optional header
 * view, "zone" banner rows and product cards. getItemCount and getItemViewType add the header slot
 * at position 0 and shift every data index by one. newViewHolder then picks a holder class from
 * that type, and bindItem fills it. Product cards choose their badge, price and label text from
 * the coupon, count, discount and volume fields and from the app-wide config. Image sizes in both
 * holders come from the static itemSize, which the constructor sets before any holder exists.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemProductZoneBinding;
import com.calvomex.coupon.databinding.ProductItemBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.ZoneActivity;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommProductAdapter extends BaseAdapter<Product, BaseViewHolder> {

    /**
     * Half the screen width, set again by every constructor call and read by both holder
     * constructors. For example, a 1080 px wide screen gives 540 px product images.
     */
    public static int itemSize;
    private static final String volumeText = "月销";
    private static final String unitSuffix = "件";

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ZONE = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * getItemViewType reports a footer type only while this list has entries, and clearProducts
     * empties it together with items.
     */
    private List<Product> productList = new ArrayList<>();
    /**
     * When non-null, this view takes position 0 and every data row moves down one position.
     */
    private View headerView;

    public CommProductAdapter(Context context) {
        super(context);
        itemSize = CommonUtils.getScreenSize().x / 2;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row, the header included, goes through bindItem, which is where the header offset
        // is applied.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The header adds one row on top of the data, so 10 products with a header gives 11 rows.
        return headerView != null ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        // This converts an adapter position into an index into items. With a header, position 3
        // reads items.get(2).
        if (headerView != null) {
            position -= 1;
        }
        // The zone flag is checked before the footer test, so a zone item is never given the
        // footer type.
        if (items.get(position).zone) {
            return TYPE_ZONE;
        }
        if (productList.size() > 0 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        // TYPE_ITEM and TYPE_FOOTER both fall through to the plain product layout.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        if (viewType == TYPE_ZONE) {
            return new ZoneViewHolder(inflateItemView(R.layout.item_product_zone));
        }

        return new ProductViewHolder(inflateItemView(R.layout.product_item));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {

        // The offset is applied before the header test. The header holder returns before
        // items.get, which would otherwise be called with index -1.
        if (headerView != null) {
            position -= 1;
        }
        if (holder instanceof HeaderViewHolder) {
            return;
        }

         final Product product = items.get(position);
        //绑定专区
        if (holder instanceof ZoneViewHolder) {
            bindZone(holder, product);
            return;
        }
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        // One of four badge states is chosen. First, a coupon amount when config allows coupons,
        // with a count label when count is positive. Second, only a count label when count exceeds
        // 1. Third, a discount suffix when discount is non-empty. Fourth, nothing. For example,
        // coupon 0, count 1 and discount "8.5" shows "8.5折".
        if (App.getInstance().config != null && product.coupon > 0 && App.getInstance().config.showCoupon) {
            productHolder.binding.coupon.setText(product.coupon + "元券");
            if (product.count <= 0) {
                productHolder.binding.icon.setLabelVisual(false);
            } else {
                productHolder.binding.icon.setLabelVisual(true);
                productHolder.binding.icon.setLabelText("共" + product.count + unitSuffix);
            }
            productHolder.binding.coupon.setVisibility(View.VISIBLE);
        } else if (product.count > 1) {
            productHolder.binding.icon.setLabelText("共" + product.count + unitSuffix);
            productHolder.binding.icon.setLabelVisual(true);
            productHolder.binding.coupon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(product.discount)) {
            productHolder.binding.icon.setLabelVisual(false);
            productHolder.binding.coupon.setText(product.discount + "折");
            productHolder.binding.coupon.setVisibility(View.VISIBLE);
        } else {
            productHolder.binding.icon.setLabelVisual(false);
            productHolder.binding.coupon.setVisibility(View.GONE);
        }
        ImageLoader.loadRoundedImage(product.pic, productHolder.binding.icon);
        productHolder.binding.title.setText(product.productTitle);
        // Without a coupon, the volume picks one of two fixed tags: above 500 gives the first, 500
        // or less gives the second. The promotion line then shows the plain price.
        if (product.coupon == 0) {
            if (product.volume > 500) {
                productHolder.binding.tbPrice.setText("小编推荐");
            } else {
                productHolder.binding.tbPrice.setText("新品");
            }
            productHolder.binding.promotionPrice.setText("到手价￥" + CommonUtils.formatFloat(product.price));
        } else {
            productHolder.binding.tbPrice.setVisibility(View.VISIBLE);
            productHolder.binding.tbPrice.setText("天猫价￥" + product.price);

            // Both branches show price minus coupon. For example, 59.9 - 10 shows 49.9 after
            // formatFloat. The plain "￥" prefix is used only when config exists with showCoupon
            // false, and a null config takes the coupon prefix.
            if (App.getInstance().config != null && !App.getInstance().config.showCoupon) {
                productHolder.binding.promotionPrice.setText("￥" + CommonUtils.formatFloat((product.price - product.coupon)));
            } else {
                productHolder.binding.promotionPrice.setText("券后￥" + CommonUtils.formatFloat((product.price - product.coupon)));
            }

        }

        productHolder.binding.volume.setVisibility(View.VISIBLE);
        productHolder.binding.volume.setText(volumeText + product.volume + unitSuffix);
        // The listener is replaced on every bind, so a recycled holder opens the product it
        // currently shows.
        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductPage(product);
            }
        });
    }

    /**
     * Zone rows show only the image. A tap opens ZoneActivity with the product's productId under
     * the "tid" key.
     */
    private void bindZone(RecyclerView.ViewHolder holder, final Product product) {
        ZoneViewHolder zoneHolder = (ZoneViewHolder) holder;
        ImageLoader.loadImage(product.pic, zoneHolder.binding.image);
        zoneHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZoneActivity.class);
                intent.putExtra("tid", product.productId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Both lists are emptied before the single notifyDataSetChanged, so the grid redraws once with
     * no rows.
     */
    public void clearProducts() {
        items.clear();
        productList.clear();
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    /**
     * getItemCount and getItemViewType read this field on every call, so setting or clearing it
     * shifts every data position by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    static class HeaderViewHolder extends BaseViewHolder<ViewDataBinding> {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ProductViewHolder extends BaseViewHolder<ProductItemBinding> {
        public ProductViewHolder(View itemView) {
            super(itemView);
            // Product images are square, itemSize on each side.
            ViewGroup.LayoutParams params = binding.icon.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            binding.icon.setLayoutParams(params);
        }
    }

    static class ZoneViewHolder extends BaseViewHolder<ItemProductZoneBinding> {
        public ZoneViewHolder(View itemView) {
            super(itemView);
            // Zone images are itemSize wide and 1.4 times as tall, truncated to int. For example,
            // 540 gives 756.
            ViewGroup.LayoutParams params = binding.image.getLayoutParams();
            params.width = itemSize;
            params.height = (int) (itemSize * 1.4);
            binding.image.setLayoutParams(params);
        }
    }
}
