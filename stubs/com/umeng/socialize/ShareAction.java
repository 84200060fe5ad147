// Stand-in for the Umeng share SDK, which is not served: hands the text or image to Android's
// ACTION_SEND, started from the given activity, and reports to the listener for the first platform:
// its result once WeChat comes back through WXCallbackActivity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage image;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;
    /** The result of the last share started, reported by WXCallbackActivity. */
    public static Runnable callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        // Only the first platform in the display list is used and no share board is shown, unlike
        // Umeng, which lets the user pick among all of them; onCancel is never called here.
        SHARE_MEDIA media = displayList[0];
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image.uri);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        listener.onStart(media);
        try {
            activity.startActivity(intent);
            callback = () -> listener.onResult(media);
        } catch (Exception e) {
            listener.onError(media, e);
        }
    }
}
