/*
 * Checks that favourites and browsing footprints are kept on the device and listed newest first.
 * view opens a product detail the way a list would, with only an id and a picture, and waits until
 * ProductCache has it among the footprints. shown builds a list screen and waits for an exact item
 * count, and title reads one row's title. One test favourites two products and views a third, then
 * reads both lists twice; the other starts with nothing stored and expects the empty view and a
 * tip dialog.
 */
package com.calvomex.coupon.ui;

import static com.calvomex.coupon.ui.fragment.UserCenterTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvomex.coupon.Host;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.utils.ProductCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.calvomex.coupon.AppRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class FavFooterTest {

    /** Opens a product as a list does and waits for its detail. */
    static ProductDetailActivity view(long pid) {
        Product p = new Product(pid);
        // The picture is taken from the configured backend, so loading it needs no outside host.
        p.pic = System.getProperty("coupon.api.url") + "img/p.png";
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product", p)).setup().get();
        // Footprints can still be null right after setup, so the null check comes before contains.
        Host.idleUntil(() -> ProductCache.getFootprints() != null && ProductCache.getFootprints().contains(p));
        return detail;
    }

    static RecyclerView shown(Class<? extends BaseActivity<?>> screen, int items) {
        BaseActivity<?> a = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = a.findViewById(R.id.recycleview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == items);
        return list;
    }

    static String title(RecyclerView list, int i) {
        return ((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void favouritesAndFootprintsStayOnTheDeviceNewestFirst() {
        Host.providers();
        view(600000000113L).findViewById(R.id.fav).performClick();
        ProductDetailActivity second = view(600000000125L);
        second.findViewById(R.id.fav).performClick();
        // The second tap on the same product still leaves two favourites below, so it is never
        // listed twice.
        second.findViewById(R.id.fav).performClick();
        view(600000000101L);
        // Two favourites: the first product viewed and the second one, newest first.
        RecyclerView fav = shown(FavActivity.class, 2);
        assertEquals("保湿面霜", title(fav, 0));
        assertEquals("蓝牙耳机", title(fav, 1));
        // opened again, as after a restart
        RecyclerView foot = shown(FooterActivity.class, 3);
        assertEquals("法式碎花连衣裙", title(foot, 0));
        // A new FooterActivity reads the same stored list. The first product viewed, 600000000113,
        // is last of three footprints and second of two favourites, both newest first.
        assertEquals("蓝牙耳机", title(shown(FooterActivity.class, 3), 2));
        assertEquals(2, shown(FavActivity.class, 2).getAdapter().getItemCount());
    }

    @Test
    public void nothingKeptShowsTheEmptyViews() {
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        Host.idleUntil(() -> fav.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        Robolectric.buildActivity(FooterActivity.class).setup();
        // With no footprints FooterActivity shows a dialog carrying R.id.tip, so the test waits
        // for that dialog rather than an empty view.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tip) != null);
        assertEquals("你还没有浏览任何商品哦", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip)).getText().toString());
    }
}
