/*
 * Shows one product's image, title, price and coupon or rebate note; tapping its view opens
 * ProductDetailActivity with the product as a Parcelable. The constructor only builds the dialog
 * and sizes its window. setProduct fills the fields and installs the click handler, so the view
 * does nothing until setProduct has run.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.DialogMessageBinding;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Shows the product found for the copied code; its button opens the product's detail page.
 */
public class ProductDialog extends Dialog {

    private DialogMessageBinding binding;

    public ProductDialog(Context context){
        super(context, R.style.tradeDialog);
        View view = View.inflate(getContext(), R.layout.dialog_message, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        binding.title.setText("为你找到以下宝贝");

        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setProduct(final Product product) {
        ImageLoader.loadImage(product.pic, binding.image);
        binding.productTitle.setText(product.productTitle);
        // With a coupon, the shown price is price minus coupon: a price of 59.9 with a coupon of
        // 10 sends 49.9 to formatFloat and puts "10元券" in the rebate field.
        if (product.coupon > 0) {
            binding.price.setText("券后价 ￥" + CommonUtils.formatFloat(product.price - product.coupon));
            binding.rebate.setText(product.coupon + "元券");
        } else {
            // Without a coupon the rebate field is not set here, so any rebate note below is
            // appended to whatever text the field already holds.
            binding.price.setText("优惠价 ￥" + CommonUtils.formatFloat(product.price));
        }
        if (!CommonUtils.isEmpty(product.rebate)) {
            binding.rebate.append(" 返￥" + product.rebate);
        }
        binding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // The product travels under the "product" key, the same key ClipboardTest reads
                // back from the started intent.
                bundle.putParcelable("product", product);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
