/*
 * Shows the privacy notice with agree and disagree buttons and records the user's answer. Agreeing
 * stores a hasReadPrivateProtocol flag both in ProductCache and on the App instance, then closes
 * the dialog. Disagreeing closes the dialog and finishes the hosting activity. The tip line below
 * the text has its policy title coloured.
 */
package com.calvomex.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.DialogPrivateBinding;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import android.databinding.DataBindingUtil;

public class PrivacyDialog extends Dialog {

    private DialogPrivateBinding binding;
    /**
     * The constructor casts the given context, so it must be an Activity; the decline handler uses
     * it to finish that screen.
     */
    private Activity activity;

    public PrivacyDialog(Context context){
        super(context, R.style.tradeDialog);
        activity = (Activity)context;
        setupViews();
    }

    private void setupViews() {
        View view = View.inflate(getContext(), R.layout.dialog_private, null);
        binding = DataBindingUtil.bind(view);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        binding.title.setText("温馨提示");

        binding.confirm.setText("同意");
        binding.cancel.setText("不同意");

        binding.content.setText("感谢您信任并使用惠享！\n我们深知个人信息对您的重要性，我们将按法律法规要求采取相应安全保护措施，尽力保护您的个人信息安全可控。\n1：您在惠享使用的各项功能时，保证您的账户安全（登录由淘宝官方提供安全保证，交易由淘宝官方App保证安全），我们仅仅保存您的用户名和头像地址，且这两项信息都经过加密存储；\n2：您可以对上述信息进行访问、更正、删除以及撤销同意等；\n3：未经您的再次同意，我们不会将上述信息用于您未经授权的其它用途.点击同意即表示您已经阅读并同意《惠享隐私政策》");
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cached value and the App field are set together so both copies agree.
                ProductCache.saveObject("hasReadPrivateProtocol", true);
                App.getInstance().hasReadPrivateProtocol = true;
                dismiss();
            }
        });

        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Declining closes the screen that showed the dialog, not just the dialog.
                activity.finish();
            }
        });

        int width = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(72.0F);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Highlight the policy title
        String text = "点击同意即表示您已经阅读并同意《惠享隐私政策》";
        // The span runs from the opening book-title mark to the end: index 15 to length 23,
        // covering the eight-character title.
        int index = text.indexOf("《");
        SpannableString spanString = new SpannableString(text);
        // EXCLUSIVE_INCLUSIVE lets text appended at the end take the same colour.
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F2434B")), index, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tip.setText(spanString);
    }
}
