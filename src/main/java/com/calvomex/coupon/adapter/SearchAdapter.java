/*
 * Feeds a recycler list whose first row is a header of tag chips and whose other rows are
 * products. Position 0 is always the header, so product rows read the products list at position
 * minus one. Tags and display switches come from the app-wide config captured in the constructor.
 * Tapping a tag either hands its text to the listener or opens a web page for its url, and tapping
 * a product hands it to openProductPage. New products arrive through addProducts, which refreshes
 * the whole list.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.ProductItemBinding;
import com.calvomex.coupon.databinding.SearchBaseHeaderBinding;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.Tag;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private List<Product> products = new ArrayList<>();
    private Config config = null;
    /**
     * Text view of the last tapped tag, kept so the next tap can restore its normal look. It is
     * null until the first tap.
     */
    private TextView selectedTag;
    private ValueReceiver<String> listener;

    public SearchAdapter(Context context, ValueReceiver<String> listener) {
        super(context);
        this.listener = listener;
        // Config is read once here. A new Config is used when none is loaded, so later code reads
        // its fields without null checks.
        config = App.getInstance().config;
        if (config == null) {
            config = new Config();
        }
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        // getItemViewType returns the position itself, so only position 0 yields view type 0 and
        // gets the header; every other position gets a product row.
        if (viewType == 0) {
            return new HeaderViewHolder(inflateItemView(R.layout.search_base_header));
        } else {
            return new ProductViewHolder(inflateItemView(R.layout.product_item));
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindTags((HeaderViewHolder) holder);
            return;
        }
        // Offset by one for the header row, so position 1 shows products[0].
        final Product product = products.get(position - 1);
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        ImageLoader.loadImage(product.pic, productViewHolder.binding.icon);
        productViewHolder.binding.promotionPrice.setText("￥" + product.price);
        productViewHolder.binding.title.setText(product.productTitle);
        productViewHolder.binding.volume.setText("月销" + CommonUtils.formatCount(product.volume) + "件");
        // The first matching case picks the badge: a coupon the config allows to be shown, then a
        // count above one, then a discount, and otherwise nothing. For example, coupon 0 with
        // count 3 shows the count label and hides the coupon text.
        if (product.coupon > 0 && config.showCoupon) {
            productViewHolder.binding.coupon.setText(product.coupon + "元券");
            if (product.count <= 0) {
                productViewHolder.binding.icon.setLabelVisual(false);
            } else {
                productViewHolder.binding.icon.setLabelVisual(true);
                productViewHolder.binding.icon.setLabelText("共" + product.count + "件");
            }
            productViewHolder.binding.icon.setLabelVisual(false);
            productViewHolder.binding.coupon.setVisibility(View.VISIBLE);
        } else if (product.count > 1) {
            productViewHolder.binding.icon.setLabelText("共" + product.count + "件");
            productViewHolder.binding.icon.setLabelVisual(true);
            productViewHolder.binding.coupon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(product.discount)) {
            productViewHolder.binding.icon.setLabelVisual(false);
            productViewHolder.binding.coupon.setText(product.discount + "折");
            productViewHolder.binding.coupon.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.binding.icon.setLabelVisual(false);
            productViewHolder.binding.coupon.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(product.pic, productViewHolder.binding.icon);
        productViewHolder.binding.title.setText(product.productTitle);
        // With no coupon, the secondary line only ranks the item by sales (over 500 or not), and
        // the price is shown as it is. Otherwise the list price is shown and the main price is
        // price minus coupon: price 99 with coupon 20 gives 79, formatted by formatFloat, with a
        // coupon prefix only when the config shows coupons.
        if (product.coupon == 0) {
            if (product.volume > 500) {
                productViewHolder.binding.tbPrice.setText("小编推荐");
            } else {
                productViewHolder.binding.tbPrice.setText("新品");
            }
            productViewHolder.binding.promotionPrice.setText("到手价￥" + CommonUtils.formatFloat(product.price));
        } else {
            productViewHolder.binding.tbPrice.setVisibility(View.VISIBLE);
            productViewHolder.binding.tbPrice.setText("天猫价￥" + product.price);
            if (!config.showCoupon) {
                productViewHolder.binding.promotionPrice.setText("￥" + CommonUtils.formatFloat(product.price - product.coupon));
            } else {
                productViewHolder.binding.promotionPrice.setText("券后￥" + CommonUtils.formatFloat(product.price - product.coupon));
            }
        }
        // A new listener is set on each bind, so a recycled row opens the product it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductPage(product);
            }
        });
    }

    class HeaderViewHolder extends BaseViewHolder<SearchBaseHeaderBinding> {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rebuilds the flow layout's adapter from config.tags on every header bind. The adapter's list
     * holds only the texts, while createTagView reads the Tag itself at the same position.
     */
    private void bindTags(HeaderViewHolder holder) {
        List<String> tags = new ArrayList<>();
        for (Tag tag : config.tags) {
            tags.add(tag.text);
        }
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                return createTagView(position);
            }
        };
        holder.binding.tagFlowLayout.setAdapter(adapter);
    }

    /**
     * Each chip is inflated fresh, and its click handler keeps that position's Tag and its text
     * view.
     */
    private View createTagView(final int position) {
        View view = inflateItemView(R.layout.item_tag);
        final TextView textView = view.findViewById(R.id.tag);
        final Tag tag = config.tags.get(position);
        textView.setText(tag.text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one tag looks selected at a time: the previous one goes back to the normal
                // background and gray text before this one is highlighted.
                if (selectedTag != null) {
                    selectedTag.setBackgroundResource(R.drawable.tag_normal_bg);
                    selectedTag.setTextColor(context.getResources().getColor(R.color.gray_color));
                }
                selectedTag = textView;
                textView.setBackgroundResource(R.drawable.tag_selected_bg);
                selectedTag.setTextColor(context.getResources().getColor(R.color.main_color));
                // A tag without a url is a search term passed to the listener. A tag with a url
                // opens WebViewActivity and passes copies of several config lists as string-list
                // extras.
                if (CommonUtils.isEmpty(tag.url)) {
                    listener.onValue(tag.text);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", tag.url);
                    intent.putExtra("title", tag.text);
                    intent.putExtra("showTip", false);
                    intent.putExtra("showClose", true);
                    intent.putStringArrayListExtra("ads", new ArrayList<String>(config.ads));
                    intent.putStringArrayListExtra("tag", new ArrayList<String>(config.detailTag));
                    intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(config.needDealTag));
                    intent.putStringArrayListExtra("idTag", new ArrayList<String>(config.idTag));
                    intent.putStringArrayListExtra("newWebView", new ArrayList<String>(config.newWebViewTags));
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty product list still shows one row.
        return 1 + products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class ProductViewHolder extends BaseViewHolder<ProductItemBinding> {
        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void addProducts(List<Product> products) {
        // Entries equal to products already held are removed from the caller's own list, which
        // drops repeats across loads. If nothing new is left, no refresh is fired.
        products.removeAll(this.products);
        if (!CommonUtils.isEmpty(products)) {
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends every bind through bindItem. The cast holds because newViewHolder creates only
        // BaseViewHolder subclasses.
        bindItem((BaseViewHolder) holder, position);
    }
}
