/*
 * Loads images from URLs into ImageViews with Picasso, either plain or with rounded top corners,
 * and decodes both kinds as RGB_565.
 */
package com.calvomex.coupon.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calvomex.coupon.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        // An empty or null url returns at once and leaves whatever the view already shows.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        Picasso.get()
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    public static void loadRoundedImage(String imageUrl, ImageView imageView) {
        if(TextUtils.isEmpty(imageUrl)){
            return;
        }

        // The corner radius is 8dp converted to pixels, with a margin of 0, and only the top
        // corners are rounded.
        Picasso.get()
                .load(imageUrl)
                .config(Bitmap.Config.RGB_565)
                .transform(new RoundedCornersTransformation(CommonUtils.dpToPxRounded(8.0F), 0, RoundedCornersTransformation.CornerType.TOP))
                 .into(imageView);
    }

}
