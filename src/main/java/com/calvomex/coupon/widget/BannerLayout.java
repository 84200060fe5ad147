/*
 * Shows a list of image URLs as swipeable pages and reports taps by page index. setViewUrls
 * replaces the adapter with one that builds an ImageView per position on demand, loads its URL
 * through ImageLoader and removes the view when the pager destroys that page. The listener is read
 * at tap time, so it can be set before or after the URLs.
 */
package com.calvomex.coupon.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvomex.coupon.common.ImageLoader;

import java.util.List;

/**
 * Image pager: one page per URL; a tap on a page reports its index.
 */
public class BannerLayout extends ViewPager {

    public interface OnBannerItemClickListener {
        void onItemClick(int index);
    }

    private OnBannerItemClickListener listener;

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setViewUrls(final List<String> urls) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The size is read on every call, so the list should not change without a fresh
                // setViewUrls. An empty list gives no pages.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(urls.get(position), image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the page is built; for example, a tap on the
                        // third page reports 2.
                        if (listener != null) listener.onItemClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
