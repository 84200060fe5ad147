/*
 * Walks the income screen of account u1002: its balance and total figures, the help dialog of the
 * month block, binding a payout mobile number, and one withdrawal. Withdrawing is refused until a
 * mobile is bound. The bind dialog rejects a short number before accepting a full one with a name.
 * A withdrawal then empties the balance into the total, and a second try with nothing left is
 * refused by the minimum amount.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.text;
import static com.calvomex.coupon.ui.fragment.UserCenterTest.toast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.ui.fragment.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class IncomeTest {

    /**
     * Reads a text view of the dialog shown last; it fails if no dialog has been shown or that
     * dialog lacks the id.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void incomeShowsTheEarningsBindsTheAlipayMobileAndWithdrawsTheBalanceOnce() {
        MainActivity main = UserCenterTest.userTab("u1002");
        // The data board in the user tab opens the income screen.
        main.findViewById(R.id.data_bord_bg).performClick();
        IncomeActivity income = Host.next(main);
        assertEquals("账户余额(元)\n8.80", text(income, R.id.remain));
        assertEquals("累计到账(元)\n20.00", text(income, R.id.total_money));
        income.findViewById(R.id.layout_border_month).findViewById(R.id.desc).performClick();
        assertEquals("本月付款预估收入", dialogText(R.id.title));
        // no mobile yet: bind it first
        income.findViewById(R.id.settle).performClick();
        assertEquals("请先绑定支付宝账户在提现", toast());
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.mobile)).setText("1371111");
        // Seven digits are refused, and the dialog stays open for the second try on the same
        // instance.
        bind.findViewById(R.id.confirm).performClick();
        assertEquals("请输入正确的手机号", toast());
        ((EditText) bind.findViewById(R.id.mobile)).setText("13711112222");
        ((EditText) bind.findViewById(R.id.name)).setText("王五");
        bind.findViewById(R.id.confirm).performClick();
        // The dialog closes only after the backend accepts the binding, so the test waits for it.
        Host.idleUntil(() -> !bind.isShowing());
        assertEquals("绑定成功", toast());
        assertEquals("13711112222", App.getInstance().user.mobile);
        income.findViewById(R.id.settle).performClick();
        // The confirmation names the whole balance and the mobile just bound.
        assertEquals("你正在申请提现8.80元\n提现将直接转账到13711112222对应的支付宝账号", dialogText(R.id.content));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idleUntil(() -> text(income, R.id.remain).endsWith("0.00"));
        assertEquals("成功提现8.80元到支付宝", toast());
        // 20.00 already paid out plus the 8.80 withdrawn gives 28.80.
        assertEquals("累计到账(元)\n28.80", text(income, R.id.total_money));
        income.findViewById(R.id.settle).performClick();
        // A balance of 0.00 is under the 0.1 minimum, so no second withdrawal is asked for.
        assertEquals("提现金额不能低于0.1元", toast());
    }
}
