/*
 * Opens a full-window dialog from dialog_bottom_sheet whose web view loads the product page for
 * the given id with JavaScript on.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogBottomSheetBinding;
import android.databinding.DataBindingUtil;

/**
 * Bottom sheet with the product's page, where its reviews are read. A tap outside the sheet closes
 * it.
 */
public class CommentDialog extends Dialog {

    public CommentDialog(Context context, String productId){
        super(context, R.style.tradeDialog);
        View view = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        DialogBottomSheetBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        // Clicks on the root close the dialog; clicks that the web view consumes never reach the
        // root.
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The id is appended to the query string unchanged.
        binding.webView.loadUrl("https://item.taobao.com/item.htm?id=" + productId);

        Window window = getWindow();
        // The window's params are read, edited and written back, because edits to the returned
        // object take effect only through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
