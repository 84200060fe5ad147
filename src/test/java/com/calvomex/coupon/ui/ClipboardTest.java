/*
 * Tests the clipboard lookup that screens run when they resume. A helper puts text on the
 * clipboard, pauses and resumes the screen, then waits for a product or search dialog or for the
 * clip to be emptied. Codes come from the stub backend's rebate call, so a known product's code
 * must lead to its ProductDialog. The tests also check that text already handled is not offered
 * again on the next return.
 */
package com.calvomex.coupon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.widget.KouLingSearchDialog;
import com.calvomex.coupon.widget.ProductDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class ClipboardTest {

    static ClipboardManager clipboard() {
        return (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The share code the backend gives for a product, as a share puts it on the clipboard. */
    static String code(long pid) {
        // Blocks on the test thread for the backend reply and keeps only its kouling field.
        return ApiClient.getInstance().createApiService().getRebate(pid).blockingFirst().data.kouling;
    }

    static ActivityController<MainActivity> main() {
        Host.providers();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StartTest.grant(main.get());
        return main;
    }

    /** The product or search dialog that the clipboard lookup showed, if any. */
    static Dialog offered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProductDialog || dialog instanceof KouLingSearchDialog) {
                return dialog;
            }
        }
        return null;
    }

    /** The user leaves with the given text copied and comes back; the lookup's dialog, if any. */
    static Dialog back(ActivityController<?> screen, String copied) {
        clipboard().setPrimaryClip(ClipData.newPlainText("", copied));
        // Clearing earlier dialogs means offered() sees only what this return shows.
        ShadowDialog.reset();
        screen.pause().resume();
        // The wait ends on a dialog or on the clip's text becoming empty. If neither happens,
        // idleUntil fails after 10 s, so a null result means the text was emptied without a
        // dialog.
        Host.idleUntil(() -> offered() != null || clipboard().getPrimaryClip().getItemAt(0).getText().length() == 0);
        return offered();
    }

    /** Coming back with nothing new copied offers nothing. */
    static void backOffersNothing(ActivityController<?> screen) {
        ShadowDialog.reset();
        screen.pause().resume();
        // With nothing to wait for, this idles a full second of real time and then requires that
        // no dialog appeared.
        long end = System.currentTimeMillis() + 1000;
        Host.idleUntil(() -> offered() != null || System.currentTimeMillis() > end);
        assertNull(offered());
    }

    @Test
    public void aKnownCodeOpensTheProductDialogAndFromItTheDetail() {
        ActivityController<MainActivity> main = main();
        String code = code(600000000102L);
        Dialog dialog = back(main, code);
        assertTrue(dialog instanceof ProductDialog);
        assertEquals("宽松针织开衫", ((TextView) dialog.findViewById(R.id.product_title)).getText().toString());
        dialog.findViewById(R.id.view).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(600000000102L, ((Product) detail.getParcelableExtra("product")).productId);
        // the handled code is cleared, so coming back asks nothing
        backOffersNothing(main);
    }

    @Test
    public void anUnknownTextOffersASearchOnce() {
        ActivityController<MainActivity> main = main();
        // 201 copies of one character; the search field receives the first 200, so the text is cut
        // to 200 characters on the way.
        String text = new String(new char[201]).replace('\0', '字');
        Dialog dialog = back(main, text);
        assertTrue(dialog instanceof KouLingSearchDialog);
        dialog.findViewById(R.id.share).performClick();
        SearchActivity search = Host.next(main.get());
        assertEquals(text.substring(0, 200), search.binding.content.getText().toString());
        backOffersNothing(main);
    }

    @Test
    public void aProductsOwnCodeIsNotOfferedOnItsDetail() {
        Host.providers();
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("product", new Product(600000000104L));
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        // back returns null only when the clip was emptied without a dialog, so the detail screen
        // takes in its own product's code without offering anything.
        assertNull(back(detail, code(600000000104L)));
    }
}
