/*
 * Shows the home-page ads taken from App.getInstance().other.mainOtherAd, each as an image row of
 * a fixed computed height. A tap sends the ad's type code to openAd, which starts a web view, a
 * custom ad screen or a product list, or opens a single product page.
 */
package com.calvomex.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.bean.MainOtherAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ItemMainOtherItemBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.CommProductListActivity;
import com.calvomex.coupon.ui.CustomAdActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.ArrayList;

public class MainOtherAdAdapter extends BaseAdapter<CustomAd, MainOtherAdAdapter.MainOtherAdViewHolder> {

    /**
     * Computed once in the constructor from the first ad. It stays 0 when there are no ads, since
     * nothing is added then.
     */
    private int itemHeight;

    public MainOtherAdAdapter(Context context) {
        super(context);
        // Items are filled only here. With no other config, no mainOtherAd or an empty ads list,
        // the adapter starts empty.
        if (App.getInstance().other != null) {
            MainOtherAd otherAd = App.getInstance().other.mainOtherAd;
            if (otherAd != null && !CommonUtils.isEmpty(otherAd.ads)) {
                items.addAll(otherAd.ads);
                CustomAd customAd = items.get(0);
                // Screen width is divided by the column count, then by the first ad's rate. For
                // example, 1080 / 2 / 1.5 = 360 px, and every row uses that one height.
                itemHeight = (int) (CommonUtils.getScreenSize().x / otherAd.column / customAd.rate);
            }
        }
    }

    @Override
    protected BaseViewHolder newViewHolder(int viewType) {
        return new MainOtherAdViewHolder(inflateItemView(R.layout.item_main_other_item));
    }

    @Override
    protected void bindItemData(MainOtherAdViewHolder holder, final CustomAd data) {
        ViewGroup.LayoutParams params = holder.binding.image.getLayoutParams();
        // With no layout params present, new ones are made with MATCH_PARENT width. Otherwise only
        // the height is changed, keeping the existing width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        } else {
            params.height = itemHeight;
        }
        holder.binding.image.setLayoutParams(params);
        ImageLoader.loadImage(data.pic, holder.binding.image);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(data);
            }
        });
    }

    /**
     * Dispatches on type. 101 opens WebViewActivity with the ad's url, title and config tag lists.
     * 102 and 103 pass the whole ad to CustomAdActivity or CommProductListActivity. 104 treats cid
     * as a product id. Any other type does nothing.
     */
    private void openAd(CustomAd data) {
        if (data.type == 101) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", data.url);
            intent.putExtra("title", data.title);
            intent.putExtra("showTip", data.showTip);
            // Each config list is copied into a new ArrayList for the intent. The ArrayList copy
            // constructor throws on a null list, so config and every one of these lists must be
            // non-null for type 101.
            intent.putStringArrayListExtra("ads", new ArrayList<String>(App.getInstance().config.ads));
            intent.putStringArrayListExtra("tag", new ArrayList<String>(App.getInstance().config.detailTag));
            intent.putStringArrayListExtra("needDealTag", new ArrayList<String>(App.getInstance().config.needDealTag));
            intent.putStringArrayListExtra("idTag", new ArrayList<String>(App.getInstance().config.idTag));
            intent.putStringArrayListExtra("newWebView", new ArrayList<String>(App.getInstance().config.newWebViewTags));
            intent.putExtra("showClose", true);
            context.startActivity(intent);
        } else if (data.type == 102) {
            Intent intent = new Intent(context, CustomAdActivity.class);
            intent.putExtra("customAd", data);
            context.startActivity(intent);
        } else if (data.type == 103) {
            Intent intent = new Intent(context, CommProductListActivity.class);
            intent.putExtra("customAd", data);
            context.startActivity(intent);
        } else if (data.type == 104) {
            // cid must be a decimal long string, since Long.parseLong throws NumberFormatException
            // otherwise.
            openProductPage(new Product(Long.parseLong(data.cid)));
        }
    }

    class MainOtherAdViewHolder extends BaseViewHolder<ItemMainOtherItemBinding> {

        public MainOtherAdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
