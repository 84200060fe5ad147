/*
 * Opens the FAQ from the user tab of a signed-in user and checks that each question row carries
 * its answers as child views. The list should hold three rows; the second has a title and two
 * answers in its container.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.ui.fragment.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.calvomex.coupon.AppRunner;

@RunWith(AppRunner.class)
public class TipTest {

    @Test
    public void theFaqListsEachQuestionWithItsAnswers() {
        MainActivity main = UserCenterTest.userTab("u1001");
        tap(main.getWindow().getDecorView(), "常见问题");
        TipActivity tips = Host.next(main);
        RecyclerView list = tips.findViewById(R.id.recycler_view);
        // Waits for all three rows; findViewByPosition(1) returns null unless that row is laid
        // out.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        android.view.View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("返利什么时候到账？", ((TextView) second.findViewById(R.id.title)).getText().toString());
        // Each answer is one child of the row's container, so the count and index 1 pick the
        // second answer.
        ViewGroup answers = second.findViewById(R.id.container);
        assertEquals(2, answers.getChildCount());
        assertEquals("结算后可在收入中提现", ((TextView) answers.getChildAt(1).findViewById(R.id.item)).getText().toString());
    }
}
