/*
 * Shows a caller-supplied title and message in a centred dialog whose confirm button simply
 * dismisses it.
 */
package com.calvomex.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogQuestionBinding;
import com.calvomex.coupon.utils.CommonUtils;
import android.databinding.DataBindingUtil;

/**
 * Read-only message dialog. Only the confirm button is wired, and touching outside does not close
 * it.
 */
public class QuestionDialog extends Dialog {

    /**
     * Everything is set up here, so this class offers no way to change the title or content after
     * construction.
     */
    public QuestionDialog(Context context, String title, String content){
        super(context, R.style.tradeDialog);
        setupViews(title, content);
    }

    private void setupViews(String title, String content) {
        View view = View.inflate(getContext(), R.layout.dialog_question, null);
        // The binding stays local because no field or later method needs it.
        DialogQuestionBinding binding = DataBindingUtil.bind(view);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        binding.title.setText(title);
        // The body colour is forced to dark grey regardless of the layout's default.
        binding.content.setTextColor(Color.parseColor("#333333"));
        binding.content.setText(content);

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Width is the screen width less 72 dp; centring splits the margin evenly.
        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
