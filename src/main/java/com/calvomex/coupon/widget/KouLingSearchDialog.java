/*
 * Asks whether to search a piece of text and, on confirm, opens SearchActivity with that text
 * under the extra kw. The text is added to App's dirtyKouLing when the dialog is built, before it
 * is shown or answered.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogShareKoulingBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.SearchActivity;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Offers to search copied text that matched no product. The text goes into dirtyKouLing, so later
 * resumes do not offer it again.
 */
public class KouLingSearchDialog extends Dialog {

    public KouLingSearchDialog(final Context context, final String text){
        super(context, R.style.tradeDialog);
        // Recorded in the constructor, so the text counts as handled even if the user cancels or
        // the dialog is never shown.
        App.getInstance().dirtyKouLing.add(text);
        View view = View.inflate(getContext(), R.layout.dialog_share_kouling, null);
        DialogShareKoulingBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        binding.koulingTitle.setText("是否搜索以下内容");
        binding.content.setText(text);
        binding.textShare.setText("搜索");
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchActivity.class);
                // SearchActivity receives the text exactly as it was passed in, with no trimming.
                intent.putExtra("kw", text);
                context.startActivity(intent);
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Same sizing as the install dialog: 72 dp narrower than the screen and centered; for
        // example, 720 px at density 2 gives 576 px.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
